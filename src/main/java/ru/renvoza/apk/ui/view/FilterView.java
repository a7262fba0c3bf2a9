/*
 * Shows a price range slider and a list of tappable filter rows, inflated from view_filters.
 * setData stores the price bounds and the filter list, then rebuilds everything in updateUI.
 * Moving the slider updates the min and max labels and writes the chosen range back into the
 * FilterPrice as its selected name. Tapping a row reports its index and Filter to the listener set
 * with setOnFilterListener. notifyDataSetChanged refreshes each row's value text from the list
 * after the filters' selected names change.
 */
package ru.renvoza.apk.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appyvet.rangebar.RangeBar;

import java.util.List;
import java.util.Locale;

import ru.renvoza.apk.R;
import ru.renvoza.apk.models.Filter;
import ru.renvoza.apk.models.FilterPrice;

public class FilterView extends LinearLayout{

    /* Views */

    private RangeBar mRangeBar;
    private LinearLayout llPrice;
    private TextView tvPriceMin;
    private TextView tvPriceMax;
    /**
     * Holds one inflated row per filter, in list order; notifyDataSetChanged relies on child i
     * matching mFilterList element i.
     */
    private LinearLayout llAllFilters;

    /* Data */

    private List<Filter> mFilterList;
    /**
     * Holds the price bounds and the selected range, and null hides the price block. The slider
     * listener writes into it, so it must be set before the slider can move.
     */
    private FilterPrice mFilterPrice;

    /* Other */

    private Context mContext;
    /**
     * Receives row taps and must be set before any row is clicked.
     */
    private OnFilterViewListener mListener;

    /* Constructors */

    public FilterView(Context context) {
        super(context);
        init(context);
    }

    public FilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FilterView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public interface OnFilterViewListener {
        void onClickFilterRow(int position, Filter filter);
    }

    public void setOnFilterListener(OnFilterViewListener listener){
        this.mListener = listener;
    }

    /**
     * Shared by all constructors. It inflates view_filters into this view itself, so the children
     * found below belong to this FilterView, and then wires the slider.
     */
    private void init(Context context){
        mContext = context;
        inflate(getContext(), R.layout.view_filters, this);

        /* Bind Views */
        mRangeBar = findViewById(R.id.rangebar);
        llPrice = findViewById(R.id.llPrice);
        tvPriceMin = findViewById(R.id.tvPriceMin);
        tvPriceMax = findViewById(R.id.tvPriceMax);

        /* Init RangeBar */
        mRangeBar.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue) {
                // Pin values arrive as strings and are parsed to floats. The stored range is
                // rounded to whole numbers, so pins at 149.6 and 500.2 become "150-500".
                Float leftPrice = Float.valueOf(leftPinValue);
                Float rightPrice = Float.valueOf(rightPinValue);
                setPriceTexts(leftPrice, rightPrice);
                mFilterPrice.setSELECTED_NAME(String.format(Locale.getDefault(), "%d-%d", Math.round(leftPrice), Math.round(rightPrice)));
            }
        });

        llAllFilters = findViewById(R.id.llAllFilters);
    }

    /**
     * Replaces the data and rebuilds the rows.
     */
    public void setData(FilterPrice filterPrice, List<Filter> filterList){
        mFilterPrice = filterPrice;
        mFilterList = filterList;
        updateUI();
    }

    private void updateUI() {
        if (mFilterPrice != null) {
            Float rightPrice = mFilterPrice.getMAX();
            Float leftPrice = mFilterPrice.getMIN();
            mRangeBar.setTickEnd(rightPrice);
            mRangeBar.setTickStart(leftPrice);
            // Splits the slider into 100 steps between MIN and MAX; for example, MIN 0 and MAX
            // 5000 give an interval of 50.
            mRangeBar.setTickInterval((rightPrice - leftPrice)/100);
            // The labels start at the full range, not at any previously selected one.
            setPriceTexts(leftPrice, rightPrice);
            llPrice.setVisibility(VISIBLE);
        } else {
            llPrice.setVisibility(GONE);
        }

        /* Add other filters */
        llAllFilters.removeAllViews();
        if(mFilterList != null && !mFilterList.isEmpty()){
            for(int i = 0; i < mFilterList.size(); ++i){
                llAllFilters.addView(getFilterView(mFilterList.get(i), i));
            }
        }

        invalidate();
    }

    private View getFilterView(Filter filter, int position){
        // Inflating with the container as parent but attachToRoot false gives the row the
        // container's layout params without adding it; updateUI adds it.
        View filterRow = LayoutInflater.from(getContext()).inflate(R.layout.view_filter_row, llAllFilters, false);
        // The index is kept in the tag so that the click handler knows which filter to report.
        filterRow.setTag(position);

        TextView tvName = filterRow.findViewById(R.id.tvFilterName);
        tvName.setText(filter.getNAME());

        filterRow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads back the boxed Integer set as the tag and unboxes it, then looks up the
                // filter in the current list at that index.
                int position = (int) v.getTag();
                mListener.onClickFilterRow(position, mFilterList.get(position));
            }
        });

        return filterRow;
    }

    private void setPriceTexts(Float leftPrice, Float rightPrice){
        // Prices are rounded to whole rubles before formatting, so 1499.5 shows as "1500 ₽".
        tvPriceMin.setText(String.format("%d ₽", Math.round(leftPrice)));
        tvPriceMax.setText(String.format("%d ₽", Math.round(rightPrice)));
    }

    /**
     * Updates only the value text of the existing rows, without rebuilding them. It assumes the
     * rows and mFilterList still have the same length and order as after the last setData.
     */
    public void notifyDataSetChanged() {
        for(int i = 0; i < llAllFilters.getChildCount(); ++i){
            View child = llAllFilters.getChildAt(i);
            TextView tvValue = child.findViewById(R.id.tvFilterValue);
            tvValue.setText(mFilterList.get(i).getSELECTED_NAME());
        }
    }
}
