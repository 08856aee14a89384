/*
 * The base for toast kinds; each subclass returns an icon resource id, and 0 makes the wrapper
 * hide the icon.
 */
package com.evrario.lib.nxdesign.toast;

import kotlin.jvm.internal.DefaultConstructorMarker;

/****************************************
 * 功能说明:	Toast类型，子类提供Toast显示的图标资源
 *****************************************/
public abstract class ToastType {
    private ToastType() {

    }

    public ToastType(DefaultConstructorMarker marker) {
        this();
    }

    public abstract int getIconResId();
}
