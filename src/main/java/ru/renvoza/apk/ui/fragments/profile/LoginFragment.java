/*
 * Login screen of the profile tab, which also shows a promoted product. After the view is created,
 * loadPromo fetches that product and fills the promo block, which stays invisible unless a usable
 * answer arrives while the view still exists. onLogin checks the phone and password fields and
 * sends the phone with a leading 8 along with an MD5 hash of the password. On success it stores
 * the returned user id and token in UserStore, then notifies the attached activity through
 * OnAuthListener. A progress dialog covers each request and is closed in every callback.
 */
package ru.renvoza.apk.ui.fragments.profile;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.pinball83.maskededittext.MaskedEditText;
import com.nostra13.universalimageloader.core.ImageLoader;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.renvoza.apk.AppMain;
import ru.renvoza.apk.R;
import ru.renvoza.apk.datamanagers.UserStore;
import ru.renvoza.apk.models.ProductInfo;
import ru.renvoza.apk.models.Registration;
import ru.renvoza.apk.ui.fragments.BaseFragment;
import ru.renvoza.apk.utils.DeprecatedUtils;
import ru.renvoza.apk.utils.ErrorUtils;
import ru.renvoza.apk.utils.StringUtils;

public class LoginFragment extends BaseFragment {

    @Bind(R.id.tvPromoText)
    TextView mTvText;
    @Bind(R.id.tvPromoTextSmall)
    TextView mTvTextSmall;
    @Bind(R.id.tvPromoProductName)
    TextView mTvProductName;
    @Bind(R.id.tvPromoProductText)
    TextView mTvProductText;
    @Bind(R.id.tvPromoProductPrice)
    TextView mTvProductPrice;
    @Bind(R.id.ivPromoProduct)
    ImageView mIvPromo;
    @Bind(R.id.llPromoContent)
    LinearLayout llPromo;

    /**
     * Set in onAttach only when the host is an Activity. The cast has no check, so that activity
     * must implement OnAuthListener.
     */
    private ProfileTabFragment.OnAuthListener mListener;

    @Bind(R.id.mEtProfileLoginPhone)
    MaskedEditText mMEtProfileLoginPhone;
    @Bind(R.id.etProfileLoginPassword)
    EditText mEtProfileLoginPassword;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_login, container, false);
        ButterKnife.bind(this, view);
        mTvText.setText(R.string.text_promo_login);
        // The string is passed through fromHtml so that markup inside the resource is rendered as
        // styled text.
        mTvTextSmall.setText(DeprecatedUtils.fromHtml(getString(R.string.text_promo_login2)));
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        loadPromo();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            mListener = (ProfileTabFragment.OnAuthListener) context;
        }
    }

    private void loadPromo() {
        // INVISIBLE rather than GONE keeps the promo block's space in the layout while the request
        // runs.
        llPromo.setVisibility(View.INVISIBLE);

        showProgressDialog(R.string.please_waite);
        AppMain.getClient().getPromoProduct().enqueue(new Callback<ProductInfo>() {
            @Override
            public void onResponse(Call<ProductInfo> call, Response<ProductInfo> response) {
                closeProgressDialog();
                // The callback can arrive after the view was destroyed, so a null getView() skips
                // all view updates. A failed status or a product reported as broken also leaves
                // the block hidden, with no message.
                if (getView() == null || !response.isSuccessful() || response.body().isBroken()) {
                    return;
                }

                llPromo.setVisibility(View.VISIBLE);
                mTvProductName.setText(DeprecatedUtils.fromHtml(response.body().getNAME()));
                ImageLoader.getInstance().displayImage(response.body().getIMAGE_LINK(), mIvPromo);
                mTvProductPrice.setText(String.format(getString(R.string.text_mainsection_price_format), response.body().getPRICE()));
            }

            @Override
            public void onFailure(Call<ProductInfo> call, Throwable t) {
                closeProgressDialog();
                showToast(R.string.server_error);
            }
        });
    }

    @OnClick(R.id.btnLogin)
    void onLogin() {
        // getUnmaskedText gives only the digits typed into the mask; prefixing 8 yields the number
        // sent to the server, e.g. digits 9161234567 give 89161234567.
        final String phone = "8" + mMEtProfileLoginPhone.getUnmaskedText().trim();
        final String password = mEtProfileLoginPassword.getText().toString().trim();

        // only the "8" prefix means no phone digits were entered
        if (phone.length() == 1 || TextUtils.isEmpty(password)) {
            showToast(getString(R.string.toast_error_registrationFields));
            return;
        }

        showProgressDialog(R.string.please_waite);

        // The login request carries only the MD5 hash of the trimmed password, not the password
        // itself.
        String pwdHash = StringUtils.md5(password);

        AppMain.getClient().login("auth", phone, pwdHash).enqueue(new Callback<Registration>() {
            @Override
            public void onResponse(Call<Registration> call, Response<Registration> response) {
                closeProgressDialog();
                if (response.isSuccessful()) {
                    // The stored id and token are what the order screens later send with each of
                    // their requests.
                    UserStore.getInstance().setUser(response.body().getID(), response.body().getTOKEN());
                    mListener.onSuccess();
                } else {
                    // A non-success response is decoded by ErrorUtils so that the server's own
                    // message is shown instead of a generic error.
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields so the fragment does not keep the destroyed views.
        ButterKnife.unbind(this);
    }
}
