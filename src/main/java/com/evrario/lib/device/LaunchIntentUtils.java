package com.evrario.lib.device;

import android.content.Context;
import android.content.Intent;

/**
 * 启动相关工具类
 */
@Deprecated
public class LaunchIntentUtils {
    /**
     * 获取启动Intent
     *
     * @param context     上下文
     * @param packageName 包名
     * @return Intent
     */
    public static Intent getLaunchIntent(Context context, String packageName) {
        // Null when the package is not installed or has no launcher activity.
        return context.getPackageManager().getLaunchIntentForPackage(packageName);
    }
}
