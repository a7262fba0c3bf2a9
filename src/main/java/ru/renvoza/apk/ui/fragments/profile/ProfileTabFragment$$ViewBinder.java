/*
 * Binds the tab strip tlProfile and the pager vpProfile to ProfileTabFragment's fields, throwing
 * if either is missing or of the wrong type, and nulls both on unbind so the old view tree is not
 * held.
 */
package ru.renvoza.apk.ui.fragments.profile;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import ru.renvoza.apk.R;

public class ProfileTabFragment$$ViewBinder<T extends ProfileTabFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tlProfile, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tlProfile, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.vpProfile, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.vpProfile, "field 'mViewPager'");
  }

  @Override public void unbind(T target) {
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
