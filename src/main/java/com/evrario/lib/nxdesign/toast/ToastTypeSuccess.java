package com.evrario.lib.nxdesign.toast;

/**
 * A toast of the success kind, with its icon.
 */
public final class ToastTypeSuccess extends ToastType {
    public ToastTypeSuccess() {
        super(null);
    }

    @Override
    public int getIconResId() {
        return R.drawable.lib_toast_success;
    }
}
