/*
 * Draws a horizontally scrolling row of tabs for a ViewPager, with one child view per adapter
 * page, plus a sliding indicator, a full-width line and dividers. setViewPager must be called
 * after the pager has an adapter; it installs TabPageChangeListener and builds the tabs. On each
 * scroll frame that listener records the page and fraction, scrolls the row and redraws; on
 * selection it runs populateTabs, which ends in updateTabStyles. The adapter's type decides the
 * tab views, badges, dots and icons. Styling fields are shared by the setters, updateTabStyles and
 * onDraw.
 */
package com.solrodor.commonui.viewpager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.solrodor.commonui.CommonUiResources;
import com.solrodor.commonui.DensityUtils;
import com.solrodor.commonui.widget.DotTextView;
import com.solrodor.commonui.widget.NumTextView;

import java.util.Locale;

public class PagerSlidingTabStrip extends HorizontalScrollView {
    /**
     * Read in init before the styleable set. The value at index 0 is taken as the text size and
     * the value at index 1 as the normal text color.
     */
    private static final int[] textAttrs = new int[]{16842901, 16842904};
    private Locale locale;
    /**
     * The strip occupies the pager's listener slot, so an outside listener is kept here and
     * receives each event after the strip has handled it.
     */
    public ViewPager.OnPageChangeListener pageChangeListener;
    private LinearLayout.LayoutParams expandedTabLayoutParams;
    private LinearLayout.LayoutParams tabLayoutParams;
    public LinearLayout tabsContainer;
    private ViewPager viewPager;
    private int tabCount;
    private Paint indicatorPaint;
    private Paint dividerPaint;
    private final TabPageChangeListener internalPageListener = new TabPageChangeListener();
    /**
     * selectedPosition decides which tab gets the selected color, bold text and selected icon.
     * currentPosition and positionOffset are the left page and the scroll fraction that onDraw
     * uses to place the indicator between two tabs.
     */
    private int selectedPosition = 0;
    private int currentPosition = 0;
    private float positionOffset = 0.0f;
    private int indicatorColor = -10066330;
    private int underlineColor = 436207616;
    private int dividerColor = 436207616;
    private boolean solidIndicator = false;
    private boolean shouldExpand = false;
    /**
     * init rescales the size defaults from here on with the display metrics before they are used.
     * solidIndicatorWidth and solidIndicatorPaddingBottom are not rescaled and are drawn as given.
     */
    private int scrollOffset = 52;
    private int indicatorHeight = 8;
    private int solidIndicatorWidth = 30;
    private int solidIndicatorPaddingBottom = 8;
    private int underlineHeight = 2;
    private int dividerPadding = 12;
    private int dividerWidth = 1;
    private int textSize = 12;
    private int textColorNormal = -10066330;
    private int textColorSelected = -1;
    private int tabPaddingLR = 24;
    private int tabPaddingTB = 24;
    private int tabPaddingDrawable = 15;
    private boolean tabSelectedBold = false;
    private Typeface typeface = null;
    private int typefaceStyle = 1;
    /**
     * Last target passed to scrollTo, so repeated calls for the same position do nothing.
     */
    private int lastScrollX = 0;
    private int tabBackgroundRes = android.R.color.transparent;

    private class TabPageChangeListener implements ViewPager.OnPageChangeListener {
        private TabPageChangeListener() {
        }

        @Override
        public void onPageScrolled(int i, float f, int i2) {
            // The page at the left edge and the fraction toward the next page are kept for onDraw.
            PagerSlidingTabStrip.this.currentPosition = i;
            PagerSlidingTabStrip.this.positionOffset = f;
            // The row moves in step with the swipe; for example, a 200-pixel tab at fraction 0.25
            // scrolls 50 pixels past that tab's start.
            PagerSlidingTabStrip.this.scrollToChild(i, (int) (((float) PagerSlidingTabStrip.this.tabsContainer.getChildAt(i).getWidth()) * f));
            PagerSlidingTabStrip.this.invalidate();
            if (PagerSlidingTabStrip.this.pageChangeListener != null) {
                PagerSlidingTabStrip.this.pageChangeListener.onPageScrolled(i, f, i2);
            }
        }

        @Override
        public void onPageSelected(int i) {
            // Selecting a page re-runs populateTabs, so the new page gets the selected color, bold
            // text and selected icon.
            PagerSlidingTabStrip.this.selectedPosition = i;
            PagerSlidingTabStrip.this.populateTabs();
            if (PagerSlidingTabStrip.this.pageChangeListener != null) {
                PagerSlidingTabStrip.this.pageChangeListener.onPageSelected(i);
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {
            // State 0 is ViewPager's idle state. When the pager settles, the row snaps to the
            // current tab with no offset.
            if (i == 0) {
                PagerSlidingTabStrip.this.scrollToChild(PagerSlidingTabStrip.this.viewPager.getCurrentItem(), 0);
            }
            if (PagerSlidingTabStrip.this.pageChangeListener != null) {
                PagerSlidingTabStrip.this.pageChangeListener.onPageScrollStateChanged(i);
            }
        }
    }

    /**
     * Implemented by adapters that supply per-tab badge counts and icon ids. Its presence also
     * makes onDraw skip the indicator and draw the line along the top.
     */
    public interface TabIconProvider {
        int getBadgeCount(int i);

        int getIconRes(int i);

        int getSelectedIconRes(int i);
    }

    /**
     * Saves currentPosition across view-state saves. The int is written after the superclass state
     * and read back in the same order, so both sides must stay in step.
     */
    static class SavedState extends BaseSavedState {
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel parcel) {
                return new SavedState(parcel);
            }

            @Override
            public SavedState[] newArray(int i) {
                return new SavedState[i];
            }
        };
        int scrollPosition;

        private SavedState(Parcel parcel) {
            super(parcel);
            this.scrollPosition = parcel.readInt();
        }

        public SavedState(Parcelable parcelable) {
            super(parcelable);
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            super.writeToParcel(parcel, i);
            parcel.writeInt(this.scrollPosition);
        }
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        init(context, attributeSet);
    }

    // Scrolls so that the given tab, shifted by offset, sits scrollOffset from the left edge.
    private void scrollToChild(int position, int offset) {
        // With no tabs there is no child to measure, so nothing scrolls.
        if (this.tabCount == 0) {
            return;
        }
        int newScrollX = this.tabsContainer.getChildAt(position).getLeft() + offset;
        // Only tab 0 with no offset skips the margin and scrolls to its own left edge. Tab 2 at
        // left 300 with scrollOffset 52 lands at 248, which leaves part of the previous tab
        // visible.
        if (position > 0 || offset > 0) {
            newScrollX -= this.scrollOffset;
        }
        if (newScrollX != this.lastScrollX) {
            this.lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    /**
     * Builds the NumTextView tab used for TitlePagerAdapter and FragmentPagerAdapter pages, with
     * its title, its count and, when z is true, a dot. updateTabStyles later shows or hides the
     * dot again from the item's flag.
     */
    private void addBadgeTab(int i, String str, int i2, boolean z) {
        NumTextView numTextView = new NumTextView(getContext());
        numTextView.getmTextView().setSingleLine();
        numTextView.setText(str);
        numTextView.setCount(i2);
        if (z) {
            numTextView.showDot();
        }
        addTab(i, numTextView);
    }

    /**
     * Rewrites the title and count on an existing tab when populateTabs reuses the current
     * children. The position argument is not read.
     */
    private void setTabContent(NumTextView numTextView, int i, String str, int i2) {
        numTextView.getmTextView().setSingleLine();
        numTextView.setText(str);
        numTextView.setCount(i2);
    }

    /**
     * Shared by both tab kinds. A click selects page i in the pager, which then reaches
     * onPageSelected through the internal listener.
     */
    private void addTab(final int i, View view) {
        view.setFocusable(true);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                PagerSlidingTabStrip.this.viewPager.setCurrentItem(i);
            }
        });
        view.setPadding(this.tabPaddingLR, this.tabPaddingTB, this.tabPaddingLR, this.tabPaddingTB);
        // The view is inserted at index i. With shouldExpand set it uses the weighted layout;
        // otherwise it is sized to its content. The choice is fixed when the tab is created.
        this.tabsContainer.addView(view, i, this.shouldExpand ? this.expandedTabLayoutParams : this.tabLayoutParams);
    }

    /**
     * Plain DotTextView tab for adapters that are neither TitlePagerAdapter nor
     * FragmentPagerAdapter. Such a tab gets a count only if its adapter is a TabIconProvider.
     */
    private void addTextTab(int i, String str) {
        DotTextView dotTextView = new DotTextView(getContext());
        dotTextView.getmTextView().setSingleLine();
        dotTextView.setText(str);
        addTab(i, dotTextView);
    }

    private void init(Context context, AttributeSet attributeSet) {
        // Filling the viewport lets the container stretch to the strip's width when the tabs are
        // narrower. Clearing will-not-draw is required for this ViewGroup's onDraw to run.
        setFillViewport(true);
        setWillNotDraw(false);
        this.tabsContainer = new LinearLayout(context);
        this.tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        this.tabsContainer.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        addView(this.tabsContainer);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Defaults are rescaled first, so XML values read below, which are already in pixels,
        // replace them without being converted again. Text size uses a different unit conversion
        // from the other sizes.
        this.scrollOffset = (int) TypedValue.applyDimension(1, (float) this.scrollOffset, displayMetrics);
        this.indicatorHeight = (int) TypedValue.applyDimension(1, (float) this.indicatorHeight, displayMetrics);
        this.underlineHeight = (int) TypedValue.applyDimension(1, (float) this.underlineHeight, displayMetrics);
        this.dividerPadding = (int) TypedValue.applyDimension(1, (float) this.dividerPadding, displayMetrics);
        this.dividerWidth = (int) TypedValue.applyDimension(1, (float) this.dividerWidth, displayMetrics);
        this.tabPaddingLR = (int) TypedValue.applyDimension(1, (float) this.tabPaddingLR, displayMetrics);
        this.tabPaddingTB = (int) TypedValue.applyDimension(1, (float) this.tabPaddingTB, displayMetrics);
        this.tabPaddingDrawable = (int) TypedValue.applyDimension(1, (float) this.tabPaddingDrawable, displayMetrics);
        this.textSize = (int) TypedValue.applyDimension(2, (float) this.textSize, displayMetrics);
        // Each lookup falls back to the current field value, and both TypedArrays are recycled
        // straight after reading.
        TypedArray textAttributes = context.obtainStyledAttributes(attributeSet, textAttrs);
        this.textSize = textAttributes.getDimensionPixelSize(0, this.textSize);
        this.textColorNormal = textAttributes.getColor(1, this.textColorNormal);
        textAttributes.recycle();
        TypedArray styledAttributes = context.obtainStyledAttributes(attributeSet, CommonUiResources.Styleable.PagerSlidingTabStrip);
        this.indicatorColor = styledAttributes.getColor(CommonUiResources.Styleable.PagerSlidingTabStrip_pstsIndicatorColor, this.indicatorColor);
        this.underlineColor = styledAttributes.getColor(CommonUiResources.Styleable.PagerSlidingTabStrip_pstsUnderlineColor, this.underlineColor);
        this.dividerColor = styledAttributes.getColor(CommonUiResources.Styleable.PagerSlidingTabStrip_pstsDividerColor, this.dividerColor);
        this.indicatorHeight = styledAttributes.getDimensionPixelSize(CommonUiResources.Styleable.PagerSlidingTabStrip_pstsIndicatorHeight, this.indicatorHeight);
        this.underlineHeight = styledAttributes.getDimensionPixelSize(CommonUiResources.Styleable.PagerSlidingTabStrip_pstsUnderlineHeight, this.underlineHeight);
        this.dividerPadding = styledAttributes.getDimensionPixelSize(CommonUiResources.Styleable.PagerSlidingTabStrip_pstsDividerPadding, this.dividerPadding);
        this.tabPaddingLR = styledAttributes.getDimensionPixelSize(CommonUiResources.Styleable.PagerSlidingTabStrip_pstsTabPaddingLR, this.tabPaddingLR);
        this.tabPaddingTB = styledAttributes.getDimensionPixelSize(CommonUiResources.Styleable.PagerSlidingTabStrip_pstsTabPaddingTB, this.tabPaddingTB);
        this.tabBackgroundRes = styledAttributes.getResourceId(CommonUiResources.Styleable.PagerSlidingTabStrip_pstsTabBackground, this.tabBackgroundRes);
        this.shouldExpand = styledAttributes.getBoolean(CommonUiResources.Styleable.PagerSlidingTabStrip_pstsShouldExpand, this.shouldExpand);
        this.scrollOffset = styledAttributes.getDimensionPixelSize(CommonUiResources.Styleable.PagerSlidingTabStrip_pstsScrollOffset, this.scrollOffset);
        styledAttributes.recycle();
        this.indicatorPaint = new Paint();
        this.indicatorPaint.setAntiAlias(true);
        this.indicatorPaint.setStyle(Paint.Style.FILL);
        this.dividerPaint = new Paint();
        this.dividerPaint.setAntiAlias(true);
        this.dividerPaint.setStrokeWidth((float) this.dividerWidth);
        // The two layouts addTab chooses between: content width, or zero width with weight 1 so
        // that expanded tabs split the row evenly.
        this.tabLayoutParams = new LinearLayout.LayoutParams(-2, -1);
        this.tabLayoutParams.gravity = 17;
        this.expandedTabLayoutParams = new LinearLayout.LayoutParams(0, -1, 1.0f);
        this.expandedTabLayoutParams.gravity = 17;
        if (this.locale == null) {
            this.locale = getResources().getConfiguration().locale;
        }
    }

    private void updateTabStyles() {
        // The adapter serves as provider only when it implements TabIconProvider. Otherwise
        // provider badges and icons are skipped.
        TabIconProvider tabIconProvider = (this.viewPager == null || !(this.viewPager.getAdapter() instanceof TabIconProvider)) ? null : (TabIconProvider) this.viewPager.getAdapter();
        for (int i = 0; i < this.tabCount; i++) {
            View childAt = this.tabsContainer.getChildAt(i);
            // Each tab is fully restyled on every call, so a setter can change one field and rely
            // on this call to push it to all tabs.
            childAt.setBackgroundResource(this.tabBackgroundRes);
            TextView textView;
            int textColor;
            if (childAt instanceof DotTextView) {
                DotTextView dotTextView = (DotTextView) childAt;
                dotTextView.getmTextView().setTextSize(0, (float) this.textSize);
                dotTextView.getmTextView().setTypeface(this.typeface, this.typefaceStyle);
                dotTextView.setPadding(this.tabPaddingLR, this.tabPaddingTB, this.tabPaddingLR, this.tabPaddingTB);
                // Bold is switched on only when tabSelectedBold is set, but it is switched off for
                // every unselected tab, so the previously selected tab loses it.
                if (i == this.selectedPosition) {
                    if (this.tabSelectedBold) {
                        dotTextView.getmTextView().getPaint().setFakeBoldText(true);
                    }
                    textView = dotTextView.getmTextView();
                    textColor = this.textColorSelected;
                } else {
                    dotTextView.getmTextView().getPaint().setFakeBoldText(false);
                    textView = dotTextView.getmTextView();
                    textColor = this.textColorNormal;
                }
                textView.setTextColor(textColor);
                if (tabIconProvider != null) {
                    dotTextView.getmTextView().setCompoundDrawablePadding(this.tabPaddingDrawable);
                    int badgeCount = tabIconProvider.getBadgeCount(i);
                    int iconRes = tabIconProvider.getIconRes(i);
                    int selectedIconRes = tabIconProvider.getSelectedIconRes(i);
                    dotTextView.setCount(badgeCount);
                    // Icons are applied only when both ids are nonzero. A tab with a missing id
                    // keeps whatever top drawable it already had.
                    if (!(iconRes == 0 || selectedIconRes == 0)) {
                        Drawable drawable = getContext().getResources().getDrawable(iconRes);
                        Drawable drawable2 = getContext().getResources().getDrawable(selectedIconRes);
                        if (i == this.selectedPosition) {
                            dotTextView.setTextDrawableTop(drawable2);
                        } else {
                            dotTextView.setTextDrawableTop(drawable);
                        }
                    }
                }
            } else if (childAt instanceof NumTextView) {
                NumTextView numTextView = (NumTextView) childAt;
                numTextView.getmTextView().setTextSize(0, (float) this.textSize);
                numTextView.getmTextView().setTypeface(this.typeface, this.typefaceStyle);
                numTextView.setPadding(this.tabPaddingLR, this.tabPaddingTB, this.tabPaddingLR, this.tabPaddingTB);
                if (i == this.selectedPosition) {
                    if (this.tabSelectedBold) {
                        numTextView.getmTextView().getPaint().setFakeBoldText(true);
                    }
                    // On badge tabs the count view takes the same color as the title.
                    numTextView.getmTextView().setTextColor(this.textColorSelected);
                    textView = numTextView.getmCountView();
                    textColor = this.textColorSelected;
                } else {
                    numTextView.getmTextView().getPaint().setFakeBoldText(false);
                    numTextView.getmTextView().setTextColor(this.textColorNormal);
                    textView = numTextView.getmCountView();
                    textColor = this.textColorNormal;
                }
                textView.setTextColor(textColor);
                if (tabIconProvider != null) {
                    numTextView.getmTextView().setCompoundDrawablePadding(this.tabPaddingDrawable);
                    int badgeCount = tabIconProvider.getBadgeCount(i);
                    int iconRes = tabIconProvider.getIconRes(i);
                    int selectedIconRes = tabIconProvider.getSelectedIconRes(i);
                    // The provider's count replaces the one written by populateTabs.
                    numTextView.setCount(badgeCount);
                    if (!(iconRes == 0 || selectedIconRes == 0)) {
                        Drawable drawable = getContext().getResources().getDrawable(iconRes);
                        Drawable drawable2 = getContext().getResources().getDrawable(selectedIconRes);
                        if (i == this.selectedPosition) {
                            numTextView.setTextDrawableTop(drawable2);
                        } else {
                            numTextView.setTextDrawableTop(drawable);
                        }
                    }
                }
                // Dot visibility follows each item's isShowDot on every restyle, so after changing
                // that flag, calling populateTabs updates the dot. These checks read viewPager
                // directly, so a pager must already be set.
                if (this.viewPager.getAdapter() instanceof TitlePagerAdapter) {
                    if (((TitlePagerAdapter) this.viewPager.getAdapter()).getItems().get(i).isShowDot()) {
                        numTextView.showDot();
                    } else {
                        numTextView.hideDot();
                    }
                }
                if (this.viewPager.getAdapter() instanceof FragmentPagerAdapter) {
                    if (((FragmentPagerAdapter) this.viewPager.getAdapter()).getItems().get(i).isShowDot()) {
                        numTextView.showDot();
                    } else {
                        numTextView.hideDot();
                    }
                }
            }
        }
    }

    /**
     * Syncs the tabs with the adapter. If the child count differs from getCount, all tabs are
     * removed and recreated; otherwise the existing tabs are reused and only their titles and
     * counts are rewritten. updateTabStyles always runs last to apply colors, icons and dots. Call
     * this after items or counts change.
     */
    public void populateTabs() {
        PagerAdapter adapter = this.viewPager.getAdapter();
        this.tabCount = adapter.getCount();
        int i = 0;
        if (this.tabsContainer == null || this.tabsContainer.getChildCount() != this.tabCount) {
            this.tabsContainer.removeAllViews();
            while (i < this.tabCount) {
                // String concatenation turns a null title into the text "null" rather than
                // throwing.
                String str = "" + adapter.getPageTitle(i);
                if (this.viewPager.getAdapter() instanceof TitlePagerAdapter) {
                    addBadgeTab(i, str, ((TitlePagerAdapter) this.viewPager.getAdapter()).getBadgeCount(i), ((TitlePagerAdapter) this.viewPager.getAdapter()).getItems().get(i).isShowDot());
                } else if (this.viewPager.getAdapter() instanceof FragmentPagerAdapter) {
                    addBadgeTab(i, str, ((FragmentPagerAdapter) this.viewPager.getAdapter()).getBadgeCount(i), ((FragmentPagerAdapter) this.viewPager.getAdapter()).getItems().get(i).isShowDot());
                } else {
                    addTextTab(i, str);
                }
                i++;
            }
        } else {
            // This branch casts the existing children to NumTextView for the two badge adapter
            // types, which holds when addBadgeTab built them. Other adapters get no text refresh
            // here.
            while (i < this.tabCount) {
                String str = "" + adapter.getPageTitle(i);
                if (this.viewPager.getAdapter() instanceof TitlePagerAdapter) {
                    setTabContent((NumTextView) this.tabsContainer.getChildAt(i), i, str, ((TitlePagerAdapter) this.viewPager.getAdapter()).getBadgeCount(i));
                }
                if (this.viewPager.getAdapter() instanceof FragmentPagerAdapter) {
                    setTabContent((NumTextView) this.tabsContainer.getChildAt(i), i, str, ((FragmentPagerAdapter) this.viewPager.getAdapter()).getBadgeCount(i));
                }
                i++;
            }
        }
        updateTabStyles();
    }

    /**
     * Stores the typeface and style and applies them to every tab title at once.
     */
    public void setTypeface2(Typeface typeface, int i) {
        this.typeface = typeface;
        this.typefaceStyle = i;
        updateTabStyles();
    }

    @Override
    @SuppressLint("DrawAllocation")
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Edit mode and an empty strip skip the custom drawing, because there would be no tab to
        // measure.
        if (!isInEditMode() && this.tabCount != 0) {
            int height = getHeight();
            this.indicatorPaint.setColor(this.indicatorColor);
            View childAt = this.tabsContainer.getChildAt(this.currentPosition);
            float left = (float) childAt.getLeft();
            float right = (float) childAt.getRight();
            // While between pages, the indicator edges blend linearly toward the next tab. Tab 0
            // at 0–100 and tab 1 at 100–250 with offset 0.4 give 40–160. The last tab has no
            // successor, so it is drawn on its own.
            if (this.positionOffset > 0.0f && this.currentPosition < this.tabCount - 1) {
                childAt = this.tabsContainer.getChildAt(this.currentPosition + 1);
                float left2 = (float) childAt.getLeft();
                float right2 = (float) childAt.getRight();
                left = (left2 * this.positionOffset) + (left * (1.0f - this.positionOffset));
                right = (this.positionOffset * right2) + (right * (1.0f - this.positionOffset));
                childAt.getMeasuredWidth();
            }
            // Icon adapters get no indicator. The solid mode draws a short rounded bar centred
            // under the tab and raised by solidIndicatorPaddingBottom; the default mode fills the
            // tab width minus the side padding along the bottom edge.
            if (!(this.viewPager.getAdapter() instanceof TabIconProvider)) {
                if (this.solidIndicator && Build.VERSION.SDK_INT >= 21) {
                    // Halving uses integer division, so a width of 30 spans the centre ±15 and an
                    // odd width loses one pixel.
                    float center = (right + left) / 2.0f;
                    canvas.drawRoundRect(center - this.solidIndicatorWidth / 2, height - this.indicatorHeight - this.solidIndicatorPaddingBottom,
                            center + this.solidIndicatorWidth / 2, height - this.solidIndicatorPaddingBottom, 10.0f, 10.0f, this.indicatorPaint);
                } else if (this.solidIndicator) {
                    // Older API levels only offer the RectF variant of drawRoundRect
                    float center = (right + left) / 2.0f;
                    canvas.drawRoundRect(new RectF(center - this.solidIndicatorWidth / 2, height - this.indicatorHeight - this.solidIndicatorPaddingBottom,
                            center + this.solidIndicatorWidth / 2, height - this.solidIndicatorPaddingBottom), 10.0f, 10.0f, this.indicatorPaint);
                } else {
                    canvas.drawRect(left + this.tabPaddingLR, height - this.indicatorHeight, right - this.tabPaddingLR, height, this.indicatorPaint);
                }
            }
            // The same paint is recoloured for the line, so the indicator has to be drawn before
            // this point.
            this.indicatorPaint.setColor(this.underlineColor);
            if (!(this.viewPager.getAdapter() instanceof TabIconProvider)) {
                canvas.drawRect(0.0f, height - this.underlineHeight, this.tabsContainer.getWidth(), height, this.indicatorPaint);
            } else {
                // Icon tabs draw the line along the top edge
                canvas.drawRect(0.0f, 0.0f, this.tabsContainer.getWidth(), this.underlineHeight, this.indicatorPaint);
            }
            this.dividerPaint.setColor(this.dividerColor);
            // A divider goes at the right edge of every tab except the last, inset by
            // dividerPadding from the top and bottom.
            for (int i = 0; i < this.tabCount - 1; i++) {
                View tab = this.tabsContainer.getChildAt(i);
                canvas.drawLine(tab.getRight(), this.dividerPadding, tab.getRight(), height - this.dividerPadding, this.dividerPaint);
            }
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable parcelable) {
        SavedState savedState = (SavedState) parcelable;
        super.onRestoreInstanceState(savedState.getSuperState());
        // Only currentPosition comes back, which is the tab onDraw starts from. requestLayout
        // schedules a fresh pass.
        this.currentPosition = savedState.scrollPosition;
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable onSaveInstanceState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(onSaveInstanceState);
        savedState.scrollPosition = this.currentPosition;
        return savedState;
    }

    /**
     * Drawing-only setters store the value and invalidate, since onDraw reads these fields every
     * frame. Per-tab style setters call updateTabStyles instead.
     */
    public void setDividerColor(int i) {
        this.dividerColor = i;
        invalidate();
    }

    public void setDividerColorResource(int i) {
        this.dividerColor = getResources().getColor(i);
        invalidate();
    }

    public void setDividerPadding(int i) {
        this.dividerPadding = i;
        invalidate();
    }

    public void setIndicatorColor(int i) {
        this.indicatorColor = i;
        invalidate();
    }

    public void setIndicatorColorResource(int i) {
        this.indicatorColor = getResources().getColor(i);
        invalidate();
    }

    public void setIndicatorHeight(int i) {
        this.indicatorHeight = i;
        invalidate();
    }

    /**
     * Only stores the listener for forwarding and does not touch the pager, so it can be called
     * before or after setViewPager.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        this.pageChangeListener = onPageChangeListener;
    }

    public void setScrollOffset(int i) {
        this.scrollOffset = i;
        invalidate();
    }

    public void setShouldExpand(boolean z) {
        this.shouldExpand = z;
        // Existing tabs keep the layout they were created with. The new choice applies to tabs
        // that populateTabs creates afterwards.
        requestLayout();
    }

    public void setSolidIndicator(boolean z) {
        this.solidIndicator = z;
    }

    public void setSolidIndicatorPaddingBottom(int i) {
        this.solidIndicatorPaddingBottom = i;
        invalidate();
    }

    public void setSolidIndicatorWidth(int i) {
        this.solidIndicatorWidth = i;
        invalidate();
    }

    public void setTabBackground(int i) {
        this.tabBackgroundRes = i;
        updateTabStyles();
    }

    public void setTabPaddingDrawable(int i) {
        this.tabPaddingDrawable = i;
        updateTabStyles();
    }

    public void setTabPaddingLR(int i) {
        // The stored padding is the given value reduced by DensityUtils.dp2px(context, 8.0f), so
        // passing exactly that amount gives zero side padding.
        this.tabPaddingLR = i - DensityUtils.dp2px(getContext(), 8.0f);
        updateTabStyles();
    }

    public void setTabPaddingTB(int i) {
        this.tabPaddingTB = i;
        updateTabStyles();
    }

    public void setTabSelectedBold(boolean z) {
        this.tabSelectedBold = z;
        updateTabStyles();
    }

    public void setTextColorN(int i) {
        this.textColorNormal = i;
        updateTabStyles();
    }

    public void setTextColorS(int i) {
        this.textColorSelected = i;
        updateTabStyles();
    }

    public void setTextSize(int i) {
        this.textSize = i;
        updateTabStyles();
    }

    public void setUnderlineColor(int i) {
        this.underlineColor = i;
        invalidate();
    }

    public void setUnderlineColorResource(int i) {
        this.underlineColor = getResources().getColor(i);
        invalidate();
    }

    public void setUnderlineHeight(int i) {
        this.underlineHeight = i;
        invalidate();
    }

    /**
     * Must be called once the pager has an adapter, otherwise it throws IllegalStateException. It
     * takes the pager's page-change listener slot, so other listeners go through
     * setOnPageChangeListener here. It builds the tabs straight away.
     */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        if (viewPager.getAdapter() != null) {
            viewPager.setOnPageChangeListener(this.internalPageListener);
            populateTabs();
            return;
        }
        throw new IllegalStateException("ViewPager does not have adapter instance.");
    }
}
