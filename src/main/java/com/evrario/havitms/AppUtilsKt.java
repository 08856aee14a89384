package com.evrario.havitms;

import android.content.Context;
import android.content.res.Resources;
import android.os.Environment;

import b.Metadata;
import b.f.b.Intrinsics;

import com.solrodor.libpasscore.SfPass;
import com.evrario.havitms.base.device.DeviceInfo;
import com.evrario.lib.core.device.params.CommonParam;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

@Metadata(a = {1, 1, 16}, b = "\u00004\n\0\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0010\u000e\n\u0002\b\u0004\n\u0002\u0010\u0007\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\u0002\b\u0003\u001a\u000e\u0010\b\u001a\u00020\u00012\u0006\u0010\t\u001a\u00020\n\u001a\"\u0010\u000b\u001a\u001e\u0012\u0004\u0012\u00020\u0005\u0012\u0004\u0012\u00020\u00050\fj\u000e\u0012\u0004\u0012\u00020\u0005\u0012\u0004\u0012\u00020\u0005`\r\u001a\u0006\u0010\u000e\u001a\u00020\u0005\u001a\u000e\u0010\u000f\u001a\u00020\u00052\u0006\u0010\u0010\u001a\u00020\u0011\u001a\u000e\u0010\u0012\u001a\u00020\u00052\u0006\u0010\u0010\u001a\u00020\u0011\u001a\u0006\u0010\u0013\u001a\u00020\u0014\u001a\u000e\u0010\u0015\u001a\u00020\u00012\u0006\u0010\u0016\u001a\u00020\n\"\u0014\u0010\0\u001a\u00020\u0001X\u0086D\u00a2\u0006\b\n\0\u001a\u0004\b\u0002\u0010\u0003\"\u0014\u0010\u0004\u001a\u00020\u0005X\u0086D\u00a2\u0006\b\n\0\u001a\u0004\b\u0006\u0010\u0007\u00a8\u0006\u0017", c = {"BASE_FREE_STORAGE_SIZE", "", "getBASE_FREE_STORAGE_SIZE", "()I", "FILE_PATH_IDCARD", "", "getFILE_PATH_IDCARD", "()Ljava/lang/String;", "dp2px", "dp", "", "getCommonRequestParams", "Ljava/util/HashMap;", "Lkotlin/collections/HashMap;", "getExternalFileDir", "getIDCardFileDir", "context", "Landroid/content/Context;", "getInternalFilesDir", "isSdcardWriteable", "", "px2dp", "px", "app_sfRelease"})
public final class AppUtilsKt {
    private static final int baseFreeStorageSize = 10485760;
    private static String picsSubDir = "/examplecorp/havitms/pics";

    public static final int dp2px(float dp) {
        Resources resources = SfApplication.Companion.getInstance().getResources();
        Intrinsics.a((Object)resources, "SfApplication.instance.resources");
        return (int)((dp * resources.getDisplayMetrics().density) + 0.5f);
    }

    public static final int px2dp(float px) {
        Resources resources = SfApplication.Companion.getInstance().getResources();
        Intrinsics.a((Object)resources, "SfApplication.instance.resources");
        return (int)((px / resources.getDisplayMetrics().density) + 0.5f);
    }

    public static final String getInternalFilesDir(Context context) {
        Intrinsics.c(context, "context");
        File filesDir = context.getFilesDir();
        String str;
        if (filesDir != null) {
            str = filesDir.getAbsolutePath();
            Intrinsics.a((Object)str, "file.absolutePath");
        } else {
            str = "";
        }
        return str;
    }

    public static final String getExternalFileDir() {
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        String str;
        if (externalStorageDirectory != null) {
            str = externalStorageDirectory.getAbsolutePath();
            Intrinsics.a((Object)str, "file.absolutePath");
        } else {
            str = "";
        }
        return str;
    }

    // Writable only when mounted and more than the base free size is available.
    public static final boolean isSdcardWriteable() {
        boolean z = false;
        String str = "mounted";
        if (Intrinsics.a((Object)str, (Object)Environment.getExternalStorageState())) {
            File externalStorageDirectory = Environment.getExternalStorageDirectory();
            if (externalStorageDirectory != null && externalStorageDirectory.canWrite() && ((long)baseFreeStorageSize) < externalStorageDirectory.getFreeSpace()) {
                z = true;
            }
            return z;
        }
        return false;
    }

    // Prefers external storage, falls back to the internal files directory.
    public static final String getIDCardFileDir(Context context) {
        Intrinsics.c(context, "context");
        return isSdcardWriteable() ? String.valueOf(getExternalFileDir()) + picsSubDir : String.valueOf(getInternalFilesDir(context)) + picsSubDir;
    }

    public static final HashMap<String, String> getCommonRequestParams() {
        HashMap<String, String> hashMap = new HashMap<>();
        DeviceInfo instance = DeviceInfo.getInstance((Context)SfApplication.Companion.getInstance());
        Map<String, String> map = (Map)hashMap;
        map.put("os", "android");
        Intrinsics.a((Object)instance, "deviceInfo");
        String sysVersion = instance.getOsVersion();
        Intrinsics.a((Object)sysVersion, "deviceInfo.sysVersion");
        map.put("osv", sysVersion);
        String appVersionName = instance.getVersionName();
        Intrinsics.a((Object)appVersionName, "deviceInfo.appVersionName");
        map.put("version", appVersionName);
        String deviceModel = instance.getDeviceModel();
        Intrinsics.a((Object)deviceModel, "deviceInfo.deviceModel");
        map.put("model", deviceModel);
        String cuid = CommonParam.getCUID((Context)SfApplication.Companion.getInstance());
        Intrinsics.a((Object)cuid, "CommonParam.getCUID(SfApplication.instance)");
        map.put("cuid", cuid);
        String uss = SfPass.getUSS();
        Intrinsics.a((Object)uss, "SfPass.getUSS()");
        map.put("USS", uss);
        String stoken = SfPass.getSToken();
        Intrinsics.a((Object)stoken, "SfPass.getSToken()");
        map.put("STOKEN", stoken);
        return hashMap;
    }
}
