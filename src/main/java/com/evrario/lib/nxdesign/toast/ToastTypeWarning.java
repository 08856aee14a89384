package com.evrario.lib.nxdesign.toast;

/**
 * A toast of the warning kind, with its icon.
 */
public final class ToastTypeWarning extends ToastType {
    public ToastTypeWarning() {
        super(null);
    }

    @Override
    public int getIconResId() {
        return R.drawable.lib_toast_warning;
    }
}
