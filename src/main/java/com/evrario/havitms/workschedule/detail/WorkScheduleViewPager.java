/*
 * A tab pager for the schedule pages. Both constructors style its tab strip the same way through
 * init, and getFrontView returns the view of the page currently selected.
 */
package com.evrario.havitms.workschedule.detail;

import com.solrodor.commonui.DensityUtils;
import com.solrodor.commonui.viewpager.TabPagerLayout;
import com.solrodor.commonui.viewpager.PagerItem;
import com.solrodor.commonui.viewpager.TitlePagerAdapter;
import com.evrario.havitms.R;

public final class WorkScheduleViewPager extends TabPagerLayout {
    
    /**
     * Reads the PagerItem at the current index from the adapter's items and returns its view.
     */
    public final android.view.View getFrontView() {
        TitlePagerAdapter adapter = pagerAdapter;
        return ((PagerItem) adapter.getItems().get(getCurrentItem())).getView();
    }
    
    private final void init() {
        getmPagerTabs().setIndicatorColor(DensityUtils.getColor(context, R.color.color_1d76df));
        getmPagerTabs().setIndicatorHeight(8);
        getmPagerTabs().setUnderlineColor(DensityUtils.getColor(context, R.color.color_e6e6e6));
        getmPagerTabs().setUnderlineHeight(3);
        // The alpha is 0, so the dividers between tabs are invisible.
        getmPagerTabs().setDividerColor(0x00FFFFFF);
        getmPagerTabs().setTextColorN(DensityUtils.getColor(context, R.color.color_999999));
        getmPagerTabs().setTextColorS(DensityUtils.getColor(context, R.color.color_333333));
        // Text size and paddings are given in sp or dp and converted to pixels for this context;
        // the indicator and underline heights are passed as raw values.
        getmPagerTabs().setTextSize(DensityUtils.sp2px(context, 14.0F));
        getmPagerTabs().setTabPaddingTB(DensityUtils.dp2px(context, 8.0F));
        getmPagerTabs().setTabPaddingLR(DensityUtils.dp2px(context, 15.0F));
        getmPagerTabs().setBackgroundResource(R.color.white);
        getmPagerTabs().setShouldExpand(false);
        getmPagerTabs().setSolidIndicator(false);
        getmPagerTabs().setTypeface2(null, 0);
    }
    
    public WorkScheduleViewPager(@org.jetbrains.annotations.Nullable()
    android.content.Context context) {
        super(context);
        init();
    }
    
    public WorkScheduleViewPager(@org.jetbrains.annotations.Nullable()
    android.content.Context context, @org.jetbrains.annotations.NotNull()
    android.util.AttributeSet attrs) {
        super(context, attrs);
        init();
    }
}
