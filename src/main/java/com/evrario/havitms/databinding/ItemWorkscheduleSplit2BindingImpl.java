package com.evrario.havitms.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binds layout item_workschedule_split_2 to its variable "data" (as the data-binding compiler would). */
public class ItemWorkscheduleSplit2BindingImpl extends ItemBinding<Object> {
    public ItemWorkscheduleSplit2BindingImpl(DataBindingComponent component, View root) {
        super(component, root, Object.class);
    }

    @Override
    void bind(Object d) {
    }
}
