/*
 * Maps eleven item layout resources to their binding classes. getDataBinder turns a layout
 * resource id into a small local code through layoutCodes, then the switch on that code checks the
 * root view's tag, and a matching tag yields a new binding for that view. getLayoutId runs the
 * other way, from a tag string to a resource id, and convertBrIdToString turns a binding variable
 * id into its name. All three lookup tables are filled once in static initializers and are only
 * read afterwards.
 */
package com.evrario.havitms;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evrario.havitms.databinding.ItemHistoryDetailCitySiteBindingImpl;
import com.evrario.havitms.databinding.ItemHistoryDetailFooterBindingImpl;
import com.evrario.havitms.databinding.ItemHistoryDetailHeaderBindingImpl;
import com.evrario.havitms.databinding.ItemHistoryDetailRouteSiteBindingImpl;
import com.evrario.havitms.databinding.ItemWorkscheduleCitySiteBindingImpl;
import com.evrario.havitms.databinding.ItemWorkscheduleInfoBindingImpl;
import com.evrario.havitms.databinding.ItemWorkscheduleRouteSiteBindingImpl;
import com.evrario.havitms.databinding.ItemWorkscheduleSplit1BindingImpl;
import com.evrario.havitms.databinding.ItemWorkscheduleSplit2BindingImpl;
import com.evrario.havitms.databinding.ItemWorkscheduleSubTitleBindingImpl;
import com.evrario.havitms.databinding.ItemWorkscheduleTitleBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because layoutCodes returns 0 for a resource id it does not hold, so 0
   * must stay free to mean an unknown layout. Adding a layout needs a new code here, an entry in
   * layoutCodes, a switch case and a tag entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ITEMHISTORYDETAILCITYSITE = 1;

  private static final int LAYOUT_ITEMHISTORYDETAILFOOTER = 2;

  private static final int LAYOUT_ITEMHISTORYDETAILHEADER = 3;

  private static final int LAYOUT_ITEMHISTORYDETAILROUTESITE = 4;

  private static final int LAYOUT_ITEMWORKSCHEDULECITYSITE = 5;

  private static final int LAYOUT_ITEMWORKSCHEDULEINFO = 6;

  private static final int LAYOUT_ITEMWORKSCHEDULEROUTESITE = 7;

  private static final int LAYOUT_ITEMWORKSCHEDULESPLIT1 = 8;

  private static final int LAYOUT_ITEMWORKSCHEDULESPLIT2 = 9;

  private static final int LAYOUT_ITEMWORKSCHEDULESUBTITLE = 10;

  private static final int LAYOUT_ITEMWORKSCHEDULETITLE = 11;

  /**
   * Keyed by R.layout resource id and valued by the local codes above. The initial capacity of 11
   * matches the entries put in below.
   */
  private static final SparseIntArray layoutCodes = new SparseIntArray(11);

  static {
    layoutCodes.put(R.layout.item_history_detail_city_site, LAYOUT_ITEMHISTORYDETAILCITYSITE);
    layoutCodes.put(R.layout.item_history_detail_footer, LAYOUT_ITEMHISTORYDETAILFOOTER);
    layoutCodes.put(R.layout.item_history_detail_header, LAYOUT_ITEMHISTORYDETAILHEADER);
    layoutCodes.put(R.layout.item_history_detail_route_site, LAYOUT_ITEMHISTORYDETAILROUTESITE);
    layoutCodes.put(R.layout.item_workschedule_city_site, LAYOUT_ITEMWORKSCHEDULECITYSITE);
    layoutCodes.put(R.layout.item_workschedule_info, LAYOUT_ITEMWORKSCHEDULEINFO);
    layoutCodes.put(R.layout.item_workschedule_route_site, LAYOUT_ITEMWORKSCHEDULEROUTESITE);
    layoutCodes.put(R.layout.item_workschedule_split_1, LAYOUT_ITEMWORKSCHEDULESPLIT1);
    layoutCodes.put(R.layout.item_workschedule_split_2, LAYOUT_ITEMWORKSCHEDULESPLIT2);
    layoutCodes.put(R.layout.item_workschedule_sub_title, LAYOUT_ITEMWORKSCHEDULESUBTITLE);
    layoutCodes.put(R.layout.item_workschedule_title, LAYOUT_ITEMWORKSCHEDULETITLE);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list holds exactly one entry, the mapper from the library's baseAdapters package,
    // offered as a dependency alongside this one.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id not in InnerBrLookup, so any id other than 0 or 1
    // yields null rather than an exception.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id not in layoutCodes gives 0, which skips the whole block and returns null.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view without a tag cannot be matched to its layout, so it fails at once with a
      // RuntimeException instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the exact string layout/<name>_0 for its own layout, the same
      // strings InnerLayoutIdLookup maps back. For example, layoutId
      // R.layout.item_workschedule_info gives code 6, and a tag of layout/item_workschedule_info_0
      // then builds an ItemWorkscheduleInfoBindingImpl. Any other non-null tag throws
      // IllegalArgumentException naming the received tag.
      switch(localizedLayoutId) {
        case  LAYOUT_ITEMHISTORYDETAILCITYSITE: {
          if ("layout/item_history_detail_city_site_0".equals(tag)) {
            return new ItemHistoryDetailCitySiteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_history_detail_city_site is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHISTORYDETAILFOOTER: {
          if ("layout/item_history_detail_footer_0".equals(tag)) {
            return new ItemHistoryDetailFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_history_detail_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHISTORYDETAILHEADER: {
          if ("layout/item_history_detail_header_0".equals(tag)) {
            return new ItemHistoryDetailHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_history_detail_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHISTORYDETAILROUTESITE: {
          if ("layout/item_history_detail_route_site_0".equals(tag)) {
            return new ItemHistoryDetailRouteSiteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_history_detail_route_site is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWORKSCHEDULECITYSITE: {
          if ("layout/item_workschedule_city_site_0".equals(tag)) {
            return new ItemWorkscheduleCitySiteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_workschedule_city_site is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWORKSCHEDULEINFO: {
          if ("layout/item_workschedule_info_0".equals(tag)) {
            return new ItemWorkscheduleInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_workschedule_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWORKSCHEDULEROUTESITE: {
          if ("layout/item_workschedule_route_site_0".equals(tag)) {
            return new ItemWorkscheduleRouteSiteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_workschedule_route_site is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWORKSCHEDULESPLIT1: {
          if ("layout/item_workschedule_split_1_0".equals(tag)) {
            return new ItemWorkscheduleSplit1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_workschedule_split_1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWORKSCHEDULESPLIT2: {
          if ("layout/item_workschedule_split_2_0".equals(tag)) {
            return new ItemWorkscheduleSplit2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_workschedule_split_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWORKSCHEDULESUBTITLE: {
          if ("layout/item_workschedule_sub_title_0".equals(tag)) {
            return new ItemWorkscheduleSubTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_workschedule_sub_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWORKSCHEDULETITLE: {
          if ("layout/item_workschedule_title_0".equals(tag)) {
            return new ItemWorkscheduleTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_workschedule_title is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for resource ids missing from layoutCodes, since every code that table holds
    // has a case that either returns a binding or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array gives null before any lookup, so views[0] below is never read out of
    // bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and a missing tag throws just as in the single-view
      // overload.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No binding is built from a view array here, so every path through this method that does not
    // throw ends with null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 instead of reaching HashMap.get. An unknown tag also returns 0, so
    // callers cannot tell the two cases apart.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing happens only after the null check, so a missing key gives 0 rather than a
    // NullPointerException. For example, layout/item_workschedule_title_0 returns
    // R.layout.item_workschedule_title.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Kept in a nested class so its table is filled the first time convertBrIdToString reads it, not
   * when the outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Id 0 names _all and id 1 names data. No other ids are stored, although the capacity allows
      // three.
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Each key is the tag string that getDataBinder checks for the same layout. The two must
     * change together to keep the tag-to-id and id-to-binding paths consistent.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(11);

    static {
      sKeys.put("layout/item_history_detail_city_site_0", R.layout.item_history_detail_city_site);
      sKeys.put("layout/item_history_detail_footer_0", R.layout.item_history_detail_footer);
      sKeys.put("layout/item_history_detail_header_0", R.layout.item_history_detail_header);
      sKeys.put("layout/item_history_detail_route_site_0", R.layout.item_history_detail_route_site);
      sKeys.put("layout/item_workschedule_city_site_0", R.layout.item_workschedule_city_site);
      sKeys.put("layout/item_workschedule_info_0", R.layout.item_workschedule_info);
      sKeys.put("layout/item_workschedule_route_site_0", R.layout.item_workschedule_route_site);
      sKeys.put("layout/item_workschedule_split_1_0", R.layout.item_workschedule_split_1);
      sKeys.put("layout/item_workschedule_split_2_0", R.layout.item_workschedule_split_2);
      sKeys.put("layout/item_workschedule_sub_title_0", R.layout.item_workschedule_sub_title);
      sKeys.put("layout/item_workschedule_title_0", R.layout.item_workschedule_title);
    }
  }
}
