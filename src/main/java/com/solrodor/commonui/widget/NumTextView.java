/*
 * Shows a label with a background image, a dot and a numeric badge in a FrameLayout. setCount
 * reads the number currently displayed, plays a scale animation when the new value is larger, and
 * then shows or hides the badge. Only a one-argument constructor exists, so the view is built in
 * code; layout inflation needs the constructor that takes an AttributeSet.
 */
package com.solrodor.commonui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrodor.commonui.CommonUiResources.Anim;
import com.solrodor.commonui.CommonUiResources.Id;
import com.solrodor.commonui.CommonUiResources.Layout;

public class NumTextView extends FrameLayout {

    private Context context;
    private TextView textView;
    private ImageView bgView;
    /**
     * Its visibility is driven only by showDot and hideDot; setCount leaves it untouched.
     */
    private View dotView;
    private TextView countView;

    public NumTextView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        View layoutView = View.inflate(context, Layout.common_num_textview, null);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        addView(layoutView, params);

        textView = (TextView) layoutView.findViewById(Id.text);
        bgView = (ImageView) layoutView.findViewById(Id.bg);
        countView = (TextView) layoutView.findViewById(Id.count);
        dotView = layoutView.findViewById(Id.dot);
    }

    public void showDot() {
        dotView.setVisibility(View.VISIBLE);
    }

    public void hideDot() {
        dotView.setVisibility(View.GONE);
    }

    public void showBg() {
        bgView.setVisibility(View.VISIBLE);
    }

    public ImageView getmBgView() {
        return bgView;
    }

    public TextView getmCountView() {
        return countView;
    }

    public TextView getmTextView() {
        return textView;
    }

    public void setCount(int count) {
        // The animation is loaded on every call, even when it is not started.
        Animation anim = AnimationUtils.loadAnimation(getContext(), Anim.num_scale);
        int lastCont = 0;
        try {
            // The badge's own text serves as the previous value, so empty or non-numeric text
            // counts as 0. A hidden badge keeps its last text, so that value still takes part in
            // the comparison.
            lastCont = Integer.parseInt(countView.getText().toString());
        } catch (NumberFormatException e) {
            // current text is not a number, treat it as 0
        }
        // The animation plays only on an increase: going from "5" to 7 plays it, while going from
        // 7 to 3, or to the same value, does not.
        if (count > lastCont) {
            countView.startAnimation(anim);
        }
        // Values of 0 and above show the badge, -1 hides it, and any other negative value leaves
        // visibility and text as they are.
        if (count >= 0) {
            // show count
            countView.setVisibility(View.VISIBLE);
            // Values above 999 are capped in the text, so 1200 shows "999"; the next call then
            // parses 999 as the previous value.
            if (count > 999) {
                countView.setText("999");
            } else {
                countView.setText("" + count);
            }
            return;
        } else if (count == -1) {
            // hide count
            countView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        textView.setSelected(selected);
        bgView.setSelected(selected);
        // Unlike the other inner views, dotView does not receive the selected state.
        countView.setSelected(selected);
    }

    public void setText(int resId) {
        textView.setText(resId);
    }

    public void setText(String string) {
        textView.setText(Html.fromHtml(string));
    }

    public void setTextBg(int resId) {
        showBg();
        bgView.setImageResource(resId);
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    public void setTextDrawableTop(Drawable drawable) {
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, drawable, null, null);
    }

}
