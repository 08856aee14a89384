/*
 * Builds a one-button message dialog from the same common layout used for two-button
 * confirmations. MessageDialog.Builder collects the title, content, button text, color resource
 * and listener. build() inflates the layout, hides the cancel button and divider, sets the window
 * width to a fraction of the display width and binds the collected values. Title and content are
 * parsed as HTML and hidden when empty, and the button is configured only when its text is
 * non-empty.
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

public class MessageDialog extends Dialog {
    /**
     * Set only by Builder.build, along with okButton, okText and okColor.
     */
    private Context context;

    private TextView okButton;

    private String okText;

    private int okColor;

    /**
     * Private, so instances come only from Builder.build, which applies the shared dialog style.
     */
    private MessageDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }


    public static class Builder {
        private Context context;

        private Activity activity;

        private String title;
        private String content;
        private String okText;
        private int okColor;
        private DialogInterface.OnClickListener okListener;
        private int layoutRes = CommonUiResources.Layout.dialog_common;
        private TextView titleView, okButton, cancelButton, contentView;
        private View dividerLine;
        /**
         * Assigned at the end of build() and read by the button handler at click time, so the
         * listener gets the last dialog this builder built.
         */
        private Dialog dialog;
        /**
         * On a 1080 px wide display this gives a window (int)(1080 * 0.76) = 820 px wide.
         */
        private double widthRatio = 0.76;

        public Builder(Context context) {
            this.context = context;
            // Requires an Activity context, because build() reads its default display width.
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
         * Takes a color resource id that is resolved through getResources().getColor; 0 leaves the
         * default color resource.
         */
        public Builder setOkColor(int okColor) {
            this.okColor = okColor;
            return this;
        }

        public Builder setOkListener(DialogInterface.OnClickListener listener) {
            this.okListener = listener;
            return this;
        }

        public MessageDialog build() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            MessageDialog dialog = new MessageDialog(context, CommonUiResources.Style.Dialog);
            View layout = inflater.inflate(layoutRes, null);
            dialog.setContentView(layout);
            Window dialogWindow = dialog.getWindow();
            Display d = activity.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            p.width = (int) (d.getWidth() * widthRatio);
            dialogWindow.setAttributes(p);
            // Touches outside the window do not dismiss it, but the back key still can, because
            // the dialog stays cancelable.
            dialog.setCanceledOnTouchOutside(false);
            titleView = (TextView) dialog.findViewById(CommonUiResources.Id.title);
            okButton = (TextView) dialog.findViewById(CommonUiResources.Id.ok);
            cancelButton = (TextView) dialog.findViewById(CommonUiResources.Id.cancel);
            contentView = (TextView) dialog.findViewById(CommonUiResources.Id.content);
            dividerLine = dialog.findViewById(CommonUiResources.Id.dialog_line);
            // The shared layout contains a cancel button and a divider line; hiding both and
            // giving the ok button the bottom-button background leaves the ok button as the single
            // button.
            cancelButton.setVisibility(View.GONE);
            dividerLine.setVisibility(View.GONE);
            okButton.setBackgroundResource(CommonUiResources.Drawable2.common_dialog_bottom_btn);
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
                    // Forwards the click with which = 0 and does not dismiss the dialog, so the
                    // listener must close it itself.
                    okButton.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            okListener.onClick(Builder.this.dialog, 0);
                        }
                    });
                }
                okButton.setText(okText);
                // 0 stands for an unset color; the fallback color id is also the value copied onto
                // the dialog below.
                if (okColor == 0) {
                    okColor = CommonUiResources.Color2.color_333333;
                }
                okButton.setTextColor(context.getResources().getColor(okColor));

            }
            dialog.okButton = okButton;
            dialog.okText = okText;
            dialog.context = context;
            dialog.okColor = okColor;
            this.dialog = dialog;
            return dialog;
        }
    }
}
