/*
 * Binds the ListView lvShops to mListView and the TextView tvWaitingGPS to mTvWaiting on the
 * target, with findRequiredView naming the field if a view is absent. unbind sets both fields back
 * to null.
 */
package ru.renvoza.apk.ui.fragments.shops_maps;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import ru.renvoza.apk.R;

public class ShopListFragment$$ViewBinder<T extends ru.renvoza.apk.ui.fragments.shops_maps.ShopListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lvShops, "field 'mListView'");
    target.mListView = (ListView) finder.castView(view, R.id.lvShops, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.tvWaitingGPS, "field 'mTvWaiting'");
    target.mTvWaiting = (TextView) finder.castView(view, R.id.tvWaitingGPS, "field 'mTvWaiting'");
  }

  @Override
  public void unbind(T target) {
    target.mListView = null;
    target.mTvWaiting = null;
  }
}
