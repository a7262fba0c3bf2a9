/*
 * Binds three views of a ShopsTabFragment by resource id: bind looks up the tab strip, pager and
 * shop-name text in the given source, casts each one and stores it in the fragment's
 * package-visible field, and unbind sets the same three fields back to null.
 */
package ru.renvoza.apk.ui.fragments.shops_maps;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import ru.renvoza.apk.R;

public class ShopsTabFragment$$ViewBinder<T extends ru.renvoza.apk.ui.fragments.shops_maps.ShopsTabFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when an id is missing from the
    // layout, so tlShops, vpShops and tvShopName must all exist in it.
    view = finder.findRequiredView(source, R.id.tlShops, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tlShops, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.vpShops, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.vpShops, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tvShopName, "field 'mTvShop'");
    target.mTvShop = finder.castView(view, R.id.tvShopName, "field 'mTvShop'");
  }

  /**
   * Clears exactly the fields bind filled, so the fragment holds no view references once its view
   * is gone.
   */
  @Override public void unbind(T target) {
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mTvShop = null;
  }
}
