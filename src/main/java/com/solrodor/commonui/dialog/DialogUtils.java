/*
 * Creates the library's dialogs: a small loading spinner, message and confirm dialogs delegated to
 * MessageDialog.Builder and ConfirmDialog.Builder, and an upgrade dialog with a progress bar. The
 * upgrade dialog's views and file size are kept in static fields so that updateProgress can write
 * into them later. updateProgress works only after createUpgradeDialog and always targets the most
 * recently created upgrade dialog. Each create method returns the dialog without showing it.
 */
package com.solrodor.commonui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrodor.commonui.CommonUiResources;
import com.solrodor.commonui.DensityUtils;
import com.solrodor.commonui.widget.LoadingProgressView;
import com.solrodor.commonui.widget.SFProgressBar;

/**
 * @description 封装dialog,提供各种不同类型dialog的创建方法
 */
public class DialogUtils {

    /**
     * Shared between createUpgradeDialog and updateProgress; each new upgrade dialog replaces
     * them, so only one upgrade dialog can be driven at a time.
     */
    private static SFProgressBar progressBar;
    private static TextView totalView;
    private static TextView downloadedView;
    private static TextView titleView;
    private static TextView contentView;
    private static Dialog upgradeDialog;
    /**
     * File size in megabytes, kept as the caller's string; updateProgress parses it as a float on
     * every call.
     */
    private static String totalSize;

    /**
     * 创建加载dialog
     */
    public static Dialog createLoadingDialog(Context context) {
        // A null context yields null instead of a dialog, so callers must check the result before
        // calling show().
        if (context == null) {
            return null;
        }
        try {
            View view = View.inflate(context, CommonUiResources.Layout.dialog_loading_small, null);
            LinearLayout layout = (LinearLayout) view.findViewById(CommonUiResources.Id.dialog_view);
            final LoadingProgressView loadingView = (LoadingProgressView) view.findViewById(CommonUiResources.Id.loading_view);
            Dialog loadingDialog = new Dialog(context, CommonUiResources.Style.LoadingDialog);
            // Neither the back key nor outside touches can close this dialog, so only a dismiss()
            // from code ends it.
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
            // The show and dismiss listeners call setShow(true) and setShow(false), tying the
            // spinner's state to the dialog's visibility.
            loadingDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    if (loadingView != null) {
                        loadingView.setShow(true);
                    }
                }
            });
            loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (loadingView != null) {
                        loadingView.setShow(false);
                    }
                }
            });
            // The content is fixed at 140 x 140 dp, converted to pixels for this context's screen
            // density.
            loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(DensityUtils.dp2px(context, 140.0f), DensityUtils.dp2px(context, 140.0f)));
            return loadingDialog;
        } catch (OutOfMemoryError e) {
            // On running out of memory this collects garbage and returns null, so callers must
            // check the result before showing it.
            System.gc();
            return null;
        }
    }

    /**
     * message dialog
     */
    public static Dialog createMessageDialog(Context context, String message, String okText, int okColor,
                                             DialogInterface.OnClickListener onClickListener) {
        // okColor here and in the wrappers below is a color resource id; 0 selects the builder's
        // default color.
        return new MessageDialog.Builder(context)
                .setContent(message)
                .setOkText(okText)
                .setOkColor(okColor)
                .setOkListener(onClickListener).build();
    }


    /**
     * In this two-button variant the cancel button always uses the builder's default color,
     * because no cancel color is passed through.
     */
    public static Dialog createTwoButtonDialog(Context context, String message, String okText, int okColor,
                                               String cancelText,
                                               DialogInterface.OnClickListener okBtnClickListener,
                                               DialogInterface.OnClickListener cancelListener) {
        return new ConfirmDialog.Builder(context)
                .setContent(message)
                .setOkText(okText)
                .setOkColor(okColor)
                .setCancelText(cancelText)
                .setOkListener(okBtnClickListener)
                .setCancelListener(cancelListener).build();
    }


    /**
     * Works like createMessageDialog but adds a title, which is rendered as HTML and hidden when
     * empty.
     */
    public static Dialog createTitledMessageDialog(Context context, String title, String message,
                                                   String okText,
                                                   int okColor,
                                                   DialogInterface
                                                           .OnClickListener onClickListener) {
        return new MessageDialog.Builder(context)
                .setTitle(title)
                .setContent(message)
                .setOkText(okText)
                .setOkColor(okColor)
                .setOkListener(onClickListener).build();
    }


    public static Dialog createTitledTwoButtonDialog(Context context, String title, String message,
                                                     String okText,
                                                     int okColor,
                                                     String cancelText,
                                                     DialogInterface.OnClickListener okBtnClickListener,
                                                     DialogInterface.OnClickListener cancelListener) {
        return new ConfirmDialog.Builder(context)
                .setTitle(title)
                .setContent(message)
                .setOkText(okText)
                .setOkColor(okColor)
                .setCancelText(cancelText)
                .setOkListener(okBtnClickListener)
                .setCancelListener(cancelListener).build();
    }

    /**
     * 创建升级Dialog 此dialog只处理界面呈现,数据更新交由外部处理
     *
     * @param upgradeListener 取消按钮的点击监听,为空时屏蔽返回键，不显示取消按钮
     */
    public static Dialog createUpgradeDialog(Context context, String version, String content, String filesize, View.OnClickListener upgradeListener) {
        // 导入布局
        View view = View.inflate(context, CommonUiResources.Layout.common_upgrade_dialog, null);

        // 创建自定义样式dialog
        upgradeDialog = new Dialog(context, CommonUiResources.Style.Dialog);
        upgradeDialog.setContentView(view);// 设置布局

        //设置背景色为透明色
        upgradeDialog.getWindow().setBackgroundDrawableResource(CommonUiResources.Color2.transparent);

        Window dialogWindow = upgradeDialog.getWindow();
        // The context must be an Activity, whose display width sets the window width; for example,
        // 1080 px gives (int)(1080 * 0.76) = 820 px.
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = (int) (d.getWidth() * 0.76F);
        dialogWindow.setAttributes(p);

        //初始化view
        titleView = (TextView) view.findViewById(CommonUiResources.Id.tv_title);
        contentView = (TextView) view.findViewById(CommonUiResources.Id.tv_content);
        // Lets long release notes scroll inside the text view.
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        progressBar = (SFProgressBar) view.findViewById(CommonUiResources.Id.progress);
        totalView = (TextView) view.findViewById(CommonUiResources.Id.tv_total);
        downloadedView = (TextView) view.findViewById(CommonUiResources.Id.tv_downloaded);
        // Starts the counter at zero; with filesize "12.5" the labels read 0.0M and /12.5M until
        // updateProgress runs.
        downloadedView.setText("0.0M");
        totalSize = filesize;
        totalView.setText("/" + filesize + "M");
        // The version string is shown as plain text, whereas the content below is parsed as HTML;
        // empty content leaves the layout's own text in place.
        titleView.setText(version);
        if (!TextUtils.isEmpty(content)) {
            contentView.setText(Html.fromHtml(content));
        }
        Button btnClose = (Button) view.findViewById(CommonUiResources.Id.cancel_update);
        //设置dialog不可取消
        upgradeDialog.setCancelable(false);
        if (upgradeListener != null) {
            btnClose.setVisibility(View.VISIBLE);
            //显示取消按钮
            view.findViewById(CommonUiResources.Id.cancel_update).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only forwards the click to the caller; the dialog is not dismissed here.
                    upgradeListener.onClick(v);
                }
            });
        }else {
            // 屏蔽返回键
            upgradeDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Consumes a plain back press and release, both of which have repeat count 0,
                    // so the back key has no effect on this dialog.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
                        return true;
                    }
                    return false;
                }
            });
            btnClose.setVisibility(View.GONE);
        }
        return upgradeDialog;
    }

    /**
     * progress is a percentage from 0 to 100; with totalSize "12.5" and progress 40, the label
     * becomes 40 / 100 * 12.5 = 5.0, shown as "5.0M".
     */
    public static void updateProgress(int progress) {
        // If this is called before createUpgradeDialog, the static views are null and the
        // NullPointerException is swallowed. A non-numeric file size is ignored the same way,
        // although the progress bar has already been updated by then.
        try {
            progressBar.setProgress(progress);
            downloadedView.setText(String.format("%.1f",(progress / 100.0f * Float.parseFloat(totalSize))) + "M");
        } catch (NumberFormatException | NullPointerException e) {
            // 忽略进度更新异常
        }
    }
}
