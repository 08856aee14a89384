package com.evrario.havitms.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;


import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Properties;

public final class StatusBarKt {
    private static final java.lang.String KEY_MIUI_VERSION_CODE = "ro.miui.ui.version.code";
    private static final java.lang.String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";
    private static final java.lang.String KEY_MIUI_INTERNAL_STORAGE = "ro.miui.internal.storage";
    
    public static final int dp2px(@org.jetbrains.annotations.NotNull()
    android.app.Activity $this$dp2px, float dpValue) {
        Resources resources = $this$dp2px.getResources();
        return (int) (dpValue * resources.getDisplayMetrics().density + 0.5F);
    }
    
    public static final int getStatusBarHeight(@org.jetbrains.annotations.NotNull()
    android.content.Context $this$getStatusBarHeight) {
        if (Build.VERSION.SDK_INT < 19) {
            return 0;
        }
        int identifier = $this$getStatusBarHeight.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return $this$getStatusBarHeight.getResources().getDimensionPixelSize(identifier);
    }
    
    /**
     * 设置状态栏黑色字体图标，
     * 适配MIUI、Flyme和6.0以上版本其他Android
     * @param useDark true->黑色字体    false->白色字体
     */
    public static final void setStatusBarTextColor(@org.jetbrains.annotations.NotNull()
    android.app.Activity $this$setStatusBarTextColor, boolean useDark) {
        if (isFlyme()) {
            processFlyMe(useDark, $this$setStatusBarTextColor);
        } else if (isMIUI()) {
            processMIUI(useDark, $this$setStatusBarTextColor);
        } else {
            View decorView;
            int visibility;
            if (useDark) {
                if (Build.VERSION.SDK_INT < 23) {
                    return;
                }
                Window window = $this$setStatusBarTextColor.getWindow();
                decorView = window.getDecorView();
                // LAYOUT_FULLSCREEN | LIGHT_STATUS_BAR
                visibility = 9216;
            } else {
                Window window = $this$setStatusBarTextColor.getWindow();
                decorView = window.getDecorView();
                // LAYOUT_FULLSCREEN | LAYOUT_STABLE
                visibility = 1280;
            }
            decorView.setSystemUiVisibility(visibility);
        }
    }
    
    private static final void processFlyMe(boolean isLightStatusBar, android.app.Activity activity) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        try {
            Class<?> layoutParamsClass = Class.forName("android.view.WindowManager$LayoutParams");
            int darkFlag = layoutParamsClass.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON").getInt(attributes);
            Field field = layoutParamsClass.getDeclaredField("meizuFlags");
            field.setAccessible(true);
            int meizuFlags = field.getInt(attributes);
            field.set(attributes, isLightStatusBar ? Integer.valueOf(meizuFlags | darkFlag) : Integer.valueOf(~darkFlag & meizuFlags));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 判断是否是MIUI
     */
    public static final boolean isMIUI() {
        try {
            Properties properties = new Properties();
            try (FileInputStream inputStream = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"))) {
                properties.load(inputStream);
            }
            if (properties.getProperty(KEY_MIUI_VERSION_CODE, null) == null && properties.getProperty(KEY_MIUI_VERSION_NAME, null) == null
                    && properties.getProperty(KEY_MIUI_INTERNAL_STORAGE, null) == null) {
                return false;
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
    
    private static final void processMIUI(boolean lightStatusBar, android.app.Activity activity) {
        Class<? extends Window> windowClass = activity.getWindow().getClass();
        try {
            Class<?> layoutParamsClass = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            int darkModeFlag = layoutParamsClass.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParamsClass);
            windowClass.getMethod("setExtraFlags", int.class, int.class).invoke(activity.getWindow(), lightStatusBar ? darkModeFlag : 0, darkModeFlag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 判断是否是Flyme
     */
    public static final boolean isFlyme() {
        try {
            return Build.class.getMethod("hasSmartBar") != null;
        } catch (Exception e) {
            return false;
        }
    }
}
