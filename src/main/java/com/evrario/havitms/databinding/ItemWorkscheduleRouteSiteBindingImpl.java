package com.evrario.havitms.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evrario.havitms.BR;
import com.evrario.havitms.R;
import com.evrario.havitms.model.WorkScheduleRouteSiteModel;

/** Binds layout item_workschedule_route_site to its variable "data" (as the data-binding compiler would). */
public class ItemWorkscheduleRouteSiteBindingImpl extends ViewDataBinding {
    private final TextView tv_line_sort;
    private final TextView tv_station_name;
    private final TextView tv_time;
    private WorkScheduleRouteSiteModel data;

    public ItemWorkscheduleRouteSiteBindingImpl(DataBindingComponent component, View root) {
        super(component, root, 0);
        tv_line_sort = root.findViewById(R.id.tv_line_sort);
        tv_station_name = root.findViewById(R.id.tv_station_name);
        tv_time = root.findViewById(R.id.tv_time);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.data) return false;
        data = (WorkScheduleRouteSiteModel) value;
        return true;
    }

    @Override
    protected void executeBindings() {
        WorkScheduleRouteSiteModel d = data;
        if (d == null) return;
        tv_line_sort.setText(d.getLineSort());
        tv_station_name.setText(d.getStationName());
        tv_time.setText(d.getTime());
    }
}
