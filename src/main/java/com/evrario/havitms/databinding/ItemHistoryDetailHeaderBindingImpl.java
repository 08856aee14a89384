/*
 * Fills the history detail header, taking the transport's line code as the title and its period
 * time from a WorkScheduleDetailTaskModel.
 */
package com.evrario.havitms.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.evrario.havitms.R;
import com.evrario.havitms.model.WorkScheduleDetailTaskModel;

/** Binds layout item_history_detail_header to its variable "data" (as the data-binding compiler would). */
public class ItemHistoryDetailHeaderBindingImpl extends ItemBinding<WorkScheduleDetailTaskModel> {
    private final TextView tv_title;
    private final TextView tv_time;

    public ItemHistoryDetailHeaderBindingImpl(DataBindingComponent component, View root) {
        super(component, root, WorkScheduleDetailTaskModel.class);
        tv_title = root.findViewById(R.id.tv_title);
        tv_time = root.findViewById(R.id.tv_time);
    }

    @Override
    void bind(WorkScheduleDetailTaskModel d) {
        // d is never null here because executeBindings skips bind when no model is set; null
        // getter values pass straight to setText.
        tv_title.setText(d.getLineCode());
        tv_time.setText(d.getPeriodTime());
    }
}
