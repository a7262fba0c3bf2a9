/*
 * Connects an OrderArchiveFragment to its layout: bind fetches the required lvOrders view and
 * stores it in mListView, and unbind sets that field back to null.
 */
package ru.renvoza.apk.ui.fragments.profile;

import android.view.View;

import butterknife.ButterKnife;

import ru.renvoza.apk.R;

public class OrderArchiveFragment$$ViewBinder<T extends OrderArchiveFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lvOrders, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lvOrders, "field 'mListView'");
  }

  @Override
  public void unbind(T target) {
    target.mListView = null;
  }
}
