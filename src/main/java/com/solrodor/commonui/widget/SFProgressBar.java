/*
 * Wraps an inflated progress bar and a percentage label in a RelativeLayout, and setProgress
 * updates both together.
 */
package com.solrodor.commonui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrodor.commonui.CommonUiResources.Id;
import com.solrodor.commonui.CommonUiResources.Layout;

public class SFProgressBar extends RelativeLayout {

    private ProgressBar progressBar = null;
    private TextView progressText = null;

    public SFProgressBar(Context context) {
        super(context);
        initView(context);
    }

    public SFProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SFProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        View view = View.inflate(context, Layout.widge_sf_progress_bar, null);
        progressBar = (ProgressBar) view.findViewById(Id.downloadProgress);
        progressText = (TextView) view.findViewById(Id.progressTxt);
        // The label starts hidden and nothing here shows it, so setProgress keeps its text current
        // while it stays invisible.
        progressText.setVisibility(View.GONE);
        addView(view);
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
        // The label shows the raw value with a percent sign, so 42 shows "42%". The bar clamps the
        // value to its own range, but the label shows it unchanged.
        progressText.setText(progress + "%");
    }
}
