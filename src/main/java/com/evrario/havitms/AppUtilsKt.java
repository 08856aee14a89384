/*
 * Stateless helpers that read the application singleton or the Android environment. They convert
 * between dp and pixels using the display density, resolve internal and external storage roots,
 * and pick a pictures directory. They also assemble the common request parameters. Storage lookups
 * turn a null directory into an empty string rather than failing. The parameter builder throws if
 * any value it collects is null.
 */
package com.evrario.havitms;

import android.content.Context;
import android.content.res.Resources;
import android.os.Environment;

import kotlin.jvm.internal.Intrinsics;

import com.solrodor.libpasscore.PassApi;
import com.evrario.havitms.base.device.DeviceInfo;
import com.evrario.lib.common.device.id.DeviceId;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public final class AppUtilsKt {
    /**
     * Free-space floor in bytes (10,485,760, i.e. 10 MiB); external storage counts as writable
     * only with strictly more than this free.
     */
    private static final int baseFreeStorageSize = 10485760;
    /**
     * Subpath appended to whichever storage root is chosen; it starts with a slash, so plain
     * concatenation forms the full path.
     */
    private static String picsSubDir = "/examplecorp/havitms/pics";

    public static final int dp2px(float dp) {
        Resources resources = SfApplication.Companion.getInstance().getResources();
        Intrinsics.checkExpressionValueIsNotNull((Object)resources, "SfApplication.instance.resources");
        // Adding 0.5 before the int cast rounds non-negative results to nearest: 1.3 dp at density
        // 2.0 gives 2.6 + 0.5 = 3.1, so 3 px.
        return (int)((dp * resources.getDisplayMetrics().density) + 0.5f);
    }

    public static final int px2dp(float px) {
        Resources resources = SfApplication.Companion.getInstance().getResources();
        Intrinsics.checkExpressionValueIsNotNull((Object)resources, "SfApplication.instance.resources");
        // Same rounding in reverse: 5 px at density 3.0 gives about 1.67 + 0.5 = 2.17, so 2 dp.
        return (int)((px / resources.getDisplayMetrics().density) + 0.5f);
    }

    public static final String getInternalFilesDir(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        File filesDir = context.getFilesDir();
        String str;
        if (filesDir != null) {
            str = filesDir.getAbsolutePath();
            Intrinsics.checkExpressionValueIsNotNull((Object)str, "file.absolutePath");
        } else {
            // An empty result means no files directory, so a caller appending a subpath gets only
            // that subpath back.
            str = "";
        }
        return str;
    }

    public static final String getExternalFileDir() {
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        String str;
        if (externalStorageDirectory != null) {
            str = externalStorageDirectory.getAbsolutePath();
            Intrinsics.checkExpressionValueIsNotNull((Object)str, "file.absolutePath");
        } else {
            str = "";
        }
        return str;
    }

    // Writable only when mounted and more than the base free size is available.
    public static final boolean isSdcardWriteable() {
        boolean z = false;
        String str = "mounted";
        if (Intrinsics.areEqual((Object)str, (Object)Environment.getExternalStorageState())) {
            File externalStorageDirectory = Environment.getExternalStorageDirectory();
            // getFreeSpace reports bytes, matching the floor's unit; a null or non-writable root
            // also yields false.
            if (externalStorageDirectory != null && externalStorageDirectory.canWrite() && ((long)baseFreeStorageSize) < externalStorageDirectory.getFreeSpace()) {
                z = true;
            }
            return z;
        }
        return false;
    }

    // Prefers external storage, falls back to the internal files directory.
    public static final String getIDCardFileDir(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        // The external branch runs only after isSdcardWriteable saw a non-null root, so that
        // prefix is not empty there; the choice is re-evaluated on every call.
        return isSdcardWriteable() ? String.valueOf(getExternalFileDir()) + picsSubDir : String.valueOf(getInternalFilesDir(context)) + picsSubDir;
    }

    public static final HashMap<String, String> getCommonRequestParams() {
        HashMap<String, String> hashMap = new HashMap<>();
        DeviceInfo instance = DeviceInfo.getInstance((Context)SfApplication.Companion.getInstance());
        Map<String, String> map = (Map)hashMap;
        map.put("os", "android");
        // Each Intrinsics check throws IllegalStateException on null, so the returned map never
        // holds nulls, and because the map is local a failure leaves nothing half-filled.
        Intrinsics.checkExpressionValueIsNotNull((Object)instance, "deviceInfo");
        String sysVersion = instance.getOsVersion();
        Intrinsics.checkExpressionValueIsNotNull((Object)sysVersion, "deviceInfo.sysVersion");
        map.put("osv", sysVersion);
        String appVersionName = instance.getVersionName();
        Intrinsics.checkExpressionValueIsNotNull((Object)appVersionName, "deviceInfo.appVersionName");
        map.put("version", appVersionName);
        String deviceModel = instance.getDeviceModel();
        Intrinsics.checkExpressionValueIsNotNull((Object)deviceModel, "deviceInfo.deviceModel");
        map.put("model", deviceModel);
        String cuid = DeviceId.getCUID((Context)SfApplication.Companion.getInstance());
        Intrinsics.checkExpressionValueIsNotNull((Object)cuid, "DeviceId.getCUID(SfApplication.instance)");
        map.put("cuid", cuid);
        // USS and STOKEN are read from PassApi at call time; a new map is built on every call.
        String uss = PassApi.getUss();
        Intrinsics.checkExpressionValueIsNotNull((Object)uss, "PassApi.getUss()");
        map.put("USS", uss);
        String stoken = PassApi.getStoken();
        Intrinsics.checkExpressionValueIsNotNull((Object)stoken, "PassApi.getStoken()");
        map.put("STOKEN", stoken);
        return hashMap;
    }
}
