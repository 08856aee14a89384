/*
 * Holds one fragment page with its tab title, both fixed at construction, plus a badge count and
 * dot flag that can be changed later through their setters.
 */
package com.solrodor.commonui.viewpager;

import androidx.fragment.app.Fragment;

/**
 * One page of a FragmentPagerAdapter: its fragment, tab title and badge count (-1: none) or dot.
 */
public class FragmentItem {
    private final Fragment fragment;
    private final String title;
    /**
     * A new item shows no count until setCount is called.
     */
    private int count = -1;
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

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isShowDot() {
        return showDot;
    }

    public void setShowDot(boolean showDot) {
        this.showDot = showDot;
    }
}
