/*
 * Binds a list of CalendarDay cells to a grid of 45dp square views. Each cell shows the day
 * number, an optional per-day order count, and a style chosen from the day's month type and its
 * enabled and selected flags. The count map is static, so one setDayCounts call feeds every
 * adapter instance. Each bound cell's container carries its CalendarDay as a tag and gets the
 * listener from setOnDayClickListener, which is how a click handler learns which day was tapped.
 */
package com.solrodor.commonui.calender;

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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CalendarGridAdapter extends BaseAdapter implements Serializable {

	/**
	 * Static and shared by all instances; while it is null, every enabled cell hides its count
	 * line.
	 */
	private static HashMap<String, String> dayCounts;
	/**
	 * The adapter owns this list: setDays clears and refills it, so the caller's list object is
	 * never kept.
	 */
	private List<CalendarDay> days = new ArrayList<>();
	/**
	 * Used only for days that are both enabled and selected; it stays zero until setSelectedStyle
	 * is called.
	 */
	private int selectedBackgroundRes;
	private int selectedTextColor;
	private View.OnClickListener clickListener;
	private Context context;
	
	/** The order count of each day, keyed as CalendarDay.getDateString gives it (yyyyMMdd). */
	public static void setDayCounts(HashMap<String, String> counts) {
		dayCounts = counts;
	}

	public CalendarGridAdapter(Context context) {
		this.context = context;
	}
	
	public void setSelectedStyle(int backgroundRes, int textColor) {
		this.selectedBackgroundRes = backgroundRes;
		this.selectedTextColor = textColor;
	}
	
	public void setOnDayClickListener(View.OnClickListener listener) {
		this.clickListener = listener;
	}
	
	/**
	 * A null or empty list leaves the grid empty, and notifyDataSetChanged makes the grid rebind
	 * every cell.
	 */
	public void setDays(List<CalendarDay> days) {
		this.days.clear();
		if (days != null && days.size() > 0) {
			this.days.addAll(days);
		}
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return days.size();
	}

	@Override
	public Object getItem(int position) {
		// Out-of-range positions give null, and getView then returns the view without binding
		// anything to it.
		if (position >= 0 && position < days.size()) {
			return days.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, CommonUiResources.Layout.calendar_grid_item, null);
			holder.container = (LinearLayout)convertView.findViewById(CommonUiResources.Id.ll_item_calendar);
			holder.dayText = (TextView)convertView.findViewById(CommonUiResources.Id.calendar_grid_item_tv);

			holder.countText = (TextView)convertView.findViewById(CommonUiResources.Id.calendar_grid_item_tv_count);
			// The cast assumes the container sits in a FrameLayout in the item layout. Its size is
			// set only on first inflation, because recycled views keep it.
			FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.container.getLayoutParams();
			layoutParams.height = DensityUtils.dp2px(context,45);
			layoutParams.width = DensityUtils.dp2px(context,45);
			holder.container.setLayoutParams(layoutParams);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder)convertView.getTag();
		}
		CalendarDay data = (CalendarDay) getItem(position);
		if(data != null) {
			// CalendarView's click listener reads this tag to find the tapped day.
			holder.container.setTag(data);
			// Reset here because a recycled view may have had its count hidden by an earlier
			// binding.
			holder.countText.setVisibility(View.VISIBLE);
			holder.dayText.setText(data.day + "");
			// Cells from the neighbouring months show no number and no count, and their listener
			// is removed.
			if (data.type != DayType.currentMonth) {
				holder.dayText.setText("");
				holder.countText.setText("");
				holder.container.setOnClickListener(null);
			}
			if(data.enabled) {
				if(data.selected) {
				    holder.container.setBackgroundResource(selectedBackgroundRes);
					holder.dayText.setTextColor(context.getResources().getColor(CommonUiResources.Color2.white));
					// A count of "3" shows as "3单", and "0" shows as "0单". A missing or empty
					// entry hides the count line instead.
					if (dayCounts != null && !TextUtils.isEmpty(dayCounts.get(data.getDateString()))) {
						if ("0".equals(dayCounts.get(data.getDateString()))
								|| TextUtils.isEmpty(dayCounts.get(data.getDateString()))) {
							holder.countText.setText("0单");
						} else {
							holder.countText.setText(dayCounts.get(data.getDateString()) + "单");
						}
					}else {
						holder.countText.setVisibility(View.GONE);
					}
					holder.container.setOnClickListener(clickListener);
					holder.countText.setTextColor(context.getResources().getColor(CommonUiResources.Color2.white));
				}else{
					holder.container.setBackgroundColor(context.getResources().getColor(CommonUiResources.Color2.white));
					holder.dayText.setTextColor(Color.parseColor("#333333"));
					holder.container.setOnClickListener(clickListener);
					// Unlike in the selected branch, the color carries meaning here: a count of
					// "0" is gray and any other count is red.
					if (dayCounts != null && !TextUtils.isEmpty(dayCounts.get(data.getDateString()))) {
						if ("0".equals(dayCounts.get(data.getDateString()))
								|| TextUtils.isEmpty(dayCounts.get(data.getDateString()))) {
							holder.countText.setText("0单");
							holder.countText.setTextColor(context.getResources().getColor(CommonUiResources.Color2.gray));
						} else {
							holder.countText.setText(dayCounts.get(data.getDateString()) + "单");
							holder.countText.setTextColor(context.getResources().getColor(CommonUiResources.Color2.red));
						}
					}else{
						holder.countText.setVisibility(View.GONE);
					}

					// This is set after the white color, so the selector is the background the
					// cell ends up with.
					holder.container.setBackgroundResource(CommonUiResources.Drawable2.calendar_grid_item_normal_selector);

				}
			}else{
			    // Disabled days show a light gray number and no count, and they have no click
			    // listener.
			    holder.container.setBackgroundResource(CommonUiResources.Color2.white);
                holder.dayText.setTextColor(Color.parseColor("#d9d9d9"));
                holder.container.setOnClickListener(null);
                holder.countText.setText("");
			}
			
		}
		return convertView;
	}

	private class ViewHolder {
		LinearLayout container;
		TextView dayText;
		TextView countText;
	}
}
