/*
 * Shows the given text as a short toast in the given context.
 */
package com.solrodor.passui.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void showToast(Context context, String msg){
        Toast t = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        t.show();
    }
}
