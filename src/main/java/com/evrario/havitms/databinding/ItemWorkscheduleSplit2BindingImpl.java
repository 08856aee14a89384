package com.evrario.havitms.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evrario.havitms.BR;

/** Binds layout item_workschedule_split_2 to its variable "data" (as the data-binding compiler would). */
public class ItemWorkscheduleSplit2BindingImpl extends ViewDataBinding {
    private Object data;

    public ItemWorkscheduleSplit2BindingImpl(DataBindingComponent component, View root) {
        super(component, root, 0);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.data) return false;
        data = (Object) value;
        return true;
    }

    @Override
    protected void executeBindings() {
    }
}
