package com.evrario.havitms.home.routedetail;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import b.Metadata;

import com.evrario.havitms.AppUtilsKt;
import com.evrario.havitms.R;
import com.evrario.havitms.ViewIds;

import java.util.HashMap;

@Metadata(mv = {1, 1, 16}, d1 = "\0J\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0003\n\u0002\u0010\u000e\n\u0002\b\u0003\n\u0002\u0010\u000b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\r\n\0\u0018\u00002\u00020\u0001B%\b\u0007\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\n\b\u0002\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u0012\b\b\u0002\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\u0002\u0010\bJ\u0006\u0010\t\u001a\u00020\nJ\u0012\u0010\u000b\u001a\u00020\f2\b\b\u0001\u0010\r\u001a\u00020\u0007H\u0007J\u0010\u0010\u000e\u001a\u00020\f2\b\u0010\u000f\u001a\u0004\u0018\u00010\u0010J\u0012\u0010\u0011\u001a\u00020\f2\b\b\u0001\u0010\r\u001a\u00020\u0007H\u0007J\u000e\u0010\u0012\u001a\u00020\f2\u0006\u0010\u0013\u001a\u00020\u0014J\u000e\u0010\u0015\u001a\u00020\f2\u0006\u0010\u0016\u001a\u00020\u0017J\u0012\u0010\u0018\u001a\u00020\f2\b\b\u0001\u0010\u0019\u001a\u00020\u0007H\u0007J\u0012\u0010\u001a\u001a\u00020\f2\b\b\u0001\u0010\u001b\u001a\u00020\u0007H\u0007J\u0010\u0010\u001c\u001a\u00020\f2\b\u0010\u000f\u001a\u0004\u0018\u00010\u001d\u00a8\u0006\u001e", d2 = {"Lcom/evrario/havitms/home/routedetail/LeftRightTextView;", "Landroid/widget/RelativeLayout;", "context", "Landroid/content/Context;", "attrs", "Landroid/util/AttributeSet;", "defStyleAttr", "", "(Landroid/content/Context;Landroid/util/AttributeSet;I)V", "getLeftTextView", "Landroid/widget/TextView;", "setLeftRightDrawableEnd", "", "res", "setLeftText", "text", "", "setLeftTextColor", "setLeftTextStyle", "isBold", "", "setRightClickListener", "onClickListener", "Landroid/view/View$OnClickListener;", "setRightColor", "color", "setRightImage", "imageRes", "setRightText", "", "app_sfRelease"})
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
        return (TextView) findCachedView(ViewIds.id.leftTextView);
    }

    @android.annotation.SuppressLint(value = {"ResourceType"})
    public final void setLeftRightDrawableEnd(@androidx.annotation.IntegerRes()
    int res) {
        TextView view = (TextView) findCachedView(ViewIds.id.leftTextView);
        Drawable drawable = getResources().getDrawable(res);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        view.setCompoundDrawables(null, null, drawable, null);
    }

    public final void setLeftText(String text) {
        TextView view = (TextView) findCachedView(ViewIds.id.leftTextView);
        view.setText(text);
    }

    @android.annotation.SuppressLint(value = {"ResourceType"})
    public final void setLeftTextColor(@androidx.annotation.IntegerRes()
    int color) {
        ((TextView) findCachedView(ViewIds.id.leftTextView)).setTextColor(getResources().getColor(color));
    }

    public final void setLeftTextStyle(boolean isBold) {
        TextView view = (TextView) findCachedView(ViewIds.id.leftTextView);
        TextPaint paint = view.getPaint();
        paint.setFakeBoldText(isBold);
    }

    public final void setRightClickListener(View.OnClickListener onClickListener) {
        ((TextView) findCachedView(ViewIds.id.rightTextView)).setOnClickListener(onClickListener);
    }

    @android.annotation.SuppressLint(value = {"ResourceType"})
    public final void setRightColor(@androidx.annotation.IntegerRes()
    int color) {
        ((TextView) findCachedView(ViewIds.id.rightTextView)).setTextColor(getResources().getColor(color));
    }

    @android.annotation.SuppressLint(value = {"ResourceType"})
    public final void setRightImage(@androidx.annotation.IntegerRes()
    int imageRes) {
        TextView view = (TextView) findCachedView(ViewIds.id.rightTextView);
        view.setCompoundDrawablePadding(AppUtilsKt.dpToPx(5.0F));
        Drawable drawable = getResources().getDrawable(imageRes);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        view.setCompoundDrawables(null, null, drawable, null);
    }

    public final void setRightText(CharSequence text) {
        TextView view = (TextView) findCachedView(ViewIds.id.rightTextView);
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
            TypedArray array = context.obtainStyledAttributes(attrs, ViewIds.styleable.LeftRightTextView);
            CharSequence leftText = array.getText(0);
            CharSequence rightText = array.getText(3);
            Drawable drawable = array.getDrawable(1);
            float drawablePadding = array.getDimension(2, 0.0F);
            TextView leftTextView = (TextView) findCachedView(ViewIds.id.leftTextView);
            leftTextView.setText(leftText);
            // Compound drawables are drawn only within their bounds.
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            }
            leftTextView.setCompoundDrawables(null, null, drawable, null);
            leftTextView.setCompoundDrawablePadding((int) drawablePadding);
            TextView rightTextView = (TextView) findCachedView(ViewIds.id.rightTextView);
            rightTextView.setText(rightText);
            array.recycle();
        }
    }
}
