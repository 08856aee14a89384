package com.solrodor.commonui.viewpager;

import android.view.View;

/**
 * One page of a pager: its view, its tab title and icons, and the badge count or dot of its tab.
 */
public class PagerItem {
    private final View view;
    private final String title;
    private final int index;
    private int iconRes;
    private int selectedIconRes;
    private int count;
    private boolean showDot;

    public PagerItem(View view, String title, int index) {
        this.view = view;
        this.title = title;
        this.index = index;
    }

    public View getView() {
        return view;
    }

    public String getTitle() {
        return title;
    }

    public int getIndex() {
        return index;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getSelectedIconRes() {
        return selectedIconRes;
    }

    public int getCount() {
        return count;
    }

    public boolean isShowDot() {
        return showDot;
    }
}
