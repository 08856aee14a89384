/*
 * Adds per-page icon ids and badge counts to the title adapter for PagerSlidingTabStrip. The strip
 * detects TabIconProvider and then puts icons above the tab text, drops the sliding indicator and
 * moves its line to the top edge. Each lookup returns 0 for an index past the list or for a null
 * item.
 */
package com.solrodor.commonui.viewpager;

public class IconPagerAdapter extends TitlePagerAdapter implements PagerSlidingTabStrip.TabIconProvider {
    @Override
    public int getIconRes(int i) {
        // A 0 here or from getSelectedIconRes leaves that tab without new icons, since the strip
        // sets them only when both ids are nonzero.
        if (i < this.items.size()) {
            PagerItem pagerItem = this.items.get(i);
            if (pagerItem != null) {
                return pagerItem.getIconRes();
            }
        }
        return 0;
    }

    @Override
    public int getSelectedIconRes(int i) {
        if (i < this.items.size()) {
            PagerItem pagerItem = this.items.get(i);
            if (pagerItem != null) {
                return pagerItem.getSelectedIconRes();
            }
        }
        return 0;
    }

    @Override
    public int getBadgeCount(int i) {
        if (i < this.items.size()) {
            PagerItem pagerItem = this.items.get(i);
            if (pagerItem != null) {
                return pagerItem.getCount();
            }
        }
        return 0;
    }

    @Override
    public CharSequence getPageTitle(int i) {
        String str = "";
        if (i < this.items.size()) {
            PagerItem pagerItem = this.items.get(i);
            if (pagerItem != null) {
                str = pagerItem.getTitle();
            }
        }
        return str;
    }
}
