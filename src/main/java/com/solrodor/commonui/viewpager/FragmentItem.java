package com.solrodor.commonui.viewpager;

import androidx.fragment.app.Fragment;

/**
 * One page of a FragmentPagerAdapter: its fragment, tab title and badge count or dot.
 */
public class FragmentItem {
    private final Fragment fragment;
    private final String title;
    private int count;
    private boolean showDot;

    public FragmentItem(Fragment fragment, String title) {
        this.fragment = fragment;
        this.title = title;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public String getTitle() {
        return title;
    }

    public int getCount() {
        return count;
    }

    public boolean isShowDot() {
        return showDot;
    }
}
