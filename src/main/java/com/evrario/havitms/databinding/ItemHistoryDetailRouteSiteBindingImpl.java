/*
 * Fills one station row of a history detail with its line sort, station name and arrival time,
 * with the time formatted by ServerTime.
 */
package com.evrario.havitms.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.evrario.havitms.R;
import com.evrario.havitms.home.ServerTime;
import com.evrario.havitms.model.RouteStationItem;

/** Binds layout item_history_detail_route_site to its variable "data" (as the data-binding compiler would). */
public class ItemHistoryDetailRouteSiteBindingImpl extends ItemBinding<RouteStationItem> {
    private final TextView tv_line_sort;
    private final TextView tv_station_name;
    private final TextView tv_time;

    public ItemHistoryDetailRouteSiteBindingImpl(DataBindingComponent component, View root) {
        super(component, root, RouteStationItem.class);
        tv_line_sort = root.findViewById(R.id.tv_line_sort);
        tv_station_name = root.findViewById(R.id.tv_station_name);
        tv_time = root.findViewById(R.id.tv_time);
    }

    @Override
    void bind(RouteStationItem d) {
        tv_line_sort.setText(d.getLineSort());
        tv_station_name.setText(d.getStationName());
        // The arrival time arrives as a string of seconds. Null shows "-"; otherwise it is
        // multiplied by 1000 into milliseconds for formatTime, so "90" becomes 90000. A
        // non-numeric string throws NumberFormatException.
        String seconds = d.getArriveTimeStamp();
        tv_time.setText(seconds == null ? "-" : ServerTime.INSTANCE.formatTime(Long.parseLong(seconds) * 1000));
    }
}
