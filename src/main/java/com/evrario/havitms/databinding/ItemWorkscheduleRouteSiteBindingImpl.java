/*
 * Fills one station row of the work schedule with the model's line sort, station name and time
 * text; unlike the history row, the time arrives ready to show and is not formatted.
 */
package com.evrario.havitms.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.evrario.havitms.R;
import com.evrario.havitms.model.WorkScheduleRouteSiteModel;

/** Binds layout item_workschedule_route_site to its variable "data" (as the data-binding compiler would). */
public class ItemWorkscheduleRouteSiteBindingImpl extends ItemBinding<WorkScheduleRouteSiteModel> {
    private final TextView tv_line_sort;
    private final TextView tv_station_name;
    private final TextView tv_time;

    public ItemWorkscheduleRouteSiteBindingImpl(DataBindingComponent component, View root) {
        super(component, root, WorkScheduleRouteSiteModel.class);
        tv_line_sort = root.findViewById(R.id.tv_line_sort);
        tv_station_name = root.findViewById(R.id.tv_station_name);
        // All three views are looked up once here; ItemBinding calls bind with the model set
        // through BR.data and never with null.
        tv_time = root.findViewById(R.id.tv_time);
    }

    @Override
    void bind(WorkScheduleRouteSiteModel d) {
        tv_line_sort.setText(d.getLineSort());
        tv_station_name.setText(d.getStationName());
        tv_time.setText(d.getTime());
    }
}
