/*
 * Wraps an inflated layout that holds a label, an optional background image, a small dot and a
 * count badge, centred inside a FrameLayout. setCount switches between no badge, a bare dot and a
 * numeric badge. setSelected passes the selected state to the inner views so selector drawables on
 * them change together. Every other method uses the views that initView looks up, so initView has
 * to run first.
 */
package com.solrodor.commonui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrodor.commonui.CommonUiResources.Id;
import com.solrodor.commonui.CommonUiResources.Layout;

public class DotTextView extends FrameLayout {

    private Context context;
    private TextView textView;
    private ImageView bgView;
    private View dotView;
    private View countWrapperView;
    private TextView countView;

    public DotTextView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public DotTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        // The layout is inflated without a parent and then added with explicit wrap-content
        // params, so the centre gravity positions it inside the frame.
        View layoutView = View.inflate(context, Layout.common_dot_textview, null);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        addView(layoutView, params);

        textView = (TextView) layoutView.findViewById(Id.text);
        bgView = (ImageView) layoutView.findViewById(Id.bg);
        countView = (TextView) layoutView.findViewById(Id.count);
        dotView = layoutView.findViewById(Id.dot);
        // It is exposed through a getter, but setCount never changes its visibility; only
        // countView is shown or hidden.
        countWrapperView = layoutView.findViewById(Id.count_wrapper);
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

    public View getmCountWrapperView() {
        return countWrapperView;
    }

    public TextView getmTextView() {
        return textView;
    }

    /**
     * The count works as a mode: 0 hides both the dot and the number, -1 shows only the dot, and
     * any other value shows the number without the dot. Values of 100 or more are capped, so 7
     * shows "7" while 150 shows "99+".
     */
    public void setCount(int count) {
        if (count == 0) {
            // hide dot
            dotView.setVisibility(View.GONE);
        } else if (count == -1) {
            // show dot
            dotView.setVisibility(View.VISIBLE);
        } else {
            // show count
            dotView.setVisibility(View.GONE);
            countView.setVisibility(View.VISIBLE);
            if (count < 100) {
                countView.setText("" + count);
            } else {
                countView.setText("99+");
            }
            // This returns early so the number stays visible; the two dot cases fall through and
            // hide it below.
            return;
        }
        countView.setVisibility(View.GONE);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        textView.setSelected(selected);
        bgView.setSelected(selected);
        countView.setSelected(selected);
        dotView.setSelected(selected);
    }

    public void setText(int resId) {
        textView.setText(resId);
    }

    public void setText(String string) {
        // The input is parsed as HTML, so tags and entities are rendered rather than shown
        // literally.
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
        // Bounds have to be set by hand, because setCompoundDrawables, unlike the
        // WithIntrinsicBounds variant, uses the drawable's existing bounds.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, drawable, null, null);
    }

}
