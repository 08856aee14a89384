/*
 * Combines a tab strip and a swipeable pager into one RelativeLayout, building both children in
 * code while the view is constructed. The pager gets its own adapter. setList later fills that
 * adapter and binds the strip to the pager, so items reach the screen only through setList. In the
 * plain layout the strip sits at the top with the pager below it; in the icon layout the strip is
 * pinned to the bottom and the pager fills the space above it. The other methods pass selection,
 * page-change and scroll settings to the child views.
 */
package com.solrodor.commonui.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.solrodor.commonui.CommonUiResources.Id;

import java.util.List;

public class TabPagerLayout extends RelativeLayout {

    protected Context context;
    protected PagerSlidingTabStrip tabStrip;
    /**
     * Created once in initViews: an IconPagerAdapter when the icon flag is set at that moment,
     * otherwise a title adapter.
     */
    protected TitlePagerAdapter pagerAdapter;
    protected ScrollViewPager viewPager;
    /**
     * Read by initViews to pick both the adapter type and where the strip is placed.
     */
    protected boolean iconPage = false;

    public TabPagerLayout(Context context) {
        super(context);
        this.context = context;
        initViews(null);
    }

    public TabPagerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews(attrs);
    }

    /**
     * Both children receive the same attribute set, so attributes written in XML reach the strip
     * and the pager alike.
     */
    private void initViews(AttributeSet attrs) {
        // tab
        tabStrip = new PagerSlidingTabStrip(context, attrs);
        // The ids let the RelativeLayout rules below place the pager relative to the strip through
        // tabStrip.getId().
        tabStrip.setId(Id.pager_tab);
        tabStrip.setShouldExpand(true);
        // pager
        pagerAdapter = isIconPage() ? new IconPagerAdapter() : new TitlePagerAdapter();
        viewPager = new ScrollViewPager(context, attrs);
        viewPager.setId(Id.pager_view);
        viewPager.setAdapter(pagerAdapter);
        // layout
        if (isIconPage()) {
            RelativeLayout.LayoutParams tabParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            tabParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            addView(tabStrip, tabParams);
            // pager
            RelativeLayout.LayoutParams pagerParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            pagerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            // The pager stretches from the parent's top down to the strip's top edge, so the two
            // never overlap.
            pagerParams.addRule(RelativeLayout.ABOVE, tabStrip.getId());
            addView(viewPager, pagerParams);
        } else {
            RelativeLayout.LayoutParams tabParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            tabParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            addView(tabStrip, tabParams);
            // pager
            RelativeLayout.LayoutParams pagerParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            // The pager starts just beneath the strip and fills the rest of the height.
            pagerParams.addRule(RelativeLayout.BELOW, tabStrip.getId());
            addView(viewPager, pagerParams);
        }
    }

    public boolean isIconPage() {
        return iconPage;
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    public PagerSlidingTabStrip getmPagerTabs() {
        return tabStrip;
    }

    public void setCurrentItem(int item) {
        viewPager.setCurrentItem(item);
    }

    public void setIsIconPage(boolean iconPage) {
        this.iconPage = iconPage;
    }

    /**
     * Items go into the adapter first and the strip is bound afterwards, so the adapter already
     * holds the list when the strip attaches to the pager.
     */
    public void setList(List<PagerItem> list) {
        pagerAdapter.setItems(list);
        tabStrip.setViewPager(viewPager);
    }

    /**
     * The listener is registered on the strip rather than directly on the pager.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        tabStrip.setOnPageChangeListener(listener);
    }

    public void setScrollble(boolean isScrollable) {
        viewPager.setScrollble(isScrollable);
    }

}
