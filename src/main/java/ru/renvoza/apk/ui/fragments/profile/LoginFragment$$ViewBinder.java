/*
 * Connects a LoginFragment to its inflated layout. bind looks up each required view by id, casts
 * it to the type of the matching field and stores it there. It then hooks the login button so that
 * a click calls target.onLogin through a debouncing listener. unbind nulls the same nine view
 * fields and leaves the button's click listener as it is.
 */
package ru.renvoza.apk.ui.fragments.profile;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import ru.renvoza.apk.R;

public class LoginFragment$$ViewBinder<T extends LoginFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvPromoText, "field 'mTvText'");
    target.mTvText = finder.castView(view, R.id.tvPromoText, "field 'mTvText'");
    view = finder.findRequiredView(source, R.id.tvPromoTextSmall, "field 'mTvTextSmall'");
    target.mTvTextSmall = finder.castView(view, R.id.tvPromoTextSmall, "field 'mTvTextSmall'");
    view = finder.findRequiredView(source, R.id.tvPromoProductName, "field 'mTvProductName'");
    target.mTvProductName = finder.castView(view, R.id.tvPromoProductName, "field 'mTvProductName'");
    view = finder.findRequiredView(source, R.id.tvPromoProductText, "field 'mTvProductText'");
    target.mTvProductText = finder.castView(view, R.id.tvPromoProductText, "field 'mTvProductText'");
    view = finder.findRequiredView(source, R.id.tvPromoProductPrice, "field 'mTvProductPrice'");
    target.mTvProductPrice = finder.castView(view, R.id.tvPromoProductPrice, "field 'mTvProductPrice'");
    view = finder.findRequiredView(source, R.id.ivPromoProduct, "field 'mIvPromo'");
    target.mIvPromo = finder.castView(view, R.id.ivPromoProduct, "field 'mIvPromo'");
    view = finder.findRequiredView(source, R.id.llPromoContent, "field 'llPromo'");
    target.llPromo = finder.castView(view, R.id.llPromoContent, "field 'llPromo'");
    view = finder.findRequiredView(source, R.id.mEtProfileLoginPhone, "field 'mMEtProfileLoginPhone'");
    target.mMEtProfileLoginPhone = finder.castView(view, R.id.mEtProfileLoginPhone, "field 'mMEtProfileLoginPhone'");
    view = finder.findRequiredView(source, R.id.etProfileLoginPassword, "field 'mEtProfileLoginPassword'");
    target.mEtProfileLoginPassword = finder.castView(view, R.id.etProfileLoginPassword, "field 'mEtProfileLoginPassword'");
    // The button is looked up as a required view like the fields, so a layout without btnLogin
    // fails at bind time rather than at the first click; the description string names the method
    // in that error.
    view = finder.findRequiredView(source, R.id.btnLogin, "method 'onLogin'");
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled, so rapid taps do not start several login requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLogin();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only view references are cleared; the target's other state, such as its auth listener, is
    // untouched.
    target.mTvText = null;
    target.mTvTextSmall = null;
    target.mTvProductName = null;
    target.mTvProductText = null;
    target.mTvProductPrice = null;
    target.mIvPromo = null;
    target.llPromo = null;
    target.mMEtProfileLoginPhone = null;
    target.mEtProfileLoginPassword = null;
  }
}
