/*
 * Drives an expandable list with regions as groups and their cities as radio-button children. When
 * an expanded region has no cities yet, it asks its listener to load them. It tracks one selected
 * city across all regions in mSelectedCity. Picking a city stores it, tells the listener and
 * refreshes the list so every other radio button is drawn unchecked. setListener must be called
 * before any region is expanded or any city is tapped.
 */
package ru.renvoza.apk.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.List;

import ru.renvoza.apk.R;
import ru.renvoza.apk.models.RegionCity;
import ru.renvoza.apk.utils.Log;

public class RegionsExpandableAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    private List<RegionCity> mList;
    private OnRegionAdapterListener mListener;
    /**
     * The one selected city name shared by all groups; a child is drawn checked when its text
     * equals this.
     */
    private String mSelectedCity = "";

    public void setListener(OnRegionAdapterListener listener) {
        mListener = listener;
    }

    /**
     * onRegionExpand gives the region name and group position so the caller can fill that region's
     * cities.
     */
    public interface OnRegionAdapterListener {
        void onCityChanged(String city);
        void onRegionExpand(String region, int position);
    }

    public RegionsExpandableAdapter(Context context, List<RegionCity> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getGroupCount() {
        return mList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return mList.get(groupPosition).getCities().size();
    }

    @Override
    public RegionCity getGroup(int groupPosition) {
        return mList.get(groupPosition);
    }

    @Override
    public String getChild(int groupPosition, int childPosition) {
        return mList.get(groupPosition).getCities().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Packs both positions into one id; group 2, child 5 gives 2005. The ids stay distinct
        // only while childPosition is under 1000.
        return groupPosition * 1000 + childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            LayoutInflater inflater =
                    (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(R.layout.list_item_region, null);
        }

        // Cities of a region are loaded lazily on first expand
        if (isExpanded && getGroup(groupPosition).getCities().isEmpty()) {
            // This runs on each bind of an expanded, still empty group, so the listener can be
            // asked more than once before its cities arrive.
            mListener.onRegionExpand(getGroup(groupPosition).getRegion(), groupPosition);
        }

        TextView tvRegion = v.findViewById(R.id.tvRegionRegion);
        tvRegion.setText(getGroup(groupPosition).getRegion());

        return v;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        Log.d("REA", "child pos " + getChildId(groupPosition, childPosition));

        View v = convertView;
        if (v == null) {
            LayoutInflater inflater =
                    (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(R.layout.list_item_region_city, null);
        }

        RadioButton rbCity = v.findViewById(R.id.chbCity);
        rbCity.setText(mList.get(groupPosition).getCities().get(childPosition));
        // The old listener is removed before setChecked, so setting the checked state from
        // mSelectedCity does not fire the previous child's callback and change the selection.
        rbCity.setOnCheckedChangeListener(null);
        rbCity.setChecked(mSelectedCity.equals(getChild(groupPosition, childPosition)));
        rbCity.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The city is read again by position when clicked.
                mSelectedCity = getChild(groupPosition, childPosition);
                mListener.onCityChanged(mSelectedCity);

                // Redraws all rows so the city that was checked before shows as unchecked, which
                // keeps the single selection across groups.
                notifyDataSetChanged();
            }
        });

        return v;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
