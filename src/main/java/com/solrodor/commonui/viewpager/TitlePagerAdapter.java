/*
 * Serves prebuilt views from a list of PagerItem entries. instantiateItem adds an item's view to
 * the container and returns that same view as the page key; isViewFromObject matches by identity,
 * and destroyItem removes the view again. Titles and badge counts come from the same items, with
 * an empty title or a zero count for positions past the list or for null items.
 */
package com.solrodor.commonui.viewpager;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TitlePagerAdapter extends PagerAdapter {
    protected List<PagerItem> items = new ArrayList<>();

    public List<PagerItem> getItems() {
        return this.items;
    }

    /**
     * Copies the entries into the adapter's own list rather than keeping the caller's list. A null
     * argument is ignored and leaves the current pages and tabs unchanged.
     */
    public void setItems(List<PagerItem> list) {
        if (list != null) {
            this.items.clear();
            this.items.addAll(list);
            notifyDataSetChanged();
        }
    }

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
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        // Only View keys are removed, which matches what instantiateItem returns.
        if (obj instanceof View) {
            viewGroup.removeView((View) obj);
        }
    }

    @Override
    public int getCount() {
        return this.items.size() > 0 ? this.items.size() : 0;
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

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        // An empty list or an item without a view yields null, and nothing is added to the
        // container.
        if (this.items.size() <= 0 || this.items.get(i).getView() == null) {
            return null;
        }
        viewGroup.addView(this.items.get(i).getView());
        return this.items.get(i).getView();
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }
}
