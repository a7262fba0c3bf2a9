/*
 * Binds SearchFragment's result list and search field from the inflated layout into mListView and
 * mEtSearch, casting each to its field type. unbind sets both back to null once the fragment's
 * view is torn down.
 */
package ru.renvoza.apk.ui.fragments.main;

import android.view.View;

import butterknife.ButterKnife;

import ru.renvoza.apk.R;

public class SearchFragment$$ViewBinder<T extends ru.renvoza.apk.ui.fragments.main.SearchFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lvSearch, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lvSearch, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.etSearch, "field 'mEtSearch'");
    target.mEtSearch = finder.castView(view, R.id.etSearch, "field 'mEtSearch'");
  }

  @Override
  public void unbind(T target) {
    target.mListView = null;
    target.mEtSearch = null;
  }
}
