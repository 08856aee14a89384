/*
 * Builds the view for a single toast message. The constructor inflates a layout, centres it, sets
 * the icon or hides it when the resource id is 0, and fills in the text. show then applies the
 * duration and displays the toast. NXToast creates a new wrapper for each message it shows.
 */
package com.evrario.lib.nxdesign.toast;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class NXToastWrapper {
    private final Context context;
    private final int iconRes;
    private final String content;
    private NXToastImpl toastImpl;
    private ImageView ivIcon;
    private TextView tvContent;

    public NXToastWrapper(Context context, int iconRes, String content) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(content, "content");

        this.context = context;
        this.iconRes = iconRes;
        this.content = content;

        toastImpl = new NXToastImpl(context, null, 2, null);

        View rootView = LayoutInflater.from(context).inflate(R.layout.lib_ui_view_toast_success, null);
        toastImpl.setView(rootView);
        toastImpl.setGravity(Gravity.CENTER, 0, 0);

        ivIcon = (ImageView) rootView.findViewById(R.id.iv_icon);
        tvContent = (TextView) rootView.findViewById(R.id.tv_content);

        // A resource id of 0 sets the icon to GONE, so it takes no layout space.
        if (this.iconRes != 0) {
            ivIcon.setImageResource(this.iconRes);
        } else {
            ivIcon.setVisibility(View.GONE);
        }

        // Empty content leaves the text view as the layout defines it.
        if (content.length() > 0) {
            tvContent.setText(this.content);
        }
    }

    public final void show(int duration) {
        // The duration is passed on unchanged, so a value from NXToast such as 3000 reaches
        // toastImpl as given.
        toastImpl.setDuration(duration);
        toastImpl.show();
    }

}
