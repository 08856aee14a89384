package com.evrario.lib.common.resource;

import android.content.Context;

import androidx.annotation.StringRes;

import com.evrario.lib.app.ApplicationHolder;
import com.evrario.lib.common.wrapper.ContextExtKt;


public final class ResourcesKt {
    public static final String getString(@StringRes int i) {
        return ContextExtKt.getString(ContextExtKt.getSf((Context) ApplicationHolder.instance.getApplication()), i);
    }
}
