/*
 * Connects a ProductsFragment to its inflated layout when ButterKnife binds it. bind finds each
 * required view in source by id, casts it to the field's type and stores it in the target. It then
 * routes clicks on the filter button to onFilters. A missing id fails with the given description.
 * unbind nulls the four fields so the target keeps no views after its layout is gone.
 */
package ru.renvoza.apk.ui.fragments.catalog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import ru.renvoza.apk.R;
import ru.renvoza.apk.ui.view.FilterView;
import ru.renvoza.apk.ui.view.ListViewPageNavigation;

public class ProductsFragment$$ViewBinder<T extends ProductsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lvCatalog, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lvCatalog, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.etSearch, "field 'mEtSearch'");
    target.mEtSearch = finder.castView(view, R.id.etSearch, "field 'mEtSearch'");
    view = finder.findRequiredView(source, R.id.filterView, "field 'mFilterView'");
    target.mFilterView = finder.castView(view, R.id.filterView, "field 'mFilterView'");
    view = finder.findRequiredView(source, R.id.ibFilters, "field 'mIbFilters' and method 'onFilters'");
    target.mIbFilters = finder.castView(view, R.id.ibFilters, "field 'mIbFilters'");
    // The listener goes on the same view stored in mIbFilters, and the debouncing listener drops a
    // click that comes too soon after the previous one.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onFilters();
        }
      });
  }

  @Override public void unbind(T target) {
    target.mListView = null;
    target.mEtSearch = null;
    target.mFilterView = null;
    target.mIbFilters = null;
  }
}
