/*
 * Arranges its children in a grid of numbersPerLine columns, with optional gaps between columns
 * and between rows. onMeasure picks one cell width, measures every child to exactly that width,
 * and for a wrap_content height adds up the rows; onLayout then reads the first child's measured
 * size and places child i at row i / numbersPerLine and column i % numbersPerLine. Every cell
 * takes the first child's height, and in compact mode its width as well. The setters change these
 * settings and request a new layout.
 */
package com.evrario.lib_ui_view_menulayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

public final class MenuLayout extends ViewGroup {
  /**
   * Column count; it divides both cell widths and row counts, so it must be positive.
   */
  private int numbersPerLine = 3;
  /**
   * Cell size shared by every child, set in onLayout from the first child.
   */
  private int childHeight;
  private int childWidth;
  /**
   * Gap sizes in pixels, between columns and between rows respectively.
   */
  private float deviderHorizontal;
  private float deviderVertical;
  /**
   * When true, cells keep the first child's own width and each row is centered instead of spread
   * across the full width.
   */
  private boolean isCompact;
  
  public MenuLayout(Context context, AttributeSet attr, int defStyleAttr) {
    super(context, attr, defStyleAttr);
    TypedArray array = context.obtainStyledAttributes(attr, R.styleable.MenuLayout);
    numbersPerLine = array.getInt(R.styleable.MenuLayout_numberperline, 3);
    deviderHorizontal = array.getDimension(R.styleable.MenuLayout_deviderWidthHorizontal, 0f);
    deviderVertical = array.getDimension(R.styleable.MenuLayout_deviderWidthVertical, 0f);
    isCompact = array.getBoolean(R.styleable.MenuLayout_isCompact, false);
    array.recycle();
  }
  
  public MenuLayout(Context context) {
    this(context, null, 0);
  }

  public MenuLayout(Context context, AttributeSet attr) {
    this(context, attr, 0);
  }

  @Override
  protected void measureChild(View child, int parentWidthMeasureSpec,
                                 int parentHeightMeasureSpec) {
    Log.e("menulayout", "measurechild");
    // Padding is passed as 0; in non-compact mode the exact width spec from onMeasure already
    // excludes padding and dividers.
    ViewGroup.LayoutParams params = child.getLayoutParams();
    child.measure(getChildMeasureSpec(parentWidthMeasureSpec, 0, params.width),
            getChildMeasureSpec(parentHeightMeasureSpec, 0, params.height));
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    Log.e("menulayout", "onlayout");
    if(getChildCount() > 0) {
      // With width 300, no padding, 3 per line and a 15-pixel divider, a non-compact cell is (300
      // - 30) / 3 = 90 pixels wide.
      childWidth = isCompact ? getChildAt(0).getMeasuredWidth() :
              (int)((getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - (numbersPerLine - 1) * deviderHorizontal) / numbersPerLine);
      childHeight = getChildAt(0).getMeasuredHeight();
    }
    int childCount = getChildCount();
    // lay children out in a grid; in compact mode the rows are centered horizontally
    for (int i = 0; i < childCount; i++) {
      int top = (int) (getPaddingTop() + (i / numbersPerLine) * (childHeight + deviderVertical));
      // Compact example: width 300 with 80-pixel cells starts rows at (300 - 240 - 30) / 2 = 15,
      // so child 4 (row 1, column 1) sits at left 15 + 95 = 110; this centering uses the full
      // measured width, not the padded width.
      int left = (int) (isCompact ? ((this.getMeasuredWidth() - this.childWidth * numbersPerLine -
              (numbersPerLine - 1) * deviderHorizontal) / 2) + (i % numbersPerLine) * (childWidth + deviderHorizontal) :
              getPaddingLeft() + (i % numbersPerLine) * (childWidth + deviderHorizontal));
      getChildAt(i).layout(left, top, left + childWidth, top + childHeight);
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int width = MeasureSpec.getSize(widthMeasureSpec);
    int height = MeasureSpec.getSize(heightMeasureSpec);
    // A compact first child with a fixed layout width sets every cell's width; match_parent and
    // wrap_content are negative constants, so they fall back to an equal share.
    int unitWidth = isCompact && (getChildCount() > 0) && (getChildAt(0).getLayoutParams().width >= 0) ?
            getChildAt(0).getLayoutParams().width :
            (int) ((width - getPaddingLeft() - getPaddingRight() - (numbersPerLine - 1) * deviderHorizontal) / numbersPerLine);
    // Every child is forced to exactly that width while receiving the parent's own height spec.
    measureChildren(MeasureSpec.makeMeasureSpec(unitWidth, MeasureSpec.EXACTLY),
            heightMeasureSpec);
    // The row count rounds up: 7 children at 3 per line gives (7 + 2) / 3 = 3 rows and 2 dividers.
    // The row height is the first child's measured height, as in onLayout.
    if(getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
      // height of all rows plus the dividers between them
      height = getChildCount() > 0 ? (int) (((getChildCount() + numbersPerLine - 1) / numbersPerLine - 1) * deviderVertical
              + ((getChildCount() + numbersPerLine - 1) / numbersPerLine) * getChildAt(0).getMeasuredHeight()
              + getPaddingTop() + getPaddingBottom()) : getPaddingTop() + getPaddingBottom();
      setMeasuredDimension(width, height);
    }else{
      // Any height other than wrap_content uses the platform's default measurement.
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
  }

  /**
   * Each setter only stores its value and requests a new measure and layout pass, which rebuilds
   * the grid from it.
   */
  public final void setDeviderHorizontal(float px) {
    this.deviderHorizontal = px;
    requestLayout();
  }

  public final void setDeviderVertical(float px) {
    this.deviderVertical = px;
    requestLayout();
  }

  public final void setNumberPerLine(int number) {
    Log.e("menulayout", "setNumberPerLine");
    this.numbersPerLine = number;
    requestLayout();
  }

  public final void setIsCompact(boolean iscompact) {
    this.isCompact = iscompact;
    requestLayout();
  }
}
