/*
 * Binds ShopGeo items into list_item_shop rows, showing the shop name with an optional distance
 * suffix and its schedule. If there is no schedule text, it shows a fixed "no info" string
 * resource.
 */
package ru.renvoza.apk.ui.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.util.List;

import ru.renvoza.apk.R;
import ru.renvoza.apk.models.ShopGeo;

public class ShopsAdapter extends OptimizedArrayListAdapter<ShopGeo> {

    private Context mContext;

    public ShopsAdapter(Context context, List<ShopGeo> items) {
        super(context, R.layout.list_item_shop, items);
        this.mContext = context;
    }

    @Override
    public void setDataToView(View convertView, final ShopGeo data, int position) {
        TextView tvShopPlace = ButterKnife.findById(convertView, R.id.tvShopPlace);
        TextView tvShopSchedule = ButterKnife.findById(convertView, R.id.tvShopSchedule);

        // The distance helper gives either an empty string or a bracketed suffix, so "Central"
        // with distance 350 becomes "Central (350 м)".
        tvShopPlace.setText(data.getNAME() + getDistance(data));
        tvShopSchedule.setText(getSchedule(data.getSCHEDULE()));
    }

    @NonNull
    private String getDistance(ShopGeo data) {
        // A null distance adds nothing, and no brackets appear.
        return (data.getDISTANCE() == null) ? "" : " (" + getDistance(data.getDISTANCE()) + ")";
    }

    private String getDistance(Integer distance) {
        return distance + " м";
    }

    private String getSchedule(String s) {
        // A null or empty schedule falls back to the text_noInfo string.
        return TextUtils.isEmpty(s) ? mContext.getString(R.string.text_noInfo) : s;
    }
}
