package com.evrario.lib.common.resource;

import android.content.Context;

import androidx.annotation.StringRes;

import com.evrario.lib.app.ApplicationHolder;
import com.evrario.lib.common.wrapper.ContextExtKt;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 16}, d1 = {"\0\u001e\n\0\n\u0002\u0010\b\n\0\n\u0002\u0010\u0007\n\u0002\b\u0004\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0003\u001a\u000e\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003\u001a\u0010\u0010\u0004\u001a\u00020\u00012\b\b\u0001\u0010\u0005\u001a\u00020\u0001\u001a\u0010\u0010\u0006\u001a\u00020\u00012\b\b\u0001\u0010\u0005\u001a\u00020\u0001\u001a\u0010\u0010\u0007\u001a\u00020\b2\b\b\u0001\u0010\u0005\u001a\u00020\u0001\u001a\u0010\u0010\t\u001a\u00020\n2\b\b\u0001\u0010\u0005\u001a\u00020\u0001\u001a\u000e\u0010\u000b\u001a\u00020\u00032\u0006\u0010\f\u001a\u00020\u0001\u00a8\u0006\r"}, d2 = {"dp2px", "", "dpValue", "", "getColor", "resId", "getDimensionPixelSize", "getDrawable", "Landroid/graphics/drawable/Drawable;", "getString", "", "px2dp", "pxValue", "lib-android-common_release"})
public final class ResourcesKt {
    public static final String getString(@StringRes int i) {
        return ContextExtKt.getString(ContextExtKt.getResourceContext((Context) ApplicationHolder.instance.getApplication()), i);
    }
}
