/*
 * Binds SplashFragment's two fields to the image button and image view in its layout, failing
 * during bind if either id is missing or has another view type, and nulls both fields on unbind.
 */
package ru.renvoza.apk.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import ru.renvoza.apk.R;

public class SplashFragment$$ViewBinder<T extends ru.renvoza.apk.ui.fragments.SplashFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btnSplashB, "field 'mImbB'");
    target.mImbB = finder.castView(view, R.id.btnSplashB, "field 'mImbB'");
    view = finder.findRequiredView(source, R.id.ivSplashRistol, "field 'mIvRistol'");
    target.mIvRistol = finder.castView(view, R.id.ivSplashRistol, "field 'mIvRistol'");
  }

  @Override public void unbind(T target) {
    target.mImbB = null;
    target.mIvRistol = null;
  }
}
