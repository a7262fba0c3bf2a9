/*
 * Attaches DiscountFragment to its inflated layout. It binds the discount text, the masked card
 * input, the password field, the card label, and the two containers for the signed-in and sign-in
 * states. It then sends registration button clicks to onRegClick through a debouncing listener.
 * Every lookup uses findRequiredView, so a missing id stops binding with an error naming the field
 * or method. unbind nulls all six view fields, to match the ButterKnife.unbind call in the
 * fragment's onDestroyView.
 */
package ru.renvoza.apk.ui.fragments.main;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.pinball83.maskededittext.MaskedEditText;

import ru.renvoza.apk.R;

public class DiscountFragment$$ViewBinder<T extends DiscountFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvDiscountText, "field 'mTvText'");
    target.mTvText = finder.castView(view, R.id.tvDiscountText, "field 'mTvText'");
    view = finder.findRequiredView(source, R.id.masked_edit_text, "field 'mMaskedEditText'");
    target.mMaskedEditText = finder.castView(view, R.id.masked_edit_text, "field 'mMaskedEditText'");
    view = finder.findRequiredView(source, R.id.etPassword, "field 'mEtPassword'");
    target.mEtPassword = finder.castView(view, R.id.etPassword, "field 'mEtPassword'");
    view = finder.findRequiredView(source, R.id.tvCard, "field 'mTvCard'");
    target.mTvCard = finder.castView(view, R.id.tvCard, "field 'mTvCard'");
    view = finder.findRequiredView(source, R.id.llLogined, "field 'mLlLogined'");
    target.mLlLogined = finder.castView(view, R.id.llLogined, "field 'mLlLogined'");
    view = finder.findRequiredView(source, R.id.llAuth, "field 'mLlAuth'");
    target.mLlAuth = finder.castView(view, R.id.llAuth, "field 'mLlAuth'");
    // The button is not stored in a field; only its listener refers to the target.
    view = finder.findRequiredView(source, R.id.btnDiscountReg, "method 'onRegClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.onRegClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTvText = null;
    target.mMaskedEditText = null;
    target.mEtPassword = null;
    target.mTvCard = null;
    target.mLlLogined = null;
    target.mLlAuth = null;
  }
}
