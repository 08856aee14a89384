/*
 * A single shared helper that shows short toasts with custom layouts, using the Application that
 * was passed to setApplication. Each show method cancels the previous toast first, so only the
 * latest one stays on screen.
 */
package com.solrodor.commonui.toast;

import android.app.Application;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.solrodor.commonui.R;

public class ToastHelper {

    /**
     * Must be set before any show call, because each method uses it without a check.
     */
    private static Application application;

    private Handler handler;

    /**
     * The last toast shown, cancelled before its replacement is created.
     */
    private android.widget.Toast toast;

    public ToastHelper() {
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * JVM class initialization creates the instance once, on the first getInstance call.
     */
    private static class InstanceHolder {
        private static final ToastHelper INSTANCE = new ToastHelper();
    }

    public static ToastHelper getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static void setApplication(Application app) {
        application = app;
    }

    /**
     * @param iconRes    资源id
     * @param toastTitle 需要显示的东西
     */
    public void showIconToast(int iconRes, String toastTitle) {
        // The drawable is loaded before the title check, so an invalid iconRes throws
        // Resources.NotFoundException even when the title is empty.
        Drawable iconDrawable = application.getResources().getDrawable(iconRes);

        // A null or empty title, or a missing drawable, shows nothing, and any earlier toast stays
        // visible.
        if (toastTitle == null || TextUtils.isEmpty(toastTitle) || null == iconDrawable) {
            return;
        }

        if (null != toast) {
            toast.cancel();
        }

        // makeText supplies the duration and the toast object; setView then replaces its default
        // view, so the text shown is the one set in the custom layout.
        toast = android.widget.Toast.makeText(application, toastTitle, android.widget.Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);

        // 自定义Layout
        View v = LayoutInflater.from(application).inflate(R.layout.common_icon_toast, null);
        ImageView icon = (ImageView) v.findViewById(R.id.iv_toast_icon);
        TextView title = (TextView) v.findViewById(R.id.tv_toast_msg);

        icon.setImageResource(iconRes);
        title.setText(toastTitle);
        toast.setView(v);
        toast.show();
    }

    /**
     * Unlike the other two show methods, this one leaves the toast at its default position.
     */
    public void showToast(String toastTitle) {
        if (null != toast) {
            toast.cancel();
        }

        toast = android.widget.Toast.makeText(application, toastTitle, android.widget.Toast.LENGTH_SHORT);

        // 自定义Layout
        View v = LayoutInflater.from(application).inflate(R.layout.common_toast, null);
        TextView title = (TextView) v.findViewById(R.id.tv_toast_msg);
        title.setText(toastTitle);
        toast.setView(v);
        toast.show();

    }


    /**
     * gravity is applied with zero x and y offsets.
     */
    public void showToastWithGravity(String toastTitle, int gravity) {
        if (null != toast) {
            toast.cancel();
        }

        toast = android.widget.Toast.makeText(application, toastTitle, android.widget.Toast.LENGTH_SHORT);
        toast.setGravity(gravity, 0, 0);

        // 自定义Layout
        View v = LayoutInflater.from(application).inflate(R.layout.common_toast, null);
        TextView title = (TextView) v.findViewById(R.id.tv_toast_msg);
        title.setText(toastTitle);
        toast.setView(v);
        toast.show();

    }

}
