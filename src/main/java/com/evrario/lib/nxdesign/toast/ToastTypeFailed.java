package com.evrario.lib.nxdesign.toast;

/**
 * A toast of the failed kind, with its icon.
 */
public final class ToastTypeFailed extends ToastType {
    public ToastTypeFailed() {
        super(null);
    }

    @Override
    public int getIconResId() {
        return R.drawable.lib_toast_failed;
    }
}
