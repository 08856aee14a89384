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
    private boolean dirty;

    ItemBinding(DataBindingComponent component, View root, Class<T> type) {
        super(component, root, 0);
        this.type = type;
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.data) return false;
        data = type.cast(value);
        invalidateAll();
        return true;
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        if (data != null) bind(data);
    }

    abstract void bind(T data);
}
