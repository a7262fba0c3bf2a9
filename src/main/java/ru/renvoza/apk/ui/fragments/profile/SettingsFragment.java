/*
 * Shows the given user's name, email and phone in three text fields and handles help and logout
 * taps. newInstance serializes the user into the arguments, and onCreate reads it back.
 * onViewCreated then writes it into the fields, after onCreateView has bound them. Logout closes
 * the current activity, calls UserStore's logout and starts MainActivity again.
 */
package ru.renvoza.apk.ui.fragments.profile;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ru.renvoza.apk.R;
import ru.renvoza.apk.activity.MainActivity;
import ru.renvoza.apk.datamanagers.UserStore;
import ru.renvoza.apk.models.User;
import ru.renvoza.apk.ui.fragments.BaseFragment;

public class SettingsFragment extends BaseFragment {

    @Bind(R.id.etName)
    EditText mEtName;

    @Bind(R.id.etEmail)
    EditText mEtEmail;

    @Bind(R.id.mPhone)
    EditText mEtPhone;

    private User mUser;

    public static SettingsFragment newInstance(User user) {
        Bundle args = new Bundle();
        // The key "data" must match the one onCreate reads, and initUi dereferences the user, so a
        // fragment made without one fails once its view is created.
        args.putSerializable("data", user);
        SettingsFragment fragment = new SettingsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.text_title_settings));
        mUser = (User) getArguments().getSerializable("data");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        initUi(mUser);
    }

    private void initUi(User user){

        mEtEmail.setText(user.getEMAIL());
        mEtName.setText(user.getNAME());
        mEtPhone.setText(user.getPHONE());

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound field references so the fragment holds no views after they are
        // destroyed.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.btnHelp, R.id.btnLogout})
    public void onClick(View view) {
        // Both buttons arrive here through the binder, and the view id picks the action. Any other
        // id is ignored.
        switch (view.getId()) {
            case R.id.btnHelp:
                onHelp();
                break;
            case R.id.btnLogout:
                onLogout();
                break;
        }
    }

    private void onLogout() {

        // finish only asks the activity to close, so getActivity still returns it for building the
        // intent below.
        getActivity().finish();

        UserStore.getInstance().logout();

        Intent intent = new Intent(getActivity(), MainActivity.class);
        intent.putExtra("position", 2);
        // With CLEAR_TOP, activities above an existing MainActivity in the task are closed.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

    }

    private void onHelp() {
        showToast("Открытие браузера");
    }

}
