/*
 * Binds the product details views into the fragment's fields and wires the price, favourite and
 * where-to-buy buttons to the fragment's handlers; unbind nulls the nine view fields.
 */
package ru.renvoza.apk.ui.fragments.catalog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import ru.renvoza.apk.R;

public class ProductDetailsFragment$$ViewBinder<T extends ru.renvoza.apk.ui.fragments.catalog.ProductDetailsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup throws with its quoted description if the layout lacks the id, so every
    // id used below must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.tvProductName, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tvProductName, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.ivProductPhoto, "field 'mIvPhoto'");
    target.mIvPhoto = finder.castView(view, R.id.ivProductPhoto, "field 'mIvPhoto'");
    view = finder.findRequiredView(source, R.id.tvProductSubtitle, "field 'mTvProductSubtitle'");
    target.mTvProductSubtitle = finder.castView(view, R.id.tvProductSubtitle, "field 'mTvProductSubtitle'");
    view = finder.findRequiredView(source, R.id.tvProductParams, "field 'mTvProductParams'");
    target.mTvProductParams = finder.castView(view, R.id.tvProductParams, "field 'mTvProductParams'");
    view = finder.findRequiredView(source, R.id.tvProductRate, "field 'mTvProductRate'");
    target.mTvProductRate = finder.castView(view, R.id.tvProductRate, "field 'mTvProductRate'");
    // The price button is both stored in a field and given a click handler, so the one looked-up
    // view serves both purposes.
    view = finder.findRequiredView(source, R.id.btnProductPrice, "field 'mBtnProductPrice' and method 'onPriceClick'");
    target.mBtnProductPrice = finder.castView(view, R.id.btnProductPrice, "field 'mBtnProductPrice'");
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, so a fast double tap calls onPriceClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPriceClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tvProductInfo, "field 'mTvProductInfo'");
    target.mTvProductInfo = finder.castView(view, R.id.tvProductInfo, "field 'mTvProductInfo'");
    view = finder.findRequiredView(source, R.id.llParams, "field 'mLlParams'");
    target.mLlParams = finder.castView(view, R.id.llParams, "field 'mLlParams'");
    view = finder.findRequiredView(source, R.id.ibFav, "field 'mIbFav' and method 'onClickFav'");
    target.mIbFav = finder.castView(view, R.id.ibFav, "field 'mIbFav'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickFav();
      }
    });
    // The where-to-buy button is needed only for its click, so no field is assigned for it.
    view = finder.findRequiredView(source, R.id.btnProductWhereBuy, "method 'onClickWhereBuy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickWhereBuy();
      }
    });
  }

  @Override
  public void unbind(final T target) {
    // Nulling the fields keeps the fragment from holding these views once its view hierarchy is
    // gone; the fragment reaches this through ButterKnife.unbind in onDestroyView.
    target.mTvName = null;
    target.mIvPhoto = null;
    target.mTvProductSubtitle = null;
    target.mTvProductParams = null;
    target.mTvProductRate = null;
    target.mBtnProductPrice = null;
    target.mTvProductInfo = null;
    target.mLlParams = null;
    target.mIbFav = null;
  }
}
