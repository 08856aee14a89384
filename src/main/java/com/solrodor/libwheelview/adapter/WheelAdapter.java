/*
 * Contract a wheel uses to get item views by index, a view for empty slots and the item count, and
 * to register observers for data changes; getView and getEmptyView accept a view to reuse, or
 * null.
 */
package com.solrodor.libwheelview.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public abstract interface WheelAdapter
{
  public abstract void registerDataSetObserver(DataSetObserver paramDataSetObserver);

  public abstract View getView(int paramInt, View paramView, ViewGroup paramViewGroup);

  public abstract View getEmptyView(View paramView, ViewGroup paramViewGroup);

  public abstract void unregisterDataSetObserver(DataSetObserver paramDataSetObserver);

  public abstract int getItemsCount();
}
