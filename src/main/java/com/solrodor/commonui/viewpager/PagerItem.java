/*
 * Describes one pager page. The view, title and index are fixed at construction, while the two
 * icons, the badge count and the dot can be changed later through their setters.
 */
package com.solrodor.commonui.viewpager;

import android.view.View;

/**
 * One page of a pager: its view, its tab title and icons, and the badge count (-1: none) or dot of
 * its tab.
 */
public class PagerItem {
    private final View view;
    private final String title;
    /**
     * Stores the position passed in as given; nothing here checks it against where the view really
     * sits in the pager.
     */
    private final int index;
    /**
     * Both icon resource ids stay 0 until their setters run.
     */
    private int iconRes;
    private int selectedIconRes;
    /**
     * A new item shows no count until setCount is called.
     */
    private int count = -1;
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

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public int getSelectedIconRes() {
        return selectedIconRes;
    }

    public void setSelectedIconRes(int selectedIconRes) {
        this.selectedIconRes = selectedIconRes;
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
