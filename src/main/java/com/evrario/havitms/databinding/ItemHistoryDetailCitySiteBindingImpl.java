/*
 * Writes a CityStationItem's city name into the city row of the history detail; ItemBinding calls
 * bind only with non-null data, after a rebind has been requested.
 */
package com.evrario.havitms.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.evrario.havitms.R;
import com.evrario.havitms.model.CityStationItem;

/** Binds layout item_history_detail_city_site to its variable "data" (as the data-binding compiler would). */
public class ItemHistoryDetailCitySiteBindingImpl extends ItemBinding<CityStationItem> {
    private final TextView tv_city_name;

    public ItemHistoryDetailCitySiteBindingImpl(DataBindingComponent component, View root) {
        super(component, root, CityStationItem.class);
        // Looked up once in the constructor and reused on every bind.
        tv_city_name = root.findViewById(R.id.tv_city_name);
    }

    @Override
    void bind(CityStationItem d) {
        tv_city_name.setText(d.getCityName());
    }
}
