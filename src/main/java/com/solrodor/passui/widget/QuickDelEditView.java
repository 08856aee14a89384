/*
 * EditText that shows a clear icon at its right edge while it has focus and holds text, and
 * empties itself when that icon is tapped. The icon is recomputed in one place,
 * setQuickDelDrawable, which is called after text changes, on focus changes, on setEnabled and
 * after setText. Its own TextWatcher and focus listener forward events to the optional
 * TextChangeListener and FocusChangeListener. Because the view fills the standard focus listener
 * slot itself, calling setOnFocusChangeListener from outside would replace the icon logic. Turning
 * quick delete off makes every recompute remove the right drawable.
 */
package com.solrodor.passui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solrodor.passui.R;

/**
 * editText支持一键清空
 *
 */

public class QuickDelEditView extends EditText {

    // 清除按钮图片
    private Drawable clearDrawable;

    // TextWatcher
    public TextChangeListener textChangeListener;
    // 焦点事件监听
    public FocusChangeListener focusListener;
    // 是否启用一键清空功能
    private boolean quickDelEnabled = true;

    private Context context;

    public QuickDelEditView(Context context) {
        super(context);
        this.context = context;
        initListeners();
    }

    public QuickDelEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initListeners();
    }

    public QuickDelEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initListeners();
    }

    /**
     * EditView编辑状态的修改
     */
    private void initListeners() {
        //获取删除按钮图片 R.drawable.wmpass_edit_del_selector
        clearDrawable = context.getResources().getDrawable(R.drawable.wmpass_edit_del_selector);
        //TextWatcher

        this.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {

                // Passes true rather than the focus state, so after any edit the icon depends only
                // on whether the text is non-empty.
                setQuickDelDrawable(true);
                if (textChangeListener != null) {
                    textChangeListener.afterTextChanged2(s);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (textChangeListener != null) {
                    textChangeListener.beforeTextChanged2(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (textChangeListener != null) {
                    textChangeListener.onTextChanged2(s, start, before, count);
                }
            }
        });

        //OnFocusChangeListener
        this.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                // Losing focus hides the icon, and gaining focus shows it only if there is text.
                setQuickDelDrawable(hasFocus);

                if (focusListener != null) {
                    focusListener.onFocusChange2(v, hasFocus);
                }

            }
        });
    }

    /**
     * 隐藏清除icon
     *
     *
     * @param animate 为true时隐藏
     */
    public void hideClearIcon(boolean animate) {
        // With false nothing changes. With true the right drawable is removed and the left one is
        // kept.
        if (animate) {
            setCompoundDrawablesWithIntrinsicBounds(getCompoundDrawables()[0], null,
                    null, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 of getCompoundDrawables is the right drawable, which is present only while the
        // clear icon is shown.
        Drawable drawableRight = getCompoundDrawables()[2];
        //仅处理抬起事件
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The tap counts only if it lands over the drawable, between the start of the total
            // right padding and the inner padding. For example, a width of 300, a total right
            // padding of 60 and a right padding of 10 give the range 240 to 290.
            if (drawableRight != null && (event.getX() > (getWidth() - getTotalPaddingRight())
                    && (event.getX() < (getWidth() - getPaddingRight())))) {
                // Clearing runs the watcher and then the setText override, which hides the icon.
                // The event still goes to super so that normal touch handling runs.
                this.setText(null);
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The quick delete setting is kept as is; a disabled view shows no clear icon.
        super.setEnabled(enabled);
        // Recomputed so that disabling hides the icon and enabling restores it only when the field
        // is focused.
        setQuickDelDrawable(enabled && hasFocus());
    }

    /**
     * setOnFocusChangeListener
     *
     * @param listener focus listener
     */
    public void setOnFocusListener(FocusChangeListener listener) {
        focusListener = listener;
    }

    /**
     * onTextChanged
     *
     * @param mListener watcher
     */
    public void setOnTextWatcher(TextChangeListener mListener) {
        textChangeListener = mListener;
    }

    public void setQuickDelDrawable(boolean hasFocus){
        if (quickDelEnabled) {
            if (length() > 0 && hasFocus) {
                setCompoundDrawablesWithIntrinsicBounds(getCompoundDrawables()[0], null,
                        clearDrawable, null);
            } else {
                hideClearIcon(true);
            }
        } else {
            setCompoundDrawablesWithIntrinsicBounds(getCompoundDrawables()[0], null,
                    null, null);
        }
    }

    /**
     * Only stores the flag. The icon changes at the next text, focus, enable or setText event.
     */
    public void setQuickDelEnable(boolean quickDelEnabled) {
        this.quickDelEnabled = quickDelEnabled;
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);

        // Runs after super.setText, so it overrides the true passed by afterTextChanged. Any
        // setText call therefore hides the icon, including the setText(null) from the icon tap.
        setQuickDelDrawable(false);
    }

    public interface FocusChangeListener {

        public void onFocusChange2(View view, boolean hasFocus);

    }

    /**
     * Same methods as TextWatcher with a 2 suffix. Set through setOnTextWatcher, which holds one
     * listener at a time.
     */
    public interface TextChangeListener {

        public void onTextChanged2(CharSequence s, int start, int before, int count);

        public void beforeTextChanged2(CharSequence s, int start, int count, int after);

        public void afterTextChanged2(Editable text);

    }

}
