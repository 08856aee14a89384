/*
 * Builds a two-button confirmation dialog from a shared common layout. Callers chain setters on
 * ConfirmDialog.Builder to collect the title, content, button texts, color resource and listeners.
 * build() then inflates the layout, sizes the window to a fraction of the display width and binds
 * each collected value to its view. Title and content are rendered as HTML and hidden when empty,
 * and a button gets text, color and a click handler only when its text is non-empty. The builder
 * keeps the last dialog it built so the button handlers can pass it to the listeners.
 */
package com.solrodor.commonui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.solrodor.commonui.CommonUiResources;

public class ConfirmDialog extends Dialog {


    /**
     * Filled by Builder.build together with okButton, okText and okColor; nothing else in this
     * class sets them.
     */
    private Context context;

    private TextView okButton;

    private String okText;
    private int okColor;

    /**
     * Private, so instances come only from Builder.build, which supplies the shared dialog style.
     */
    private ConfirmDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }


    public static class Builder {
        private Context context;

        private Activity activity;

        private String title;
        private String content;
        private String okText;
        private int okColor;

        private String cancelText;

        private int cancelColor;
        private DialogInterface.OnClickListener cancelListener;
        private DialogInterface.OnClickListener okListener;
        private int layoutRes = CommonUiResources.Layout.dialog_common;
        /**
         * Looked up anew in every build() call, so each build overwrites the views found by the
         * previous one.
         */
        private TextView titleView, okButton, cancelButton, contentView;
        /**
         * Set at the end of build() and read by the button handlers, so a listener receives the
         * most recent dialog this builder produced.
         */
        private Dialog dialog;
        /**
         * Fraction of the display width; on a 1080 px wide display the window becomes (int)(1080 *
         * 0.76) = 820 px.
         */
        private double widthRatio = 0.76;

        public Builder(Context context) {
            this.context = context;
            // The cast requires an Activity context, because build() needs its window manager to
            // read the display width.
            this.activity = (Activity) context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String message) {
            this.content = message;
            return this;
        }


        public Builder setOkText(String okText) {
            this.okText = okText;
            return this;
        }

        /**
         * Expects a color resource id, not an ARGB value, because build() resolves it through
         * getResources().getColor; 0 means the default color resource is used.
         */
        public Builder setOkColor(int okColor) {
            this.okColor = okColor;
            return this;
        }

        public Builder setOkListener(DialogInterface.OnClickListener listener) {
            this.okListener = listener;
            return this;
        }

        public Builder setCancelText(String okText) {
            this.cancelText = okText;
            return this;
        }

        public Builder setCancelListener(DialogInterface.OnClickListener listener) {
            this.cancelListener = listener;
            return this;
        }

        public ConfirmDialog build() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            ConfirmDialog dialog = new ConfirmDialog(context, CommonUiResources.Style.Dialog);
            View layout = inflater.inflate(layoutRes, null);
            dialog.setContentView(layout);
            Window dialogWindow = dialog.getWindow();
            Display d = activity.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            p.width = (int) (d.getWidth() * widthRatio);
            dialogWindow.setAttributes(p);
            // Touches outside the window do not dismiss it, but the dialog otherwise stays
            // cancelable, so the back key can still close it.
            dialog.setCanceledOnTouchOutside(false);
            titleView = (TextView) dialog.findViewById(CommonUiResources.Id.title);
            okButton = (TextView) dialog.findViewById(CommonUiResources.Id.ok);
            cancelButton = (TextView) dialog.findViewById(CommonUiResources.Id.cancel);
            contentView = (TextView) dialog.findViewById(CommonUiResources.Id.content);
            // Both checks must pass for the title to show; a null or empty title hides the view
            // with GONE so the layout collapses its space.
            if (titleView != null && !TextUtils.isEmpty(title)) {
                titleView.setText(Html.fromHtml(title));
                titleView.setVisibility(View.VISIBLE);
            } else {
                titleView.setVisibility(View.GONE);
            }
            if (contentView != null && !TextUtils.isEmpty(content)) {
                contentView.setText(Html.fromHtml(content));
                contentView.setVisibility(View.VISIBLE);
            } else {
                contentView.setVisibility(View.GONE);
            }
            if (okButton != null && !TextUtils.isEmpty(okText)) {
                if (okListener != null) {
                    // The handler only forwards the click with which = 0 and does not dismiss the
                    // dialog, so the listener must close it.
                    okButton.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            okListener.onClick(Builder.this.dialog, 0);
                        }
                    });
                }
                okButton.setText(okText);
                // 0 marks an unset color and falls back to the default color resource; the chosen
                // id is also copied onto the dialog below.
                if (okColor == 0) {
                    okColor = CommonUiResources.Color2.color_333333;
                }
                okButton.setTextColor(context.getResources().getColor(okColor));

            }
            if (cancelButton != null && !TextUtils.isEmpty(cancelText)) {
                if (cancelListener != null) {
                    cancelButton.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cancelListener.onClick(Builder.this.dialog, 0);
                        }
                    });
                }
                cancelButton.setText(cancelText);
                // This builder has no setter for cancelColor, so this fallback always applies.
                if (cancelColor == 0) {
                    cancelColor = CommonUiResources.Color2.color_333333;
                }
                cancelButton.setTextColor(context.getResources().getColor(cancelColor));

            }
            dialog.okButton = okButton;
            dialog.context = context;
            dialog.okText = okText;
            dialog.okColor = okColor;
            // Stored after all handlers are attached; the handlers read it only at click time, so
            // it is already set when a click arrives.
            this.dialog = dialog;
            return dialog;
        }
    }
}
