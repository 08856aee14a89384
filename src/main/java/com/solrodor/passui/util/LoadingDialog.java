/*
 * One shared loading dialog kept in a static field. show builds and shows a new dialog on each
 * call, and dismiss closes the one most recently built. A second show before dismiss overwrites
 * the field, after which dismiss acts only on the newer dialog.
 */
package com.solrodor.passui.util;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrodor.passui.R2;

public class LoadingDialog {

    private static Dialog loadingDialog;

    /**
     * Errors while inflating or showing are printed and swallowed. The return value is then
     * whatever the field held before: null, or an earlier dialog.
     */
    public static Dialog show(Context context) {
        try {
            View view = LayoutInflater.from(context).inflate(R2.Layout.wmpass_layout_loading_dialog, null);
            // 加载布局
            LinearLayout layout = (LinearLayout) view.findViewById(R2.Id.ll_loading);
            TextView tip = (TextView) view.findViewById(R2.Id.tv_loading);
            tip.setText("加载中...");
            // 创建自定义样式的Dialog
            loadingDialog = new Dialog(context, R2.Style.LoadingDailog);
            // The back key can close it, but a touch outside cannot.
            loadingDialog.setCancelable(true);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));// 设置布局
            loadingDialog.show();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return loadingDialog;
    }

    public static void dismiss() {
        try {
            // With no dialog built or none showing, the call does nothing.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
