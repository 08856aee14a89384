/*
 * Queries the process list and the package manager to tell whether this app is in the foreground,
 * whether a package can be launched, and what version name a package has. An empty package name
 * short-circuits to false or null before any system call.
 */
package com.evrario.lib.device;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.List;

/**
 * 应用相关工具类
 */
@Deprecated
public class AppUtils {
    /**
     * 判断当前App是否在前台
     *
     * @param context context
     * @return 是否前台
     */
    public static boolean isAppForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        // A null or empty process list counts as background.
        if (appProcesses == null || appProcesses.size() == 0)
            return false;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // Only the first process with foreground importance decides the result: the method
            // returns true only if that process's name equals this app's package name.
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
                return appProcess.processName.equals(context.getPackageName());
        }
        return false;
    }

    /**
     * 判断App是否已安装
     *
     * @param context     上下文
     * @param packageName 包名
     * @return boolean
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        if (StringUtils.isEmpty(packageName))
            return false;
        // A package counts as installed only when it has a launch intent, so an installed package
        // with no launchable entry reports false.
        return LaunchIntentUtils.getLaunchIntent(context, packageName) != null;
    }

    /**
     * 获取App版本号
     *
     * @param context     上下文
     * @param packageName 包名
     * @return 版本号
     */
    public static String getAppVersionName(Context context, String packageName) {
        if (StringUtils.isEmpty(packageName))
            return null;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            // A missing package throws NameNotFoundException, which is logged and turned into
            // null.
            return packageInfo != null ? packageInfo.versionName : null;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
