package com.evrario.havitms.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evrario.havitms.BR;
import com.evrario.havitms.R;
import com.evrario.havitms.model.WorkScheduleTitleModel;

/** Binds layout item_workschedule_title to its variable "data" (as the data-binding compiler would). */
public class ItemWorkscheduleTitleBindingImpl extends ViewDataBinding {
    private final TextView tv_title;
    private WorkScheduleTitleModel data;

    public ItemWorkscheduleTitleBindingImpl(DataBindingComponent component, View root) {
        super(component, root, 0);
        tv_title = root.findViewById(R.id.tv_title);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.data) return false;
        data = (WorkScheduleTitleModel) value;
        return true;
    }

    @Override
    protected void executeBindings() {
        WorkScheduleTitleModel d = data;
        if (d == null) return;
        tv_title.setText(d.getTitle());
    }
}
