/*
 * Shows a WorkScheduleCitySiteModel's city name in the city row of the work schedule; the view is
 * found once, and bind runs only for a non-null model.
 */
package com.evrario.havitms.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.evrario.havitms.R;
import com.evrario.havitms.model.WorkScheduleCitySiteModel;

/** Binds layout item_workschedule_city_site to its variable "data" (as the data-binding compiler would). */
public class ItemWorkscheduleCitySiteBindingImpl extends ItemBinding<WorkScheduleCitySiteModel> {
    private final TextView tv_city_name;

    public ItemWorkscheduleCitySiteBindingImpl(DataBindingComponent component, View root) {
        super(component, root, WorkScheduleCitySiteModel.class);
        tv_city_name = root.findViewById(R.id.tv_city_name);
    }

    @Override
    void bind(WorkScheduleCitySiteModel d) {
        // Runs again on every rebind that ItemBinding requests, such as after setVariable with
        // BR.data.
        tv_city_name.setText(d.getCityName());
    }
}
