/*
 * Fills the shared product row layout for favourite products: the image is loaded from the
 * product's link, the name is parsed from HTML, and the price is shown when present.
 */
package ru.renvoza.apk.ui.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import ru.renvoza.apk.R;
import ru.renvoza.apk.models.ProductInfo;
import ru.renvoza.apk.utils.DeprecatedUtils;

public class FavouritesAdapter extends OptimizedArrayListAdapter<ProductInfo> {

    private Context mContext;

    public FavouritesAdapter(Context context, List<ProductInfo> data) {
        super(context, R.layout.list_item_product, data);
        this.mContext = context;
    }

    @Override
    public void setDataToView(View convertView, ProductInfo item, int position) {
        ImageView ivProduct = ButterKnife.findById(convertView, R.id.ivProduct);
        ImageLoader.getInstance().displayImage(item.getIMAGE_LINK(),
                ivProduct);
        TextView tvProductName = ButterKnife.findById(convertView, R.id.tvProductName);
        TextView tvVolume = ButterKnife.findById(convertView, R.id.tvProductVolume);
        TextView tvPrice = ButterKnife.findById(convertView, R.id.tvProductPrice);

        tvProductName.setText(DeprecatedUtils.fromHtml(item.getNAME()));
        // The volume line is always emptied here, and the price below is emptied when absent,
        // because a recycled row may still show text from another product.
        tvVolume.setText(null);
        if (item.getPRICE() != null) {
            tvPrice.setText(String.format(mContext.getString(R.string.text_mainsection_price_format), item.getPRICE()));
        } else tvPrice.setText(null);

        // The hit, new and sale badges of the shared layout are always hidden in this list.
        ButterKnife.findById(convertView, R.id.ivHit).setVisibility(View.GONE);
        ButterKnife.findById(convertView, R.id.ivNew).setVisibility(View.GONE);
        ButterKnife.findById(convertView, R.id.ivSale).setVisibility(View.GONE);
    }

}
