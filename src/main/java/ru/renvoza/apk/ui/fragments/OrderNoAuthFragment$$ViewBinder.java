/*
 * Connects OrderNoAuthFragment to its inflated layout: bind looks up ten views by id and stores
 * them in the fragment's fields, then attaches click listeners to four more views, and unbind
 * clears those fields. The fragment calls bind after inflating and unbind when its view is
 * destroyed, so the fields hold views only in between.
 */
package ru.renvoza.apk.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import ru.renvoza.apk.R;

public class OrderNoAuthFragment$$ViewBinder<T extends ru.renvoza.apk.ui.fragments.OrderNoAuthFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source, naming the field in the message;
    // castView then casts to the field's declared type, so a layout element of the wrong class
    // fails here instead of at first use.
    view = finder.findRequiredView(source, R.id.etName, "field 'mEtName'");
    target.mEtName = finder.castView(view, R.id.etName, "field 'mEtName'");
    view = finder.findRequiredView(source, R.id.etEmail, "field 'mEtEmail'");
    target.mEtEmail = finder.castView(view, R.id.etEmail, "field 'mEtEmail'");
    view = finder.findRequiredView(source, R.id.etPhone, "field 'mEtPhone'");
    target.mEtPhone = finder.castView(view, R.id.etPhone, "field 'mEtPhone'");
    view = finder.findRequiredView(source, R.id.etTime, "field 'mEtTime'");
    target.mEtTime = finder.castView(view, R.id.etTime, "field 'mEtTime'");
    view = finder.findRequiredView(source, R.id.etComment, "field 'mEtComment'");
    target.mEtComment = finder.castView(view, R.id.etComment, "field 'mEtComment'");
    view = finder.findRequiredView(source, R.id.llOrder, "field 'mLlOrder'");
    target.mLlOrder = finder.castView(view, R.id.llOrder, "field 'mLlOrder'");
    view = finder.findRequiredView(source, R.id.tvSumm, "field 'mTvSumm'");
    target.mTvSumm = finder.castView(view, R.id.tvSumm, "field 'mTvSumm'");
    view = finder.findRequiredView(source, R.id.tvResult, "field 'mTvResult'");
    target.mTvResult = finder.castView(view, R.id.tvResult, "field 'mTvResult'");
    view = finder.findRequiredView(source, R.id.rlResult, "field 'mRlResult'");
    target.mRlResult = finder.castView(view, R.id.rlResult, "field 'mRlResult'");
    view = finder.findRequiredView(source, R.id.llButtons, "field 'mLlButtons'");
    target.mLlButtons = finder.castView(view, R.id.llButtons, "field 'mLlButtons'");
    // The first three listeners pass the clicked view to onClick(View), which switches on its id;
    // each is a debouncing listener, so a burst of quick taps is not delivered as a string of
    // repeated calls.
    view = finder.findRequiredView(source, R.id.llDate, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btnRoute, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btnOrder, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btnCatalog, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        // The catalog button calls the no-argument onClick overload, which closes the activity,
        // and not the id switch.
        target.onClick();
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listeners set in bind are not removed.
   */
  @Override public void unbind(T target) {
    target.mEtName = null;
    target.mEtEmail = null;
    target.mEtPhone = null;
    target.mEtTime = null;
    target.mEtComment = null;
    target.mLlOrder = null;
    target.mTvSumm = null;
    target.mTvResult = null;
    target.mRlResult = null;
    target.mLlButtons = null;
  }
}
