/*
 * Keeps detached wheel item views for reuse. recycleItems walks a layout's children alongside
 * their item indexes, and each child whose index is outside the given range is removed and passed
 * to cacheView. cacheView files the view in one of two first-in-first-out lists: views whose index
 * is valid for the adapter, or any index on a cyclic wheel, go to cachedViews, and the rest go to
 * outOfRangeViews. getCachedView and getOutOfRangeView take views from the heads of those lists,
 * and clearAll empties both.
 */
package com.solrodor.libwheelview;

import android.view.View;
import android.widget.LinearLayout;

import java.util.LinkedList;
import java.util.List;

public class ViewRecycler
{
  private List<View> cachedViews;

  private List<View> outOfRangeViews;

  private WheelView wheelView;

  public ViewRecycler(WheelView paramWheelView)
  {
    this.wheelView = paramWheelView;
  }

  /**
   * Returns and removes the head of the list, or null when the list is missing or empty, so
   * callers must handle a null view.
   */
  private View pollView(List<View> paramList)
  {
    if ((paramList == null) || (paramList.size() <= 0))
      return null;
    View localView = paramList.get(0);
    paramList.remove(0);
    return localView;
  }

  /**
   * The list is created on first use, so callers must store the returned list; a null argument
   * yields a fresh one.
   */
  private List<View> addToList(View paramView, List<View> paramList)
  {
    if (paramList == null)
      paramList = new LinkedList();
    paramList.add(paramView);
    return paramList;
  }

  /**
   * Only the choice of list matters here. With 5 items, index 7 goes to outOfRangeViews on a
   * non-cyclic wheel and to cachedViews on a cyclic one.
   */
  private void cacheView(View paramView, int paramInt)
  {
    int i = this.wheelView.getViewAdapter().getItemsCount();
    if (((paramInt >= 0) && (paramInt < i)) || (this.wheelView.isCyclic()))
    {
      for (; paramInt < 0; paramInt += i);
      int k = paramInt % i;
      this.cachedViews = addToList(paramView, this.cachedViews);
      return;
    }
    this.outOfRangeViews = addToList(paramView, this.outOfRangeViews);
  }

  // Removes the children whose item index lies outside the range and returns the updated first index.
  public int recycleItems(LinearLayout paramLinearLayout, int paramInt, ItemsRange paramItemsRange)
  {
    // i is the position of the current child and j is its item index. Removing a child shifts the
    // next one into slot i, so i advances only when a child is kept, while j advances every time.
    // Example: first index 3, range 4..6 and children for items 3, 4 and 5 give one removal, and
    // the method returns 4.
    int i = 0;
    int j = paramInt;
    while (i < paramLinearLayout.getChildCount())
    {
      if (!paramItemsRange.contains(j))
      {
        cacheView(paramLinearLayout.getChildAt(i), j);
        paramLinearLayout.removeViewAt(i);
        // Only removals from the front move the first index; a child removed after a kept one
        // leaves it unchanged.
        if (i == 0)
          paramInt++;
      }
      else
      {
        i++;
      }
      j++;
    }
    return paramInt;
  }

  public View getCachedView()
  {
    return pollView(this.cachedViews);
  }

  public View getOutOfRangeView()
  {
    return pollView(this.outOfRangeViews);
  }

  public void clearAll()
  {
    if (this.cachedViews != null)
      this.cachedViews.clear();
    if (this.outOfRangeViews != null)
      this.outOfRangeViews.clear();
  }
}
