/*
 * Binds a YesNoDialogFragment's title and message views and sends its yes and no buttons to onYes
 * and onNo. Each click goes through a DebouncingOnClickListener, which suppresses rapid repeat
 * clicks so that one tap does not report the choice twice. unbind clears just the two text fields.
 */
package ru.renvoza.apk.ui.fragments.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import ru.renvoza.apk.R;

public class YesNoDialogFragment$$ViewBinder<T extends YesNoDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tvTitle, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tvText, "field 'mTvText'");
    target.mTvText = finder.castView(view, R.id.tvText, "field 'mTvText'");
    view = finder.findRequiredView(source, R.id.btnDialogYes, "method 'onYes'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.onYes();
      }
    });
    view = finder.findRequiredView(source, R.id.btnDialogNo, "method 'onNo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.onNo();
      }
    });
  }

  /**
   * Button listeners remain on the views; only the fragment's references to the text views are
   * dropped here.
   */
  @Override
  public void unbind(T target) {
    target.mTvTitle = null;
    target.mTvText = null;
  }
}
