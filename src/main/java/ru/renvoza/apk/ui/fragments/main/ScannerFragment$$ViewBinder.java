package ru.renvoza.apk.ui.fragments.main;

import android.view.View;

import butterknife.ButterKnife;

import ru.renvoza.apk.R;

/**
 * Binds only mContentFrame. mScannerView is created in code, so unbind leaves it untouched.
 */
public class ScannerFragment$$ViewBinder<T extends ru.renvoza.apk.ui.fragments.main.ScannerFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content_frame, "field 'mContentFrame'");
    target.mContentFrame = finder.castView(view, R.id.content_frame, "field 'mContentFrame'");
  }

  @Override
  public void unbind(T target) {
    target.mContentFrame = null;
  }
}
