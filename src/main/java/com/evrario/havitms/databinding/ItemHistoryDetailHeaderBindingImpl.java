package com.evrario.havitms.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evrario.havitms.BR;
import com.evrario.havitms.R;
import com.evrario.havitms.model.WorkScheduleDetailTaskModel;

/** Binds layout item_history_detail_header to its variable "data" (as the data-binding compiler would). */
public class ItemHistoryDetailHeaderBindingImpl extends ViewDataBinding {
    private final TextView tv_title;
    private final TextView tv_time;
    private WorkScheduleDetailTaskModel data;

    public ItemHistoryDetailHeaderBindingImpl(DataBindingComponent component, View root) {
        super(component, root, 0);
        tv_title = root.findViewById(R.id.tv_title);
        tv_time = root.findViewById(R.id.tv_time);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.data) return false;
        data = (WorkScheduleDetailTaskModel) value;
        return true;
    }

    @Override
    protected void executeBindings() {
        WorkScheduleDetailTaskModel d = data;
        if (d == null) return;
        tv_title.setText(d.getLineCode());
        tv_time.setText(d.getPeriodTime());
    }
}
