package com.evrario.havitms.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evrario.havitms.BR;

/**
 * A binding of an item layout with one variable, "data" (of type T), which bind() writes to the
 * layout's views, as the data-binding compiler's bindings do.
 */
abstract class ItemBinding<T> extends ViewDataBinding {
    private final Class<T> type;
    private T data;

    ItemBinding(DataBindingComponent component, View root, Class<T> type) {
        super(component, root, 0);
        this.type = type;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.data) return false;
        data = type.cast(value);
        return true;
    }

    @Override
    protected void executeBindings() {
        if (data != null) bind(data);
    }

    abstract void bind(T data);
}
