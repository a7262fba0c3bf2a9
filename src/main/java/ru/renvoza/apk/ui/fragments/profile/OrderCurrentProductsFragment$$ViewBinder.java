/*
 * Binds the list view with id lvCatalog to OrderCurrentProductsFragment's mListView, throwing an
 * error that names the field if the view is missing or of another type, and sets the field back to
 * null on unbind.
 */
package ru.renvoza.apk.ui.fragments.profile;

import android.view.View;

import butterknife.ButterKnife;

import ru.renvoza.apk.R;
import ru.renvoza.apk.ui.view.ListViewPageNavigation;

public class OrderCurrentProductsFragment$$ViewBinder<T extends OrderCurrentProductsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lvCatalog, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lvCatalog, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
  }
}
