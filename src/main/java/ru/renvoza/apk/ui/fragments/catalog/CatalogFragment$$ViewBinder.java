/*
 * Binds the catalog screen's three views from a layout source into the fragment's package-private
 * fields, and clears those fields again on unbind.
 */
package ru.renvoza.apk.ui.fragments.catalog;

import android.view.View;

import butterknife.ButterKnife;

import ru.renvoza.apk.R;

public class CatalogFragment$$ViewBinder<T extends ru.renvoza.apk.ui.fragments.catalog.CatalogFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted description when the id is absent, so a layout
    // missing any of these three ids stops binding at once.
    view = finder.findRequiredView(source, R.id.lvCatalog, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lvCatalog, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.tvShopName, "field 'mTvShop'");
    target.mTvShop = finder.castView(view, R.id.tvShopName, "field 'mTvShop'");
    view = finder.findRequiredView(source, R.id.btnSelectShop, "field 'mBtnSelectShop'");
    target.mBtnSelectShop = finder.castView(view, R.id.btnSelectShop, "field 'mBtnSelectShop'");
  }

  @Override
  public void unbind(final T target) {
    target.mListView = null;
    target.mTvShop = null;
    target.mBtnSelectShop = null;
  }
}
