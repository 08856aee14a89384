package com.evrario.havitms.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evrario.havitms.BR;
import com.evrario.havitms.R;
import com.evrario.havitms.model.WorkScheduleCitySiteModel;

/** Binds layout item_workschedule_city_site to its variable "data" (as the data-binding compiler would). */
public class ItemWorkscheduleCitySiteBindingImpl extends ViewDataBinding {
    private final TextView tv_city_name;
    private WorkScheduleCitySiteModel data;

    public ItemWorkscheduleCitySiteBindingImpl(DataBindingComponent component, View root) {
        super(component, root, 0);
        tv_city_name = root.findViewById(R.id.tv_city_name);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.data) return false;
        data = (WorkScheduleCitySiteModel) value;
        return true;
    }

    @Override
    protected void executeBindings() {
        WorkScheduleCitySiteModel d = data;
        if (d == null) return;
        tv_city_name.setText(d.getCityName());
    }
}
