/*
 * Binds PromoProduct items into list_item_product rows: image, HTML-decoded name, formatted volume
 * and price, and up to three badge images (hit, new, sale) taken from the item's ICONS. Each
 * optional field is either filled or explicitly cleared or hidden on every bind. The same row view
 * can be bound to another product, so this keeps stale text or badges from carrying over.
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

public class ProductsAdapter extends OptimizedArrayListAdapter<PromoProduct> {

    private Context mContext;

    public ProductsAdapter(Context context, List<PromoProduct> items) {
        super(context, R.layout.list_item_product, items);
        this.mContext = context;
    }

    @Override
    public void setDataToView(View convertView, final PromoProduct data, int position) {
        ImageView ivProduct = ButterKnife.findById(convertView, R.id.ivProduct);
        ImageLoader.getInstance().displayImage(data.getIMAGE_LINK(), ivProduct);

        TextView tvProductName = ButterKnife.findById(convertView, R.id.tvProductName);
        TextView tvProductVolume = ButterKnife.findById(convertView, R.id.tvProductVolume);
        TextView tvProductPrice = ButterKnife.findById(convertView, R.id.tvProductPrice);

        tvProductName.setText(DeprecatedUtils.fromHtml(data.getNAME()));
        // A null or empty volume clears the text instead of formatting a blank value into the
        // volume pattern.
        if (!TextUtils.isEmpty(data.getVOLUME())) {
            tvProductVolume.setText(String.format(mContext.getString(R.string.text_mainsection_volume_format), data.getVOLUME()));
        } else {
            tvProductVolume.setText(null);
        }

        // A null price leaves the price empty.
        if (data.getPRICE() != null) {
            tvProductPrice.setText(String.format(mContext.getString(R.string.text_mainsection_price_format), data.getPRICE()));
        } else {
            tvProductPrice.setText(null);
        }

        // If ICONS is present, each badge is decided on its own by its URL; if it is absent, all
        // three are hidden.
        if (data.getICONS() != null) {
            ImageView ivHit = ButterKnife.findById(convertView, R.id.ivHit);
            ImageView ivNew = ButterKnife.findById(convertView, R.id.ivNew);
            ImageView ivSale = ButterKnife.findById(convertView, R.id.ivSale);

            String imgHit = data.getICONS().getHIT();
            String imgNew = data.getICONS().getNEW();
            String imgSale = data.getICONS().getSALE();

            // An empty or null URL hides the badge. Otherwise it is made visible again before
            // loading, because an earlier bind may have set it to GONE.
            if (TextUtils.isEmpty(imgHit)) {
                ivHit.setVisibility(View.GONE);
            } else {
                ivHit.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(imgHit, ivHit);
            }

            if (TextUtils.isEmpty(imgNew)) {
                ivNew.setVisibility(View.GONE);
            } else {
                ivNew.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(imgNew, ivNew);
            }

            if (TextUtils.isEmpty(imgSale)) {
                ivSale.setVisibility(View.GONE);
            } else {
                ivSale.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(imgSale, ivSale);
            }
        } else {
            // With no ICONS object, all three badges are hidden without looking at any URL.
            ButterKnife.findById(convertView, R.id.ivHit).setVisibility(View.GONE);
            ButterKnife.findById(convertView, R.id.ivNew).setVisibility(View.GONE);
            ButterKnife.findById(convertView, R.id.ivSale).setVisibility(View.GONE);
        }


    }
}
