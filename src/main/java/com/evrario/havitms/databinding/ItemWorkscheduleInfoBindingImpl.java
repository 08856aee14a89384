package com.evrario.havitms.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evrario.havitms.BR;
import com.evrario.havitms.R;
import com.evrario.havitms.model.WorkScheduleInfoModel;

/** Binds layout item_workschedule_info to its variable "data" (as the data-binding compiler would). */
public class ItemWorkscheduleInfoBindingImpl extends ViewDataBinding {
    private final TextView tv_name;
    private final TextView tv_value;
    private WorkScheduleInfoModel data;

    public ItemWorkscheduleInfoBindingImpl(DataBindingComponent component, View root) {
        super(component, root, 0);
        tv_name = root.findViewById(R.id.tv_name);
        tv_value = root.findViewById(R.id.tv_value);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.data) return false;
        data = (WorkScheduleInfoModel) value;
        return true;
    }

    @Override
    protected void executeBindings() {
        WorkScheduleInfoModel d = data;
        if (d == null) return;
        tv_name.setText(d.getName());
        tv_value.setText(d.getValue());
    }
}
