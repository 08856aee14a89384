package com.evrario.lib.nxdesign.toast;

import android.content.Context;
import android.widget.Toast;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The toast behind NXToast: a system toast with a custom view, shown long for durations over two
 * seconds, short otherwise.
 */
public final class NXToastImpl {
    private final Toast toast;

    public NXToastImpl(Context context) {
        toast = new Toast(context);
    }

    public NXToastImpl(Context context, Object unused, int mask, DefaultConstructorMarker marker) {
        this(context);
    }

    public void setView(android.view.View view) {
        toast.setView(view);
    }

    public void setGravity(int gravity, int xOffset, int yOffset) {
        toast.setGravity(gravity, xOffset, yOffset);
    }

    /** In milliseconds. */
    public void setDuration(int durationMs) {
        toast.setDuration(durationMs > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    }

    public void show() {
        toast.show();
    }
}
