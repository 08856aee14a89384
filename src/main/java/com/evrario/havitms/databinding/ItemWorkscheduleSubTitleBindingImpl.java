package com.evrario.havitms.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evrario.havitms.BR;
import com.evrario.havitms.R;
import com.evrario.havitms.model.WorkScheduleSubTitleModel;

/** Binds layout item_workschedule_sub_title to its variable "data" (as the data-binding compiler would). */
public class ItemWorkscheduleSubTitleBindingImpl extends ViewDataBinding {
    private final TextView tv_left;
    private final TextView tv_right;
    private WorkScheduleSubTitleModel data;

    public ItemWorkscheduleSubTitleBindingImpl(DataBindingComponent component, View root) {
        super(component, root, 0);
        tv_left = root.findViewById(R.id.tv_left);
        tv_right = root.findViewById(R.id.tv_right);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.data) return false;
        data = (WorkScheduleSubTitleModel) value;
        return true;
    }

    @Override
    protected void executeBindings() {
        WorkScheduleSubTitleModel d = data;
        if (d == null) return;
        tv_left.setText(d.getLeft());
        tv_right.setText(d.getRight());
    }
}
