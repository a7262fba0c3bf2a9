/*
 * Binds PromoProduct items into list_item_promo_product rows, showing the regular price and a
 * second, discounted price next to it. setDataToView fills the image, name and volume like the
 * plain product list. When a price exists, getNewPrice works out the discounted figure from the
 * product's first discount entry. Both price fields are cleared together when the price is null.
 */
package ru.renvoza.apk.ui.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import ru.renvoza.apk.R;
import ru.renvoza.apk.models.PromoProduct;
import ru.renvoza.apk.utils.DeprecatedUtils;

public class PromoProductsAdapter extends OptimizedArrayListAdapter<PromoProduct> {

    private Context mContext;

    public PromoProductsAdapter(Context context, List<PromoProduct> items) {
        super(context, R.layout.list_item_promo_product, items);
        this.mContext = context;
    }

    @Override
    public void setDataToView(View convertView, final PromoProduct data, int position) {
        ImageView ivProduct = ButterKnife.findById(convertView, R.id.ivProduct);
        ImageLoader.getInstance().displayImage(data.getIMAGE_LINK(), ivProduct);

        TextView tvProductName = ButterKnife.findById(convertView, R.id.tvProductName);
        TextView tvProductVolume = ButterKnife.findById(convertView, R.id.tvProductVolume);
        TextView tvProductPrice = ButterKnife.findById(convertView, R.id.tvProductPrice);
        TextView tvProductPriceNew = ButterKnife.findById(convertView, R.id.tvProductPriceNew);

        tvProductName.setText(DeprecatedUtils.fromHtml(data.getNAME()));
        if (!TextUtils.isEmpty(data.getVOLUME())) {
            tvProductVolume.setText(String.format(mContext.getString(R.string.text_mainsection_volume_format), data.getVOLUME()));
        } else {
            tvProductVolume.setText(null);
        }
        // getNewPrice is only reached when the price is non-null, because it does arithmetic on
        // that price.
        if (data.getPRICE() != null) {
            tvProductPrice.setText(String.format(mContext.getString(R.string.text_mainsection_price_format), data.getPRICE()));
            tvProductPriceNew.setText(getNewPrice(data));
        } else {
            tvProductPrice.setText(null);
            tvProductPriceNew.setText(null);
        }
    }

    /**
     * With no discounts, returns the regular price, so both fields show the same value.
     */
    private String getNewPrice(PromoProduct data) {
        if (data.getDISCOUNTS() == null || data.getDISCOUNTS().isEmpty()) {
            return String.format(mContext.getString(R.string.text_mainsection_price_format), data.getPRICE());
        }

        // Only the first discount is applied; any later entries in the list are ignored.
        PromoProduct.Discounts discounts = data.getDISCOUNTS().get(0);
        Double price;
        // "P" takes a percentage off through 1 minus value/100, and "F" takes a fixed amount off,
        // so a price of 200 with F and 15 gives 185. Case is ignored. Any other type leaves the
        // price unchanged, and VALUE_TYPE must be non-null.
        if (discounts.getVALUE_TYPE().equalsIgnoreCase("P"))
            price = data.getPRICE() * (1.0 - discounts.getVALUE() / 100);
        else if (discounts.getVALUE_TYPE().equalsIgnoreCase("F"))
            price = data.getPRICE() - discounts.getVALUE();
        else
            price = data.getPRICE();

        return String.format(mContext.getString(R.string.text_mainsection_price_format), price);
    }
}
