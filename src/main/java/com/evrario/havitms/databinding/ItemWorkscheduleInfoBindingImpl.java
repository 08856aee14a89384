/*
 * Shows one name and value pair of a WorkScheduleInfoModel in the info row of the work schedule.
 */
package com.evrario.havitms.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.evrario.havitms.R;
import com.evrario.havitms.model.WorkScheduleInfoModel;

/** Binds layout item_workschedule_info to its variable "data" (as the data-binding compiler would). */
public class ItemWorkscheduleInfoBindingImpl extends ItemBinding<WorkScheduleInfoModel> {
    private final TextView tv_name;
    private final TextView tv_value;

    public ItemWorkscheduleInfoBindingImpl(DataBindingComponent component, View root) {
        super(component, root, WorkScheduleInfoModel.class);
        tv_name = root.findViewById(R.id.tv_name);
        // Found once under the row root when the binding is created and reused for every bind;
        // bind itself runs only when a non-null model is set.
        tv_value = root.findViewById(R.id.tv_value);
    }

    @Override
    void bind(WorkScheduleInfoModel d) {
        tv_name.setText(d.getName());
        tv_value.setText(d.getValue());
    }
}
