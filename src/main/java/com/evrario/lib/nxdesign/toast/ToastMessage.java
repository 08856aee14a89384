package com.evrario.lib.nxdesign.toast;

/**
 * A plain toast, without an icon.
 */
public final class ToastMessage extends ToastType {
    public ToastMessage() {
        super(null);
    }

    @Override
    public int getIconResId() {
        return 0;
    }
}
