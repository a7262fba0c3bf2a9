/*
 * Binds SubCategory items into list_item_subcategory rows, each showing the category name above
 * its featured promo item's image, HTML-decoded name, volume and price. Each item field comes from
 * getPROMO_ITEM(), so every SubCategory bound here must carry a non-null promo item.
 */
package ru.renvoza.apk.ui.adapters;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import ru.renvoza.apk.R;
import ru.renvoza.apk.models.SubCategory;

public class SubcategoryAdapter extends OptimizedArrayListAdapter<SubCategory> {

    private Context mContext;

    public SubcategoryAdapter(Context context, List<SubCategory> items) {
        super(context, R.layout.list_item_subcategory, items);
        this.mContext = context;
    }

    @Override
    public void setDataToView(View convertView, final SubCategory data, int position) {
        ImageView ivItem = ButterKnife.findById(convertView, R.id.ivSubCategoryItem);
        // The promo item is dereferenced with no null check here and in the lines below.
        ImageLoader.getInstance().displayImage(data.getPROMO_ITEM().getIMAGE_LINK(), ivItem);

        TextView tvCategoryName = ButterKnife.findById(convertView, R.id.tvSubCategoryName);
        TextView tvItemName = ButterKnife.findById(convertView, R.id.tvSubCategoryItemName);
        TextView tvItemMore = ButterKnife.findById(convertView, R.id.tvSubCategoryItemMore);
        TextView tvItemPrice = ButterKnife.findById(convertView, R.id.tvSubCategoryItemPrice);

        tvCategoryName.setText(data.getNAME());
        // The name goes through Html.fromHtml directly, so markup in it is rendered rather than
        // shown as tags.
        tvItemName.setText(Html.fromHtml(data.getPROMO_ITEM().getNAME()));
        if (!TextUtils.isEmpty(data.getPROMO_ITEM().getVOLUME())) {
            tvItemMore.setText(String.format(mContext.getString(R.string.text_mainsection_volume_format), data.getPROMO_ITEM().getVOLUME()));
        } else {
            tvItemMore.setText(null);
        }
        // A null price clears the text so a row bound again does not show an earlier item's price.
        if (data.getPROMO_ITEM().getPRICE() != null) {
            tvItemPrice.setText(String.format(mContext.getString(R.string.text_mainsection_price_format), data.getPROMO_ITEM().getPRICE()));
        } else {
            tvItemPrice.setText(null);
        }
    }
}
