/*
 * Keeps pager pages and their tab titles in two parallel lists, both filled by addFragment, so
 * index i in each list belongs to the same page.
 */
package ru.renvoza.apk.ui.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class FragmentViewPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> mList = new ArrayList<>();
    private ArrayList<String> mListNames = new ArrayList<>();

    public FragmentViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addFragment(Fragment fragment, String titleNames) {
        mList.add(fragment);
        // Titles are upper-cased with the default locale; a null title throws here, after the
        // fragment has already been added.
        mListNames.add(titleNames.toUpperCase());
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mListNames.get(position);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Fragment getItem(int position) {
        return mList.get(position);
    }

    public ArrayList<Fragment> getItems() {
        return this.mList;
    }
}
