/*
 * Serves the home tab fragments to the pager by position, from the list it is given.
 */
package com.evrario.havitms;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/** The home pages, in the order of the tabs. */
public final class HomeFragmentPagerAdapter extends FragmentPagerAdapter {
    private final ArrayList<Fragment> fragments;

    /**
     * The one-argument FragmentPagerAdapter constructor is deprecated, and this suppression
     * silences its warning.
     */
    @SuppressWarnings("deprecation")
    public HomeFragmentPagerAdapter(FragmentManager fragmentManager, ArrayList<Fragment> fragments) {
        super(fragmentManager);
        // The caller's list is kept as is, so position n is whatever fragment sits at index n of
        // that list.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
