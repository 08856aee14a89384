/*
 * Fills the history detail footer from a WorkScheduleDetailTaskModel, writing its total time into
 * tv_name and its total distance into tv_value.
 */
package com.evrario.havitms.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.evrario.havitms.R;
import com.evrario.havitms.model.WorkScheduleDetailTaskModel;

/** Binds layout item_history_detail_footer to its variable "data" (as the data-binding compiler would). */
public class ItemHistoryDetailFooterBindingImpl extends ItemBinding<WorkScheduleDetailTaskModel> {
    private final TextView tv_name;
    private final TextView tv_value;

    public ItemHistoryDetailFooterBindingImpl(DataBindingComponent component, View root) {
        super(component, root, WorkScheduleDetailTaskModel.class);
        // Both views are found once under the item root; ItemBinding's executeBindings then calls
        // bind whenever a non-null model has been set.
        tv_name = root.findViewById(R.id.tv_name);
        tv_value = root.findViewById(R.id.tv_value);
    }

    @Override
    void bind(WorkScheduleDetailTaskModel d) {
        tv_name.setText(d.getTotalTime());
        tv_value.setText(d.getTotalDistance());
    }
}
