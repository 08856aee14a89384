/*
 * Backs a fragment pager with a caller-supplied list of FragmentItem entries. The list reference
 * is kept as given, and the page count and fragments come straight from it. Title and badge
 * lookups fall back to an empty title or a zero count for positions past the list or for null
 * entries. PagerSlidingTabStrip reads the same list through getItems to build badge tabs and dot
 * flags.
 */
package com.solrodor.commonui.viewpager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public class FragmentPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    protected List<FragmentItem> items;

    /**
     * Feeds the tab strip's badge on each tab. An index at or past the list size, or a null entry,
     * yields 0.
     */
    public int getBadgeCount(int i) {
        if (i < this.items.size()) {
            FragmentItem fragmentItem = this.items.get(i);
            if (fragmentItem != null) {
                return fragmentItem.getCount();
            }
        }
        return 0;
    }

    public List<FragmentItem> getItems() {
        return this.items;
    }

    @Override
    public int getCount() {
        return this.items.size() > 0 ? this.items.size() : 0;
    }

    @Override
    public Fragment getItem(int i) {
        // Unlike the title and badge lookups, this has no bounds or null check, so the list must
        // hold an item at every position the pager asks for.
        return this.items.get(i).getFragment();
    }

    @Override
    public CharSequence getPageTitle(int i) {
        String str = "";
        if (i < this.items.size()) {
            FragmentItem fragmentItem = this.items.get(i);
            if (fragmentItem != null) {
                str = fragmentItem.getTitle();
            }
        }
        return str;
    }

    protected FragmentPagerAdapter(FragmentManager fragmentManager, List<FragmentItem> items) {
        super(fragmentManager);
        // The list is stored, not copied, so later changes made by the caller show up here; the
        // strip only sees them when populateTabs runs.
        this.items = items;
    }
}
