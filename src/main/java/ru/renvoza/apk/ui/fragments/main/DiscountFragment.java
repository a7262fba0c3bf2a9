/*
 * Shows the discount screen: a text with one clickable styled range, plus either a card sign-in
 * form or, when a card is stored, the stored card number. onRegClick checks the card length and
 * that the password is not empty, hashes the password with MD5 and calls the card login endpoint
 * asynchronously. A successful response stores the user id, token and card in UserStore and
 * reopens MainActivity with position 4. Views are bound in onCreateView and unbound in
 * onDestroyView, so the callback can run after the views are gone.
 */
package ru.renvoza.apk.ui.fragments.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.pinball83.maskededittext.MaskedEditText;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.renvoza.apk.AppMain;
import ru.renvoza.apk.R;
import ru.renvoza.apk.activity.MainActivity;
import ru.renvoza.apk.datamanagers.UserStore;
import ru.renvoza.apk.models.Registration;
import ru.renvoza.apk.ui.fragments.BaseFragment;
import ru.renvoza.apk.utils.ErrorUtils;
import ru.renvoza.apk.utils.StringUtils;

public class DiscountFragment extends BaseFragment {
    @Bind(R.id.tvDiscountText)
    TextView mTvText;
    @Bind(R.id.masked_edit_text)
    MaskedEditText mMaskedEditText;
    @Bind(R.id.etPassword)
    EditText mEtPassword;
    @Bind(R.id.tvCard)
    TextView mTvCard;
    @Bind(R.id.llLogined)
    LinearLayout mLlLogined;
    @Bind(R.id.llAuth)
    LinearLayout mLlAuth;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_discount, container, false);
        ButterKnife.bind(this, view);
        SpannableString spannableString = new SpannableString(getString(R.string.text_discount_text));
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                showToast("In dev");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(0xffe00f37);
                ds.setUnderlineText(true);
            }
        };
        // Offsets 175 to 189 (end exclusive) assume the resource text is at least 189 characters
        // long; setSpan rejects a range past the end, and edited text would shift the link.
        spannableString.setSpan(clickableSpan, 175, 189, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvText.setText(spannableString);
        // Without LinkMovementMethod the span would be drawn, but taps would never reach onClick.
        mTvText.setMovementMethod(LinkMovementMethod.getInstance());

        // The stored card decides which container shows; a null or empty card shows the sign-in
        // form.
        if (TextUtils.isEmpty(UserStore.getInstance().getCard())){
            mLlAuth.setVisibility(View.VISIBLE);
            mLlLogined.setVisibility(View.GONE);
        } else {
            mLlAuth.setVisibility(View.GONE);
            mLlLogined.setVisibility(View.VISIBLE);
            mTvCard.setText(UserStore.getInstance().getCard());
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.btnDiscountReg)
    void onRegClick(){
        final String card = mMaskedEditText.getText().toString();
        // The text read from the masked field must be exactly 9 characters long; any other length
        // shows the error and sends no request.
        if (card.length() != 9){
            showToast(R.string.error_card_lenght);
            return;
        }
        // Trimming makes whitespace-only input count as empty, and the trimmed value is what gets
        // hashed.
        String password = mEtPassword.getText().toString().trim();
        if (TextUtils.isEmpty(password)){
            showToast(R.string.error_password_lenght);
            return;
        }

        showProgressDialog(R.string.please_waite);
        String passwordMD5 = StringUtils.md5(password);
        AppMain.getClient().loginByCard("auth2", card, passwordMD5).enqueue(new Callback<Registration>() {
            @Override
            public void onResponse(Call<Registration> call, Response<Registration> response) {
                // The progress dialog closes first on both the response and the failure path.
                closeProgressDialog();
                // Retrofit leaves body null for a non-2xx response, and that path parses only the
                // error body through ErrorUtils.
                Registration registration = response.body();
                if (response.isSuccessful()){
                    UserStore.getInstance().setUser(registration.getID(), registration.getTOKEN());
                    // Uses the captured card string rather than rereading the view, which may
                    // already be unbound.
                    UserStore.getInstance().setCard(card);
                    onAuthSuccess();
                } else {
                    showToast(ErrorUtils.parseError(response).getMessage());
                }
            }

            @Override
            public void onFailure(Call<Registration> call, Throwable t) {
                closeProgressDialog();
                showToast(R.string.server_error);
            }
        });
    }

    private void onAuthSuccess(){
        // The card is stored already; a screen left meanwhile has nothing to open.
        if (!isAdded()) return;
        Intent intent = new Intent(getActivity(), MainActivity.class);
        // Passes 4 under "position" to MainActivity; finish removes this screen so that back does
        // not return to the form.
        intent.putExtra("position", 4);
        startActivity(intent);
        getActivity().finish();
    }
}
