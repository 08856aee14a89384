package com.evrario.havitms.home.routedetail;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;


import com.evrario.havitms.AppUtilsKt;
import com.evrario.havitms.R;

import java.util.HashMap;

public final class LeftRightTextView extends RelativeLayout {
    private HashMap _$_findViewCache;

    // Looks up a child view by id, caching the result.
    public android.view.View findCachedView(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(i, view);
        }
        return view;
    }

    public final android.widget.TextView getLeftTextView() {
        return (TextView) findCachedView(R.id.leftTextView);
    }

    @android.annotation.SuppressLint(value = {"ResourceType"})
    public final void setLeftRightDrawableEnd(@androidx.annotation.IntegerRes()
    int res) {
        TextView view = (TextView) findCachedView(R.id.leftTextView);
        Drawable drawable = getResources().getDrawable(res);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        view.setCompoundDrawables(null, null, drawable, null);
    }

    public final void setLeftText(String text) {
        TextView view = (TextView) findCachedView(R.id.leftTextView);
        view.setText(text);
    }

    @android.annotation.SuppressLint(value = {"ResourceType"})
    public final void setLeftTextColor(@androidx.annotation.IntegerRes()
    int color) {
        ((TextView) findCachedView(R.id.leftTextView)).setTextColor(getResources().getColor(color));
    }

    public final void setLeftTextStyle(boolean isBold) {
        TextView view = (TextView) findCachedView(R.id.leftTextView);
        TextPaint paint = view.getPaint();
        paint.setFakeBoldText(isBold);
    }

    public final void setRightClickListener(View.OnClickListener onClickListener) {
        ((TextView) findCachedView(R.id.rightTextView)).setOnClickListener(onClickListener);
    }

    @android.annotation.SuppressLint(value = {"ResourceType"})
    public final void setRightColor(@androidx.annotation.IntegerRes()
    int color) {
        ((TextView) findCachedView(R.id.rightTextView)).setTextColor(getResources().getColor(color));
    }

    @android.annotation.SuppressLint(value = {"ResourceType"})
    public final void setRightImage(@androidx.annotation.IntegerRes()
    int imageRes) {
        TextView view = (TextView) findCachedView(R.id.rightTextView);
        view.setCompoundDrawablePadding(AppUtilsKt.dp2px(5.0F));
        Drawable drawable = getResources().getDrawable(imageRes);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        view.setCompoundDrawables(null, null, drawable, null);
    }

    public final void setRightText(CharSequence text) {
        TextView view = (TextView) findCachedView(R.id.rightTextView);
        view.setText(text);
    }

    public LeftRightTextView(android.content.Context context) {
        this(context, null, 0);
    }

    public LeftRightTextView(android.content.Context context,
    android.util.AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LeftRightTextView(android.content.Context context,
    android.util.AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.view_left_right_text, this);
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.LeftRightTextView);
            CharSequence leftText = array.getText(0);
            CharSequence rightText = array.getText(3);
            Drawable drawable = array.getDrawable(1);
            float drawablePadding = array.getDimension(2, 0.0F);
            TextView leftTextView = (TextView) findCachedView(R.id.leftTextView);
            leftTextView.setText(leftText);
            // Compound drawables are drawn only within their bounds.
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            }
            leftTextView.setCompoundDrawables(null, null, drawable, null);
            leftTextView.setCompoundDrawablePadding((int) drawablePadding);
            TextView rightTextView = (TextView) findCachedView(R.id.rightTextView);
            rightTextView.setText(rightText);
            array.recycle();
        }
    }
}
