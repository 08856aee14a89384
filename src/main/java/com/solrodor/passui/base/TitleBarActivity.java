/*
 * Activity that builds its screen from a title bar created in code plus a subclass layout, both
 * added as content views. The content gets a top margin equal to the title bar height so the two
 * do not overlap. Any failure while sizing or inflating the content is printed and swallowed,
 * leaving only the title bar.
 */
package com.solrodor.passui.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.solrodor.passui.R2;
import com.solrodor.passui.widget.MyTitleBar;

public abstract class TitleBarActivity extends Activity {

    protected MyTitleBar titleBar;

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout.LayoutParams titleBarLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleBar = new MyTitleBar(this);
        addContentView(titleBar, titleBarLp);
        try {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // getDimension returns pixels as a float; the cast drops the fraction.
            lp.topMargin = (int) getResources().getDimension(R2.Dimen.title_bar_height);
            addContentView(View.inflate(this, getLayoutId(), null), lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
