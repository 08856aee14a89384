package com.evrario.lib.common.wrapper;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.annotation.StringRes;

import b.f.b.Intrinsics;
import b.Metadata;

import com.evrario.lib.common.device.id.DeviceId;

@Metadata(
        a = {1, 1, 16},
        b = "\0H\n\0\n\u0002\u0010\b\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\u000e\n\u0002\b\u0005\n\u0002\u0010\u0007\n\u0002\b\u0003\n\u0002\u0010\u000b\n\u0002\b\u0013\n\u0002\u0010\u0002\n\u0002\b\b\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0006\n\u0002\b\u0006\u001a\u001c\u0010$\u001a\u00020%*\n\u0012\u0006\b\u0001\u0012\u00020\u00030\u00022\u0006\u0010&\u001a\u00020\u0007H\0\u001a!\u0010'\u001a\u00020\u0001*\n\u0012\u0006\b\u0001\u0012\u00020\u00030\u00022\b\u0010(\u001a\u0004\u0018\u00010\r\u00a2\u0006\u0002\u0010)\u001a\u001c\u0010*\u001a\u00020\u0001*\n\u0012\u0006\b\u0001\u0012\u00020\u00030\u00022\b\b\u0001\u0010+\u001a\u00020\u0001\u001a\u001c\u0010,\u001a\u00020\u0001*\n\u0012\u0006\b\u0001\u0012\u00020\u00030\u00022\b\b\u0001\u0010+\u001a\u00020\u0001\u001a\u001c\u0010-\u001a\u00020.*\n\u0012\u0006\b\u0001\u0012\u00020\u00030\u00022\b\b\u0001\u0010+\u001a\u00020\u0001\u001a\u001c\u0010/\u001a\u00020\u0007*\n\u0012\u0006\b\u0001\u0012\u00020\u00030\u00022\b\b\u0001\u0010+\u001a\u00020\u0001\u001a\u0014\u00100\u001a\u00020%*\n\u0012\u0006\b\u0001\u0012\u00020\u00030\u0002H\0\u001a\u001c\u00101\u001a\u0004\u0018\u00010\u0007*\n\u0012\u0006\b\u0001\u0012\u00020\u00030\u00022\u0006\u00102\u001a\u00020\u0007\u001a\u001a\u00103\u001a\u00020%*\n\u0012\u0006\b\u0001\u0012\u00020\u00030\u00022\u0006\u00104\u001a\u000205\u001a!\u00106\u001a\u000207*\n\u0012\u0006\b\u0001\u0012\u00020\u00030\u00022\b\u00108\u001a\u0004\u0018\u000107\u00a2\u0006\u0002\u00109\u001a!\u00106\u001a\u00020\r*\n\u0012\u0006\b\u0001\u0012\u00020\u00030\u00022\b\u00108\u001a\u0004\u0018\u00010\u0001\u00a2\u0006\u0002\u0010:\u001a&\u0010;\u001a\u00020%*\n\u0012\u0006\b\u0001\u0012\u00020\u00030\u00022\u0006\u0010&\u001a\u00020\u00072\b\b\u0002\u0010<\u001a\u00020\u0007H\0\"\u001d\u0010\0\u001a\u00020\u0001*\n\u0012\u0006\b\u0001\u0012\u00020\u00030\u00028F\u00a2\u0006\u0006\u001a\u0004\b\u0004\u0010\u0005\"\u001d\u0010\u0006\u001a\u00020\u0007*\n\u0012\u0006\b\u0001\u0012\u00020\u00030\u00028F\u00a2\u0006\u0006\u001a\u0004\b\b\u0010\t\"\u001d\u0010\n\u001a\u00020\u0007*\n\u0012\u0006\b\u0001\u0012\u00020\u00030\u00028F\u00a2\u0006\u0006\u001a\u0004\b\u000b\u0010\t\"\u001d\u0010\f\u001a\u00020\r*\n\u0012\u0006\b\u0001\u0012\u00020\u00030\u00028F\u00a2\u0006\u0006\u001a\u0004\b\u000e\u0010\u000f\"\u001d\u0010\u0010\u001a\u00020\u0011*\n\u0012\u0006\b\u0001\u0012\u00020\u00030\u00028F\u00a2\u0006\u0006\u001a\u0004\b\u0010\u0010\u0012\"\u001d\u0010\u0013\u001a\u00020\u0001*\n\u0012\u0006\b\u0001\u0012\u00020\u00030\u00028F\u00a2\u0006\u0006\u001a\u0004\b\u0014\u0010\u0005\"\u001d\u0010\u0015\u001a\u00020\u0007*\n\u0012\u0006\b\u0001\u0012\u00020\u00030\u00028F\u00a2\u0006\u0006\u001a\u0004\b\u0016\u0010\t\"\u001d\u0010\u0017\u001a\u00020\u0001*\n\u0012\u0006\b\u0001\u0012\u00020\u00030\u00028F\u00a2\u0006\u0006\u001a\u0004\b\u0018\u0010\u0005\"\u001d\u0010\u0019\u001a\u00020\r*\n\u0012\u0006\b\u0001\u0012\u00020\u00030\u00028F\u00a2\u0006\u0006\u001a\u0004\b\u001a\u0010\u000f\"\u001d\u0010\u001b\u001a\u00020\r*\n\u0012\u0006\b\u0001\u0012\u00020\u00030\u00028F\u00a2\u0006\u0006\u001a\u0004\b\u001c\u0010\u000f\"\u001b\u0010\u001d\u001a\b\u0012\u0004\u0012\u00020\u00030\u0002*\u00020\u00038F\u00a2\u0006\u0006\u001a\u0004\b\u001e\u0010\u001f\"\u001d\u0010 \u001a\u00020\r*\n\u0012\u0006\b\u0001\u0012\u00020\u00030\u00028F\u00a2\u0006\u0006\u001a\u0004\b!\u0010\u000f\"\u001d\u0010\"\u001a\u00020\u0001*\n\u0012\u0006\b\u0001\u0012\u00020\u00030\u00028F\u00a2\u0006\u0006\u001a\u0004\b#\u0010\u0005\u00a8\u0006=",
        c = {"battery", "", "Lcom/evrario/lib/common/wrapper/ExtensionWrapper;", "Landroid/content/Context;", "getBattery", "(Lcom/evrario/lib/common/wrapper/ExtensionWrapper;)I", "carrierName", "", "getCarrierName", "(Lcom/evrario/lib/common/wrapper/ExtensionWrapper;)Ljava/lang/String;", "cuid", "getCuid", "density", "", "getDensity", "(Lcom/evrario/lib/common/wrapper/ExtensionWrapper;)F", "isGPSOpened", "", "(Lcom/evrario/lib/common/wrapper/ExtensionWrapper;)Z", "mediaVolume", "getMediaVolume", "networkTypeName", "getNetworkTypeName", "ringVolume", "getRingVolume", "screenHeight", "getScreenHeight", "screenWidth", "getScreenWidth", "sf", "getSf", "(Landroid/content/Context;)Lcom/evrario/lib/common/wrapper/ExtensionWrapper;", "statusBarHeight", "getStatusBarHeight", "volume", "getVolume", "call", "", "phone", "dp2px", "dpValue", "(Lcom/evrario/lib/common/wrapper/ExtensionWrapper;Ljava/lang/Float;)I", "getColor", "resId", "getDimensionPixelSize", "getDrawable", "Landroid/graphics/drawable/Drawable;", "getString", "jumpAppSetting", "metaDataString", "key", "navigate", "router", "Lcom/evrario/lib/common/wrapper/SystemRouter;", "px2dp", "", "pxValue", "(Lcom/evrario/lib/common/wrapper/ExtensionWrapper;Ljava/lang/Double;)D", "(Lcom/evrario/lib/common/wrapper/ExtensionWrapper;Ljava/lang/Integer;)F", "sendMessage", "body", "lib-android-common_release"})
public final class ContextExtKt {
    public static final ExtensionWrapper<Context> getSf(Context context) {
        Intrinsics.c(context, "$this$sf");
        return new ExtensionWrapper<Context>(context);
    }

    public static final String getCuid(ExtensionWrapper<? extends Context> $this$cuid) {
        Intrinsics.c($this$cuid, "$this$cuid");
        String cuid = DeviceId.getCUID($this$cuid.getOrigin());
        Intrinsics.a((Object) cuid, "DeviceId.getCUID(origin)");
        return cuid;
    }

    public static final String getString(ExtensionWrapper<? extends Context> $this$getString, @StringRes int resId) {
        Intrinsics.c($this$getString, "$this$getString");
        Object origin = $this$getString.getOrigin();
        Intrinsics.a(origin, "origin");
        String string = ((Context) origin).getResources().getString(resId);
        Intrinsics.a((Object) string, "origin.resources.getString(resId)");
        return string;
    }

    public static final String metaDataString(ExtensionWrapper<? extends Context> $this$metaDataString, String key) {
        Intrinsics.c($this$metaDataString, "$this$metaDataString");
        Intrinsics.c(key, "key");
        ApplicationInfo applicationInfo = null;
        try {
            Object origin = $this$metaDataString.getOrigin();
            Intrinsics.a(origin, "origin");
            PackageManager packageManager = ((Context) origin).getPackageManager();
            Object packageOrigin = $this$metaDataString.getOrigin();
            Intrinsics.a(packageOrigin, "origin");
            applicationInfo = packageManager.getApplicationInfo(((Context) packageOrigin).getPackageName(), 128);
        } catch (PackageManager.NameNotFoundException nameNotFoundException) {
            nameNotFoundException.printStackTrace();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return (applicationInfo != null ? applicationInfo.metaData : null) != null ? applicationInfo.metaData.getString(key) : null;
    }
}
