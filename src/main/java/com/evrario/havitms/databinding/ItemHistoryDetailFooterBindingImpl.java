package com.evrario.havitms.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evrario.havitms.BR;
import com.evrario.havitms.R;
import com.evrario.havitms.model.WorkScheduleDetailTaskModel;

/** Binds layout item_history_detail_footer to its variable "data" (as the data-binding compiler would). */
public class ItemHistoryDetailFooterBindingImpl extends ViewDataBinding {
    private final TextView tv_name;
    private final TextView tv_value;
    private WorkScheduleDetailTaskModel data;

    public ItemHistoryDetailFooterBindingImpl(DataBindingComponent component, View root) {
        super(component, root, 0);
        tv_name = root.findViewById(R.id.tv_name);
        tv_value = root.findViewById(R.id.tv_value);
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
        tv_name.setText(d.getTotalTime());
        tv_value.setText(d.getTotalDistance());
    }
}
