/*
 * Binds the registration screen's views to RegistrationFragment: the promo block (five text views,
 * an image and their container llPromo) and four inputs for name, email, masked phone and
 * password. The btnReg button gets a debouncing click listener that calls onReg. Binding throws a
 * descriptive error if any id is missing or has the wrong view type. unbind nulls each field it
 * set and leaves the button listener in place.
 */
package ru.renvoza.apk.ui.fragments.profile;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.pinball83.maskededittext.MaskedEditText;

import ru.renvoza.apk.R;

public class RegistrationFragment$$ViewBinder<T extends RegistrationFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
    // castView checks the found view against the field's ImageView type, so a layout change to
    // another widget fails here at bind time.
    view = finder.findRequiredView(source, R.id.ivPromoProduct, "field 'mIvPromo'");
    target.mIvPromo = finder.castView(view, R.id.ivPromoProduct, "field 'mIvPromo'");
    view = finder.findRequiredView(source, R.id.etProfileRegName, "field 'mEtProfileRegName'");
    target.mEtProfileRegName = finder.castView(view, R.id.etProfileRegName, "field 'mEtProfileRegName'");
    view = finder.findRequiredView(source, R.id.etProfileRegEmail, "field 'mEtProfileRegEmail'");
    target.mEtProfileRegEmail = finder.castView(view, R.id.etProfileRegEmail, "field 'mEtProfileRegEmail'");
    // The layout id is mEtProfileRegPhone while the field is mMEtProfileRegPhone; renaming either
    // side means updating this pair and the fragment's annotation together.
    view = finder.findRequiredView(source, R.id.mEtProfileRegPhone, "field 'mMEtProfileRegPhone'");
    target.mMEtProfileRegPhone = finder.castView(view, R.id.mEtProfileRegPhone, "field 'mMEtProfileRegPhone'");
    view = finder.findRequiredView(source, R.id.etProfileRegPassword, "field 'mEtProfileRegPassword'");
    target.mEtProfileRegPassword = finder.castView(view, R.id.etProfileRegPassword, "field 'mEtProfileRegPassword'");
    view = finder.findRequiredView(source, R.id.llPromoContent, "field 'llPromo'");
    target.llPromo = finder.castView(view, R.id.llPromoContent, "field 'llPromo'");
    // The method description appears in the error thrown if the layout has no btnReg; the target's
    // onReg must stay visible to this package-level caller.
    view = finder.findRequiredView(source, R.id.btnReg, "method 'onReg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onReg();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTvText = null;
    target.mTvTextSmall = null;
    target.mTvProductName = null;
    target.mTvProductText = null;
    target.mTvProductPrice = null;
    target.mIvPromo = null;
    target.mEtProfileRegName = null;
    target.mEtProfileRegEmail = null;
    target.mMEtProfileRegPhone = null;
    target.mEtProfileRegPassword = null;
    target.llPromo = null;
  }
}
