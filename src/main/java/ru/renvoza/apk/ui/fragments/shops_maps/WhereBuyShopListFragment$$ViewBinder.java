/*
 * Binds the list view and the waiting-for-location text of a WhereBuyShopListFragment by id,
 * failing when either id is missing, and unbind clears both fields again.
 */
package ru.renvoza.apk.ui.fragments.shops_maps;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import ru.renvoza.apk.R;

public class WhereBuyShopListFragment$$ViewBinder<T extends ru.renvoza.apk.ui.fragments.shops_maps.WhereBuyShopListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lvShops, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lvShops, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.tvWaitingGPS, "field 'mTvWaiting'");
    target.mTvWaiting = finder.castView(view, R.id.tvWaitingGPS, "field 'mTvWaiting'");
  }

  /**
   * Nulls the same two fields bind set, so no view is held after the view is destroyed.
   */
  @Override public void unbind(T target) {
    target.mListView = null;
    target.mTvWaiting = null;
  }
}
