/*
 * Shows the signed-in user's name and point balance and serves as a menu to other account screens.
 * Once the view exists, loadPromo requests the user data for the stored user id and token behind a
 * progress dialog. A successful reply fills the two text views and keeps the User for the settings
 * screen. onClick sends each of the six buttons, by view id, to a method that starts the matching
 * activity. Views are bound in onCreateView and unbound in onDestroyView.
 */
package ru.renvoza.apk.ui.fragments.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.renvoza.apk.AppMain;
import ru.renvoza.apk.R;
import ru.renvoza.apk.activity.FavouritesActivity;
import ru.renvoza.apk.activity.MainActivity;
import ru.renvoza.apk.activity.OrdersArchiveActivity;
import ru.renvoza.apk.activity.OrdersCurrentActivity;
import ru.renvoza.apk.activity.SettingsActivity;
import ru.renvoza.apk.activity.TutorialActivity;
import ru.renvoza.apk.datamanagers.UserStore;
import ru.renvoza.apk.models.User;
import ru.renvoza.apk.ui.fragments.BaseFragment;

public class ProfileFragment extends BaseFragment {

    @Bind(R.id.tvUserName)
    TextView mTvUserName;

    @Bind(R.id.tvUserPoints)
    TextView mTvUserPoints;
    /**
     * Null until the user-data request succeeds; onSettings passes whatever is held at click time
     * as the "data" extra.
     */
    private User mUser;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(getString(R.string.text_title_lk));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        loadPromo();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    private void loadPromo() {
        showProgressDialog(R.string.please_waite);
        AppMain.getClient().getUserData(UserStore.getInstance().getUserId(), UserStore.getInstance().getUserToken())
                .enqueue(new Callback<User>() {
                    @Override
                    public void onResponse(Call<User> call, Response<User> response) {
                        closeProgressDialog();
                        // The getView check skips the update when the reply arrives after the view
                        // is destroyed, since unbinding has nulled the text views by then. An
                        // unsuccessful reply shows nothing and leaves mUser unchanged.
                        if (response.isSuccessful() && getView() != null) {
                            initUi(response.body());
                            mUser = response.body();

                        }
                    }

                    @Override
                    public void onFailure(Call<User> call, Throwable t) {
                        closeProgressDialog();
                        showToast(R.string.server_error);
                    }
                });
    }
    private void initUi(User user) {
        mTvUserName.setText(user.getNAME());


        // The count picks the plural form. For example, a balance of 5 selects the plurals.points
        // entry for quantity 5 under the current locale's rules, and the text becomes "5 "
        // followed by that word.
        int count = user.getBALANCE();

        String str = String.format("%d %s", user.getBALANCE(), getResources().getQuantityText(R.plurals.points, count));

        mTvUserPoints.setText(str);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * All six button ids route here. An id missing from the switch falls through and does nothing.
     */
    @OnClick({R.id.btnUserBonus, R.id.btnUserFovourites, R.id.btnUserSettings, R.id.btnUserOrdersCurrent,
            R.id.btnUserOrders, R.id.btnUserGuide})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnUserGuide:
                onGuide();
                break;
            case R.id.btnUserOrders:
                onArchiveOrders();
                break;
            case R.id.btnUserOrdersCurrent:
                onCurrentOrders();
                break;
            case R.id.btnUserSettings:
                onSettings();
                break;
            case R.id.btnUserFovourites:
                onFavourites();
                break;
            case R.id.btnUserBonus:
                onBonus();
                break;
        }
    }

    private void onCurrentOrders() {
        startActivity(new Intent(getActivity(), OrdersCurrentActivity.class));
    }

    private void onArchiveOrders() {
        startActivity(new Intent(getActivity(), OrdersArchiveActivity.class));
    }

    private void onFavourites() {
        startActivity(new Intent(getActivity(), FavouritesActivity.class));
    }

    private void onSettings() {
        Intent intent = new Intent(getActivity(), SettingsActivity.class);
        intent.putExtra("data", mUser);
        startActivity(intent);
    }

    /**
     * Finishes the host activity, then starts MainActivity with CLEAR_TOP, so activities above an
     * existing MainActivity are removed. The "position" extra of 4 tells MainActivity which
     * section to show.
     */
    private void onBonus() {
        getActivity().finish();
        Intent intent = new Intent(getActivity(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("position", 4);
        startActivity(intent);
    }

    private void onGuide() {
        startActivity(new Intent(getActivity(), TutorialActivity.class));
    }
}
