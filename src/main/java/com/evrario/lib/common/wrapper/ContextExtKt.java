/*
 * Static helpers that wrap an Android Context in an ExtensionWrapper and read the device id,
 * string resources and application meta-data through it. getSf builds a new wrapper on each call;
 * the other helpers unwrap it with getOrigin and cast the result back to Context. Each helper
 * rejects null arguments by throwing, and getCuid and getString also throw if the value they
 * obtained is null, so only metaDataString can return null.
 */
package com.evrario.lib.common.wrapper;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.annotation.StringRes;

import kotlin.jvm.internal.Intrinsics;

import com.evrario.lib.common.device.id.DeviceId;

public final class ContextExtKt {
    public static final ExtensionWrapper<Context> getSf(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "$this$sf");
        return new ExtensionWrapper<Context>(context);
    }

    public static final String getCuid(ExtensionWrapper<? extends Context> $this$cuid) {
        Intrinsics.checkParameterIsNotNull($this$cuid, "$this$cuid");
        String cuid = DeviceId.getCUID($this$cuid.getOrigin());
        // Throws when DeviceId.getCUID returns null, so callers of getCuid never receive null.
        Intrinsics.checkExpressionValueIsNotNull((Object) cuid, "DeviceId.getCUID(origin)");
        return cuid;
    }

    public static final String getString(ExtensionWrapper<? extends Context> $this$getString, @StringRes int resId) {
        Intrinsics.checkParameterIsNotNull($this$getString, "$this$getString");
        Object origin = $this$getString.getOrigin();
        Intrinsics.checkExpressionValueIsNotNull(origin, "origin");
        String string = ((Context) origin).getResources().getString(resId);
        Intrinsics.checkExpressionValueIsNotNull((Object) string, "origin.resources.getString(resId)");
        return string;
    }

    /**
     * Returns null, instead of throwing, when the package lookup fails, the application has no
     * meta-data bundle, or the key is absent.
     */
    public static final String metaDataString(ExtensionWrapper<? extends Context> $this$metaDataString, String key) {
        Intrinsics.checkParameterIsNotNull($this$metaDataString, "$this$metaDataString");
        Intrinsics.checkParameterIsNotNull(key, "key");
        ApplicationInfo applicationInfo = null;
        try {
            Object origin = $this$metaDataString.getOrigin();
            Intrinsics.checkExpressionValueIsNotNull(origin, "origin");
            PackageManager packageManager = ((Context) origin).getPackageManager();
            Object packageOrigin = $this$metaDataString.getOrigin();
            Intrinsics.checkExpressionValueIsNotNull(packageOrigin, "origin");
            // The meta-data bundle read below is filled only when these flags request it;
            // otherwise metaData stays null and the method returns null.
            applicationInfo = packageManager.getApplicationInfo(((Context) packageOrigin).getPackageName(), 128);
        } catch (PackageManager.NameNotFoundException nameNotFoundException) {
            nameNotFoundException.printStackTrace();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // Checks applicationInfo and then its bundle, so a failed lookup falls through to null.
        return (applicationInfo != null ? applicationInfo.metaData : null) != null ? applicationInfo.metaData.getString(key) : null;
    }
}
