/*
 * Hosts a pager with two tabs, login and registration. onCreateView binds the views, fills the
 * pager through the child fragment manager, then links the tab strip to it, so the tabs are built
 * from the pager adapter's page titles. The file also declares OnAuthListener, the callback the
 * registration page expects its host activity to implement.
 */
package ru.renvoza.apk.ui.fragments.profile;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import ru.renvoza.apk.R;
import ru.renvoza.apk.ui.adapters.FragmentViewPagerAdapter;
import ru.renvoza.apk.ui.fragments.BaseFragment;

public class ProfileTabFragment extends BaseFragment {

    @Bind(R.id.tlProfile)
    TabLayout mTabLayout;
    @Bind(R.id.vpProfile)
    ViewPager mViewPager;

    /**
     * Implemented by the host activity; RegistrationFragment casts its context to this type and
     * calls onSuccess after a successful registration.
     */
    public interface OnAuthListener {
        void onSuccess();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_profile_tab, container, false);
        ButterKnife.bind(this, view);

        setupViewPager(mViewPager);
        mTabLayout.setupWithViewPager(mViewPager);

        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.text_title_auth));
    }

    private void setupViewPager(ViewPager viewPager) {
        // The child fragment manager keeps the two pages nested in this fragment's lifecycle
        // rather than the activity's.
        FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(getChildFragmentManager());
        adapter.addFragment(new LoginFragment(), getString(R.string.text_title_login));
        adapter.addFragment(new RegistrationFragment(), getString(R.string.text_title_registration));
        viewPager.setAdapter(adapter);
        // A limit of 5 is above the two pages, so both stay created and keep their input while the
        // user switches tabs.
        viewPager.setOffscreenPageLimit(5);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

    }
}
