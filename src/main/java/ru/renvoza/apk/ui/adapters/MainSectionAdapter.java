/*
 * Binds each main section to a row that shows its name and its first three promo items. Each promo
 * item has an image, an HTML-parsed name, an optional volume and an optional price. Tapping the
 * row reports the section's id and name to the listener passed in the constructor.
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
import ru.renvoza.apk.models.MainSection;
import ru.renvoza.apk.models.PromoItem;
import ru.renvoza.apk.utils.DeprecatedUtils;

public class MainSectionAdapter extends OptimizedArrayListAdapter<MainSection> {

    private Context mContext;
    /**
     * Receives row taps; the click handler calls it without a null check, so it must not be null
     * once rows can be tapped.
     */
    private OnMainSectionAdapterListener mListener;

    public MainSectionAdapter(Context context, List<MainSection> data, OnMainSectionAdapterListener listener) {
        super(context, R.layout.list_item_main_section, data);
        this.mContext = context;
        this.mListener = listener;
    }

    @Override
    public void setDataToView(View convertView, MainSection item, int position) {
        // The section name is set as plain text, unlike the promo names below, which go through
        // fromHtml.
        TextView tvMainSection = ButterKnife.findById(convertView, R.id.tvMainSectionName);
        tvMainSection.setText(item.getNAME());
        ImageView iv1 = ButterKnife.findById(convertView, R.id.ivMainItem1);
        ImageView iv2 = ButterKnife.findById(convertView, R.id.ivMainItem2);
        ImageView iv3 = ButterKnife.findById(convertView, R.id.ivMainItem3);

        // Promo items 0, 1 and 2 feed slots 1, 2 and 3. The list must hold at least three items or
        // get throws IndexOutOfBoundsException; with four items [a, b, c, d], only a, b and c are
        // shown.
        ImageLoader.getInstance().displayImage(item.getPROMO_ITEMS().get(0).getIMAGE_LINK(),
                iv1);
        ImageLoader.getInstance().displayImage(item.getPROMO_ITEMS().get(1).getIMAGE_LINK(),
                iv2);
        ImageLoader.getInstance().displayImage(item.getPROMO_ITEMS().get(2).getIMAGE_LINK(),
                iv3);

        TextView tvName1 = ButterKnife.findById(convertView, R.id.tvMainItemName1);
        TextView tvName2 = ButterKnife.findById(convertView, R.id.tvMainItemName2);
        TextView tvName3 = ButterKnife.findById(convertView, R.id.tvMainItemName3);

        TextView tvVol1 = ButterKnife.findById(convertView, R.id.tvMainItemVolume1);
        TextView tvVol2 = ButterKnife.findById(convertView, R.id.tvMainItemVolume2);
        TextView tvVol3 = ButterKnife.findById(convertView, R.id.tvMainItemVolume3);

        TextView tvPrice1 = ButterKnife.findById(convertView, R.id.tvMainItemPrice1);
        TextView tvPrice2 = ButterKnife.findById(convertView, R.id.tvMainItemPrice2);
        TextView tvPrice3 = ButterKnife.findById(convertView, R.id.tvMainItemPrice3);

        // fromHtml turns markup in the names into styled text, so HTML tags in a name are rendered
        // rather than shown raw.
        tvName1.setText(DeprecatedUtils.fromHtml(item.getPROMO_ITEMS().get(0).getNAME()));
        tvName2.setText(DeprecatedUtils.fromHtml(item.getPROMO_ITEMS().get(1).getNAME()));
        tvName3.setText(DeprecatedUtils.fromHtml(item.getPROMO_ITEMS().get(2).getNAME()));

        // Volume is shown only when it is non-empty, and price below only when it is non-null.
        // Otherwise the view is emptied, since a recycled row still holds another item's text.
        if (!TextUtils.isEmpty(item.getPROMO_ITEMS().get(0).getVOLUME())) {
            tvVol1.setText(String.format(mContext.getString(R.string.text_mainsection_volume_format), item.getPROMO_ITEMS().get(0).getVOLUME()));
        } else {
            tvVol1.setText(null);
        }
        if (!TextUtils.isEmpty(item.getPROMO_ITEMS().get(1).getVOLUME())) {
            tvVol2.setText(String.format(mContext.getString(R.string.text_mainsection_volume_format), item.getPROMO_ITEMS().get(1).getVOLUME()));
        } else {
            tvVol2.setText(null);
        }
        if (!TextUtils.isEmpty(item.getPROMO_ITEMS().get(2).getVOLUME())) {
            tvVol3.setText(String.format(mContext.getString(R.string.text_mainsection_volume_format), item.getPROMO_ITEMS().get(2).getVOLUME()));
        } else {
            tvVol3.setText(null);
        }

        // String.format uses the default locale to fill the price into the
        // text_mainsection_price_format pattern from resources.
        if (item.getPROMO_ITEMS().get(0).getPRICE()!=null) {
            tvPrice1.setText(String.format(mContext.getString(R.string.text_mainsection_price_format),
                    item.getPROMO_ITEMS().get(0).getPRICE()));
        } else {
            tvPrice1.setText(null);
        }
        if (item.getPROMO_ITEMS().get(1).getPRICE()!=null) {
            tvPrice2.setText(String.format(mContext.getString(R.string.text_mainsection_price_format),
                    item.getPROMO_ITEMS().get(1).getPRICE()));
        } else {
            tvPrice2.setText(null);
        }
        if (item.getPROMO_ITEMS().get(2).getPRICE()!=null) {
            tvPrice3.setText(String.format(mContext.getString(R.string.text_mainsection_price_format),
                    item.getPROMO_ITEMS().get(2).getPRICE()));
        } else {
            tvPrice3.setText(null);
        }

        // A new listener is set on every bind, replacing the one from the view's earlier use, so a
        // recycled row reports the section it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onCategory(item.getID(), item.getNAME());
            }
        });
    }

    /**
     * Callbacks a host implements to react to this adapter; rows here report taps only through
     * onCategory.
     */
    public interface OnMainSectionAdapterListener {
        void onProduct(PromoItem item);

        void onCategory(String categoryID, String categoryName);
    }
}
