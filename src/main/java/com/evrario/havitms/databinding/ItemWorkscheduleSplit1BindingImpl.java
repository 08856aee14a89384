package com.evrario.havitms.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binds layout item_workschedule_split_1 to its variable "data" (as the data-binding compiler would). */
public class ItemWorkscheduleSplit1BindingImpl extends ItemBinding<Object> {
    public ItemWorkscheduleSplit1BindingImpl(DataBindingComponent component, View root) {
        super(component, root, Object.class);
    }

    @Override
    void bind(Object d) {
    }
}
