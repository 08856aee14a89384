/*
 * Builds a title bar from an inflated layout with a left DotTextView, a centre TextView, a right
 * DotTextView and a divider. initView applies a default look: white background, black centre and
 * right text, a hidden divider and a left arrow background. It then adds a touch listener that
 * dims the left item while it is pressed. The public setters pass text, colours, counts,
 * backgrounds and click listeners to the matching child. Left and right counts follow the rules of
 * DotTextView.setCount.
 */
package com.solrodor.commonui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrodor.commonui.CommonUiResources.Color2;
import com.solrodor.commonui.CommonUiResources.Drawable2;
import com.solrodor.commonui.CommonUiResources.Id;
import com.solrodor.commonui.CommonUiResources.Layout;
import com.solrodor.commonui.DensityUtils;

public class TitleView extends RelativeLayout {

    private Context context;
    private DotTextView leftView;
    private TextView midView;
    private DotTextView rightView;
    private View dividerView;

    public TitleView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        // Passing this as the root attaches the layout's views directly to this view. The returned
        // root is this view, so the lookups below search it.
        View rootView = View.inflate(context, Layout.common_title_view, this);

        leftView = (DotTextView) rootView.findViewById(Id.left);
        midView = (TextView) rootView.findViewById(Id.mid);
        rightView = (DotTextView) rootView.findViewById(Id.right);
        dividerView = rootView.findViewById(Id.divider);

        // defaultStyle
        setBackgroundColor(DensityUtils.getColor(context, Color2.white));
        // The size is set to 16dp here and to 18dp a few lines later; the later call is the one
        // that stays in effect.
        getmMidView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        getmMidView().setTextColor(DensityUtils.getColor(context, Color2.black));
        setRightTextColor(DensityUtils.getColor(context, Color2.black));
        getmDividerView().setVisibility(View.GONE);
        getmMidView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        // setTextBg also makes the left background image visible, so the arrow shows by default.
        setLeftTextBg(Drawable2.common_st_title_left_arrow);

        getmLeftView().setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Dims the left item while the finger is down and restores it on release or
                    // cancel, giving press feedback without a selector drawable.
                    getmLeftView().setAlpha(0.2f);
                } else if (event.getAction() == MotionEvent.ACTION_UP
                        || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    getmLeftView().setAlpha(1.0f);
                } else {
                    return false;
                }
                // Always returns false, so the event still reaches the left view's own handling
                // and clicks set through setLeftClickListener keep working.
                return false;
            }
        });
    }

    /**
     * The centre setters return this so calls can chain, as in
     * setMidTextString("Settings").setMidTextColor(color).
     */
    public TitleView setMidTextColor(int color) {
        midView.setTextColor(color);
        return this;
    }

    public TitleView setMidTextSequence(CharSequence sequence) {
        midView.setText(sequence);
        return this;
    }

    public TitleView setMidTextString(String content) {
        midView.setText(content);
        return this;
    }

    public View getmDividerView() {
        return dividerView;
    }

    public DotTextView getmLeftView() {
        return leftView;
    }

    public TextView getmMidView() {
        return midView;
    }

    public DotTextView getmRightView() {
        return rightView;
    }

    public void setLeftClickListener(OnClickListener listener) {
        leftView.setOnClickListener(listener);
    }

    /**
     * Follows DotTextView.setCount: 0 hides the badge, -1 shows the dot, and other values show a
     * number capped at "99+".
     */
    public void setLeftCount(int count) {
        leftView.setCount(count);
    }

    public void setLeftText(int resId) {
        leftView.setText(resId);
    }

    public void setLeftText(String string) {
        // The left and right string setters render HTML because DotTextView.setText(String) parses
        // it, while setMidTextString sets the text as given.
        leftView.setText(string);
    }

    public void setLeftTextBg(int resId) {
        leftView.setTextBg(resId);
    }

    public void setLeftTextColor(int color) {
        leftView.setTextColor(color);
    }

    public void setMidText(int resId) {
        midView.setText(resId);
    }

    public void setRightClickListener(OnClickListener listener) {
        rightView.setOnClickListener(listener);
    }

    public void setRightCount(int count) {
        rightView.setCount(count);
    }

    public void setRightText(int resId) {
        rightView.setText(resId);
    }

    public void setRightText(String string) {
        rightView.setText(string);
    }

    public void setRightTextBg(int resId) {
        rightView.setTextBg(resId);
    }

    public void setRightTextColor(int color) {
        rightView.setTextColor(color);
    }
}
