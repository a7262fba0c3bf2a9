/*
 * Connects a FavouritesFragment to its inflated layout: bind looks up the required lvCatalog view
 * and casts it into mListView, and unbind clears that field so the fragment no longer holds the
 * view.
 */
package ru.renvoza.apk.ui.fragments.profile;

import android.view.View;

import butterknife.ButterKnife;

import ru.renvoza.apk.R;
import ru.renvoza.apk.ui.view.ListViewPageNavigation;

public class FavouritesFragment$$ViewBinder<T extends FavouritesFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lvCatalog, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lvCatalog, "field 'mListView'");
  }

  @Override
  public void unbind(T target) {
    target.mListView = null;
  }
}
