/*
 * Base for wheel adapters: it keeps registered DataSetObserver instances in a list created on
 * demand and supplies no empty view by default, leaving the items to subclasses.
 */
package com.solrodor.libwheelview.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;
import java.util.List;

public abstract class BaseWheelAdapter
  implements WheelAdapter
{
  /**
   * Stays null until the first registration, and unregistering before then does nothing.
   */
  private List<DataSetObserver> observers;

  @Override
  public View getEmptyView(View paramView, ViewGroup paramViewGroup)
  {
    return null;
  }

  @Override
  public void registerDataSetObserver(DataSetObserver paramDataSetObserver)
  {
    if (this.observers == null)
      this.observers = new LinkedList();
    this.observers.add(paramDataSetObserver);
  }

  @Override
  public void unregisterDataSetObserver(DataSetObserver paramDataSetObserver)
  {
    if (this.observers != null)
      this.observers.remove(paramDataSetObserver);
  }
}
