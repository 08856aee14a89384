/*
 * Writes a WorkScheduleTitleModel's title into the title row of the work schedule.
 */
package com.evrario.havitms.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.evrario.havitms.R;
import com.evrario.havitms.model.WorkScheduleTitleModel;

/** Binds layout item_workschedule_title to its variable "data" (as the data-binding compiler would). */
public class ItemWorkscheduleTitleBindingImpl extends ItemBinding<WorkScheduleTitleModel> {
    private final TextView tv_title;

    public ItemWorkscheduleTitleBindingImpl(DataBindingComponent component, View root) {
        super(component, root, WorkScheduleTitleModel.class);
        tv_title = root.findViewById(R.id.tv_title);
    }

    @Override
    void bind(WorkScheduleTitleModel d) {
        // Runs from ItemBinding.executeBindings, which clears its dirty flag first and skips bind
        // while no model has been set, so d is never null.
        tv_title.setText(d.getTitle());
    }
}
