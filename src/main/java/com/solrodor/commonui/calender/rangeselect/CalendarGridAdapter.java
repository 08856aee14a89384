/*
 * Fills the day cells of one month grid from a list of CalendarDay objects. Each cell is sized,
 * coloured and given a click handler according to the day's selectable flag and DayState. A count
 * for each day is looked up in a static map shared by every adapter instance. The adapter keeps
 * its own copy of the list, so callers must call setDays again after changing the selection state
 * to redraw the grid.
 */
package com.solrodor.commonui.calender.rangeselect;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrodor.commonui.CommonUiResources;
import com.solrodor.commonui.DensityUtils;
import com.solrodor.commonui.calender.DayType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CalendarGridAdapter extends BaseAdapter implements Serializable {
    /**
     * Owned by the adapter; setDays replaces its contents instead of keeping the caller's list.
     */
    private List<CalendarDay> days = new ArrayList<>();
    private Context context;
    private int selectedBackground;
    private int defaultBackground;
    private View.OnClickListener itemClickListener;
    /**
     * Static, so one setCountMap call affects every grid and every month page until it is
     * replaced. A null map hides all counts.
     */
    private static HashMap<String, String> countMap;

    /** The order count of each day, keyed as CalendarDay.toDateKey gives it. */
    public static void setCountMap(HashMap<String, String> counts) {
        countMap = counts;
    }

    public CalendarGridAdapter(Context context) {
        this.context = context;
    }

    public void setBackgrounds(int selectedBackground, int defaultBackground) {
        this.selectedBackground = selectedBackground;
        this.defaultBackground = defaultBackground;
    }

    public void setItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Clears first, so a null or empty list leaves an empty grid rather than the old days. It then
     * refreshes the GridView.
     */
    public void setDays(List<CalendarDay> list){
        this.days.clear();
        if(list != null && list.size() > 0){
            days.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return days.size();
    }

    @Override
    public Object getItem(int position) {
        // Guards the range so that getView can treat a null result as "nothing to draw".
        if(position >= 0 && position < days.size()){
            return days.get(position);
        }else{
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if(convertView == null){
            viewHolder = new ViewHolder();
            // On first use, each cell is inflated and its three child views are cached in a
            // ViewHolder stored as the view's tag. Recycled views skip this and reuse the holder.
            convertView = View.inflate(context, CommonUiResources.Layout.calendar_grid_item, null);
            viewHolder.dayLayout = convertView.findViewById(CommonUiResources.Id.ll_item_calendar);
            viewHolder.dayText = convertView.findViewById(CommonUiResources.Id.calendar_grid_item_tv);
            viewHolder.countText = convertView.findViewById(CommonUiResources.Id.calendar_grid_item_tv_count);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) viewHolder.dayLayout.getLayoutParams();
            //Gridview 有6行 7列
            //width = screenWidth / 7
            //height = screenWidth / 7

            params.height = DensityUtils.getScreenWidth(context) / 7;
            // Integer division of the screen width by 7 makes square cells that fill 7 columns.
            // For example, 1080 px gives 154 px cells, with the leftover 2 px unused.
            params.width = DensityUtils.getScreenWidth(context) / 7;
            viewHolder.dayLayout.setLayoutParams(params);

            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        CalendarDay day = (CalendarDay) getItem(position);
        if(day != null) {
            // The day is stored on the clickable layout so that the shared click listener in
            // CalendarMonthView can tell which day was tapped.
            viewHolder.dayLayout.setTag(day);
            viewHolder.dayText.setText(day.day + "");
            // Reset to visible on every bind, because a recycled view may have been set to GONE
            // for a day with no count.
            viewHolder.countText.setVisibility(View.VISIBLE);
            // For days outside the current month, the number, the count and the click handler are
            // cleared. The selectable branches below still run afterwards and apply their
            // background, listener and count.
            if (day.type != DayType.currentMonth) {
                viewHolder.dayText.setText("");
                viewHolder.countText.setText("");
                viewHolder.dayLayout.setOnClickListener(null);
            }
            if(day.selectable) {
                // SINGLE, HEAD, TAIL and IN are all drawn the same way: the selected background,
                // white text and a white count.
                if (day.state == CalendarDay.DayState.SINGLE) {
                    viewHolder.dayLayout.setBackgroundResource(selectedBackground);
                    viewHolder.dayLayout.setOnClickListener(itemClickListener);
                    viewHolder.dayText.setTextColor(context.getResources().getColor(CommonUiResources.Color2.white));
                    // The count shows only when the map holds a non-empty string for this day's
                    // key. For example, "5" shows "5单" and "0" shows "0单". A missing or empty
                    // value hides the count view.
                    if (countMap != null && !TextUtils.isEmpty(countMap.get(day.toDateKey()))) {
                        if ("0".equals(countMap.get(day.toDateKey())) || TextUtils.isEmpty(countMap.get(day.toDateKey()))) {
                            viewHolder.countText.setText("0单");
                        } else {
                            viewHolder.countText.setText(countMap.get(day.toDateKey()) + "单");
                        }
                    } else {
                        viewHolder.countText.setVisibility(View.GONE);
                    }
                    viewHolder.countText.setTextColor(context.getResources().getColor(CommonUiResources.Color2.white));

                } else if (day.state == CalendarDay.DayState.HEAD) {
                    viewHolder.dayLayout.setBackgroundResource(selectedBackground);
                    viewHolder.dayLayout.setOnClickListener(itemClickListener);
                    viewHolder.dayText.setTextColor(context.getResources().getColor(CommonUiResources.Color2.white));
                    if (countMap != null && !TextUtils.isEmpty(countMap.get(day.toDateKey()))) {
                        if ("0".equals(countMap.get(day.toDateKey())) || TextUtils.isEmpty(countMap.get(day.toDateKey()))) {
                            viewHolder.countText.setText("0单");
                        } else {
                            viewHolder.countText.setText(countMap.get(day.toDateKey()) + "单");
                        }
                    } else {
                        viewHolder.countText.setVisibility(View.GONE);
                    }
                    viewHolder.countText.setTextColor(context.getResources().getColor(CommonUiResources.Color2.white));
                } else if (day.state == CalendarDay.DayState.TAIL) {
                    viewHolder.dayLayout.setBackgroundResource(selectedBackground);
                    viewHolder.dayLayout.setOnClickListener(itemClickListener);
                    viewHolder.dayText.setTextColor(context.getResources().getColor(CommonUiResources.Color2.white));
                    if (countMap != null && !TextUtils.isEmpty(countMap.get(day.toDateKey()))) {
                        if ("0".equals(countMap.get(day.toDateKey())) || TextUtils.isEmpty(countMap.get(day.toDateKey()))) {
                            viewHolder.countText.setText("0单");
                        } else {
                            viewHolder.countText.setText(countMap.get(day.toDateKey()) + "单");
                        }
                    } else {
                        viewHolder.countText.setVisibility(View.GONE);
                    }
                    viewHolder.countText.setTextColor(context.getResources().getColor(CommonUiResources.Color2.white));
                } else if (day.state == CalendarDay.DayState.IN) {
                    viewHolder.dayLayout.setBackgroundResource(selectedBackground);
                    viewHolder.dayLayout.setOnClickListener(itemClickListener);
                    viewHolder.dayText.setTextColor(context.getResources().getColor(CommonUiResources.Color2.white));
                    if (countMap != null && !TextUtils.isEmpty(countMap.get(day.toDateKey()))) {
                        if ("0".equals(countMap.get(day.toDateKey())) || TextUtils.isEmpty(countMap.get(day.toDateKey()))) {
                            viewHolder.countText.setText("0单");
                        } else {
                            viewHolder.countText.setText(countMap.get(day.toDateKey()) + "单");
                        }
                    } else {
                        viewHolder.countText.setVisibility(View.GONE);
                    }
                    viewHolder.countText.setTextColor(context.getResources().getColor(CommonUiResources.Color2.white));
                } else if (day.state == CalendarDay.DayState.NOT) {
                    viewHolder.dayLayout.setBackgroundColor(context.getResources().getColor(CommonUiResources.Color2.white));
                    viewHolder.dayLayout.setOnClickListener(itemClickListener);
                    viewHolder.dayLayout.setBackgroundResource(CommonUiResources.Drawable2.calendar_grid_item_normal_selector);
                    viewHolder.dayText.setTextColor(Color.parseColor("#333333"));
                    if (countMap != null && !TextUtils.isEmpty(countMap.get(day.toDateKey()))) {
                        if ("0".equals(countMap.get(day.toDateKey())) || TextUtils.isEmpty(countMap.get(day.toDateKey()))) {
                            viewHolder.countText.setText("0单");
                            viewHolder.countText.setTextColor(context.getResources().getColor(CommonUiResources.Color2.gray));
                        } else {
                            viewHolder.countText.setText(countMap.get(day.toDateKey()) + "单");
                            viewHolder.countText.setTextColor(context.getResources().getColor(CommonUiResources.Color2.red));
                        }
                    } else {
                        viewHolder.countText.setVisibility(View.GONE);
                    }
                }
            }else {
                // Days that cannot be picked are drawn with light-gray text, no click handler and
                // an empty count, whatever their state.
                viewHolder.dayLayout.setBackgroundResource(CommonUiResources.Color2.white);
                viewHolder.dayText.setTextColor(Color.parseColor("#d9d9d9"));
                viewHolder.dayLayout.setOnClickListener(null);
                viewHolder.countText.setText("");
            }

        }
        return convertView;
    }

    /**
     * Caches the cell's views so a recycled cell does not need findViewById again.
     */
    private class ViewHolder{
        LinearLayout dayLayout;
        TextView dayText;
        TextView countText;
    }
}
