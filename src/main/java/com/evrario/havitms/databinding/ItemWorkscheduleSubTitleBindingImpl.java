/*
 * Puts a WorkScheduleSubTitleModel's left and right texts into the two sides of the subtitle row
 * of the work schedule.
 */
package com.evrario.havitms.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.evrario.havitms.R;
import com.evrario.havitms.model.WorkScheduleSubTitleModel;

/** Binds layout item_workschedule_sub_title to its variable "data" (as the data-binding compiler would). */
public class ItemWorkscheduleSubTitleBindingImpl extends ItemBinding<WorkScheduleSubTitleModel> {
    private final TextView tv_left;
    private final TextView tv_right;

    public ItemWorkscheduleSubTitleBindingImpl(DataBindingComponent component, View root) {
        super(component, root, WorkScheduleSubTitleModel.class);
        tv_left = root.findViewById(R.id.tv_left);
        // Looked up once when the binding is built; calling setVariable with BR.data and a model
        // of another type throws ClassCastException in ItemBinding's type.cast.
        tv_right = root.findViewById(R.id.tv_right);
    }

    @Override
    void bind(WorkScheduleSubTitleModel d) {
        tv_left.setText(d.getLeft());
        tv_right.setText(d.getRight());
    }
}
