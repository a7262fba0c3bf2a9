/*
 * Puts the subcategory list view from the layout into the target's mListView on bind, failing with
 * the given description if the id is absent, and nulls that field on unbind.
 */
package ru.renvoza.apk.ui.fragments.catalog;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import ru.renvoza.apk.R;

public class SubcategoryFragment$$ViewBinder<T extends SubcategoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lvSubcategories, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lvSubcategories, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
  }
}
