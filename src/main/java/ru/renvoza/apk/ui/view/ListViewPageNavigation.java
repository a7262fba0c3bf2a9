/*
 * Extends ListView with endless paging. When a scroll shows the last row, it asks the listener for
 * a loading view, adds that view as a footer and calls nextPage. mLoading blocks further requests
 * until the owner signals completion with dataLoaded, which removes that footer. previousSize
 * remembers the row count from the last request, so reaching the same end again does not trigger a
 * second load when nothing new arrived.
 */
package ru.renvoza.apk.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import ru.renvoza.apk.utils.StaticMethod;

public class ListViewPageNavigation extends ListView {

    private boolean mLoading = false;
    private View mLoadingView;
    /**
     * -1 means no page has been requested yet, so the first comparison with getCount never
     * matches.
     */
    private int previousSize = -1;
    private boolean pagination = true;
    private OnPageChangeListener mListener;

    public interface OnPageChangeListener{
        View getLoadingView();
        void nextPage();
    }

    public ListViewPageNavigation(Context context) {
        super(context);
        init();
    }

    public ListViewPageNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ListViewPageNavigation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ListViewPageNavigation(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public void setPaginationEnabled(boolean enabled){
        this.pagination = enabled;
    }

    private void init(){
        // This empty footer counts in getCount, and the previousSize arithmetic below accounts for
        // it.
        addFooterView(new LinearLayout(getContext()));
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                if(!pagination) return;

                // The visible range reaches the total only when the final row, footers included,
                // is on screen.
                if(firstVisibleItem + visibleItemCount == totalItemCount){
                    if(totalItemCount == 0) return;
                    if(previousSize == getCount()) return;
                    if(!StaticMethod.isOnline()) return;
                    if(!mLoading){
                        mLoading = true;
                        if(mListener != null){
                            mLoadingView = mListener.getLoadingView();
                            addFooterView(mLoadingView);
                            mListener.nextPage();
                            // Excluding the loading footer: 20 items plus the empty footer give
                            // 21, adding the loader makes 22, and previousSize becomes 21. If the
                            // load adds nothing, getCount returns to 21 after dataLoaded and
                            // paging stops.
                            previousSize = getCount() - 1;
                        }
                    }
                }
            }
        });
    }

    /**
     * The owner must call this after every nextPage load, whether it succeeds or fails. Otherwise
     * mLoading stays true and no further pages are requested.
     */
    public void dataLoaded(){
        mLoading = false;
        removeFooterView(mLoadingView);
    }

    public OnPageChangeListener getListener(){
        return mListener;
    }

    public void setOnPageChangeListener(OnPageChangeListener listener){
        mListener = listener;
    }
}
