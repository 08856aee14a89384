/*
 * Builds wheel item views that show text. getView inflates or reuses a view, finds its TextView,
 * fills it from getItemText and styles the item at currentIndex with the selected size in fake
 * bold. Each distinct TextView it styles is kept in itemViews, which callers read through
 * getItemViews. setCurrentIndex changes the selected styling only for views bound afterwards, and
 * empty slots come from getEmptyView using emptyResourceId.
 */
package com.solrodor.libwheelview.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrodor.libwheelview.R;

import java.util.ArrayList;

public abstract class TextWheelAdapter extends BaseWheelAdapter
{
  /**
   * These sizes belong to each instance and are set by its constructor.
   */
  private int textSize = 12;
  private int selectedTextSize = 14;
  protected Context context;
  protected int emptyResourceId;
  protected int itemResourceId;
  protected int textViewResourceId;
  protected LayoutInflater inflater;
  private int textColor = -15724528;
  private int itemTextSize = 24;
  private int currentIndex = 0;
  private ArrayList<View> itemViews = new ArrayList();

  /**
   * The arguments are the item layout, the TextView id, the selected index, the selected text size
   * and the normal text size. emptyResourceId stays 0, so getEmptyView returns null unless a
   * subclass sets it.
   */
  protected TextWheelAdapter(Context paramContext, int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5)
  {
    this.context = paramContext;
    this.itemResourceId = paramInt1;
    this.textViewResourceId = paramInt2;
    this.currentIndex = paramInt3;
    selectedTextSize = paramInt4;
    textSize = paramInt5;
    this.inflater = ((LayoutInflater)paramContext.getSystemService("layout_inflater"));
  }

  /**
   * An id of -1 makes a plain TextView, 0 makes no view, and any other value is inflated as a
   * layout without being attached to the parent.
   */
  private View createView(int paramInt, ViewGroup paramViewGroup)
  {
    switch (paramInt)
    {
    default:
      return this.inflater.inflate(paramInt, paramViewGroup, false);
    case -1:
      return new TextView(this.context);
    case 0:
    }
    return null;
  }

  /**
   * With id 0 the view itself must be a TextView, or null is returned. Otherwise the id is looked
   * up inside the view; a missing id yields null, and a view that is not a TextView throws
   * IllegalStateException.
   */
  private TextView getTextView(View paramView, int paramInt)
  {
    Log.e("gege", "->" + textSize);
    try
    {
      if ((paramInt != 0) || (!(paramView instanceof TextView)))
      {
        if (paramInt == 0)
          return null;
        paramView = paramView.findViewById(paramInt);
      }
      return (TextView)paramView;
    }
    catch (ClassCastException localClassCastException)
    {
      Log.e("AbstractWheelAdapter", "You must supply a resource ID for a TextView");
      throw new IllegalStateException("AbstractWheelAdapter requires the resource ID to be a TextView", localClassCastException);
    }
  }

  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    // An index outside 0 to count minus 1 returns null instead of a view.
    if ((paramInt >= 0) && (paramInt < getItemsCount()))
    {
      if (paramView == null)
        paramView = createView(this.itemResourceId, paramViewGroup);
      TextView localTextView = getTextView(paramView, this.textViewResourceId);
      // The contains check keeps each reused TextView listed once, so the list grows only when new
      // views are built.
      if (!this.itemViews.contains(localTextView))
        this.itemViews.add(localTextView);
      if (localTextView != null)
      {
        localTextView.setText("" + getItemText(paramInt));
        // With currentIndex 2, item 2 gets selectedTextSize in fake bold, and every other item
        // gets textSize with fake bold turned off.
        if (paramInt == this.currentIndex)
        {
          localTextView.setTextSize(selectedTextSize);
          localTextView.setTextSize(1, selectedTextSize);
          localTextView.getPaint().setFakeBoldText(true);
        }
        else
        {
          localTextView.setTextSize(textSize);
          localTextView.setTextSize(1, textSize);
          localTextView.getPaint().setFakeBoldText(false);
        }
        localTextView.setTextColor(this.context.getResources().getColor(R.color.color_333333));
        // With itemResourceId -1, the plain TextView then gets the empty-view styling, which
        // overrides the color and size set just above.
        if (this.itemResourceId == -1)
          configureEmptyView(localTextView);
      }
      return paramView;
    }
    return null;
  }

  @Override
  public View getEmptyView(View paramView, ViewGroup paramViewGroup)
  {
    if (paramView == null)
      paramView = createView(this.emptyResourceId, paramViewGroup);
    // Only a plain TextView built for id -1 gets the default styling; inflated layouts keep their
    // own.
    if ((this.emptyResourceId == -1) && ((paramView instanceof TextView)))
      configureEmptyView((TextView)paramView);
    return paramView;
  }

  public ArrayList<View> getItemViews()
  {
    return this.itemViews;
  }

  protected abstract CharSequence getItemText(int paramInt);

  /**
   * Views already built keep their old styling until getView binds them again.
   */
  public void setCurrentIndex(int paramInt)
  {
    this.currentIndex = paramInt;
  }

  protected void configureEmptyView(TextView paramTextView)
  {
    paramTextView.setTextColor(this.textColor);
    paramTextView.setGravity(17);
    paramTextView.setTextSize(this.itemTextSize);
    paramTextView.setLines(1);
    paramTextView.setTypeface(Typeface.SANS_SERIF, 1);
  }
}
