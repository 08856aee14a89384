/*
 * Extends the platform text field with a clear icon on its right edge that empties the field when
 * tapped. Each constructor registers a text watcher and a focus listener that call
 * setQuickDelDrawable. The icon shows only when the field has text (and, on the focus path,
 * focus), and each event is then forwarded to the optional OnTextWatcher or OnFocusListener.
 * onTouchEvent detects a release over the icon area and clears the text, after which the setText
 * override hides the icon. The mQuickDelEnable flag, also set by setEnabled, suppresses the icon
 * entirely.
 */
package com.evrario.lib_ui_view_quickdel_edittext;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Field;

/**
 * 自定义EditText 右边添加删除的图标 用来删除输入框的内容
 */
public final class QuickDelEditView extends EditText {
    /**
     * Right-side clear icon loaded from the selector resource; its bounds are reset each time it
     * is shown.
     */
    private Drawable mQuickDelDrawable;
    private OnFocusListener mOnFocusListener;
    private OnTextWatcher mOnTextWatcher;
    /**
     * When false, setQuickDelDrawable removes all compound drawables regardless of text or focus;
     * changing it does not refresh the icon until the next call.
     */
    private boolean mQuickDelEnable = true;
    private Context mContext;

    public QuickDelEditView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initEditView();
    }

    public QuickDelEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initEditView();
    }

    public QuickDelEditView(Context context) {
        super(context);
        mContext = context;
        initEditView();
    }

    /**
     * Every constructor must run this, since it loads the icon and installs the listeners that
     * keep it in sync. Replacing the focus-change listener directly would drop the icon logic;
     * setOnFocusListener gives callers a hook that this listener forwards to.
     */
    private final void initEditView() {
        Context context = mContext;
        mQuickDelDrawable = context.getResources().getDrawable(com.evrario.lib_ui_view_quickdel_edittext.Resources2.Drawable2.ui_quick_del_edit_selector);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Passes true rather than the focus state, so any edit, including one made by
                // code, shows the icon when text is non-empty and hides it when empty.
                setQuickDelDrawable(true);
                if (getMOnTextWatcher() != null) {
                    OnTextWatcher mOnTextWatcher = getMOnTextWatcher();
                    mOnTextWatcher.afterTextChanged(editable);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                if (getMOnTextWatcher() != null) {
                    OnTextWatcher mOnTextWatcher = getMOnTextWatcher();
                    mOnTextWatcher.beforeTextChanged(charSequence, i, i2, i3);
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                if (getMOnTextWatcher() != null) {
                    OnTextWatcher mOnTextWatcher = getMOnTextWatcher();
                    mOnTextWatcher.onTextChanged(charSequence, i, i2, i3);
                }
            }
        });
        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public final void onFocusChange(View view, boolean z) {
                // Gaining focus shows the icon if text exists; losing focus hides it.
                QuickDelEditView.this.setQuickDelDrawable(z);
                if (QuickDelEditView.this.getMOnFocusListener() != null) {
                    OnFocusListener mOnFocusListener = QuickDelEditView.this.getMOnFocusListener();
                    mOnFocusListener.onFocusChange(view, z);
                }
            }
        });
    }

    /**
     * Acts only on true, and clears every compound drawable, not just the right one.
     */
    public final void hideQuickDelDrawable(boolean z) {
        if (z) {
            setCompoundDrawables(null, null, null, null);
        }
    }

    public final OnFocusListener getMOnFocusListener() {
        return this.mOnFocusListener;
    }

    public final OnTextWatcher getMOnTextWatcher() {
        return this.mOnTextWatcher;
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Index 2 is the right drawable in left, top, right, bottom order; null means the icon is
        // hidden, so touches pass through unchanged.
        Drawable drawable = getCompoundDrawables()[2];
        // Action 1 is ACTION_UP, so the text clears on release rather than on press.
        if (motionEvent.getAction() == 1 && drawable != null) {
            boolean z = false;
            // The hit band covers the icon and its drawable padding. Example: width 500, total
            // right padding 70 (icon 40 + gap 20 + padding 10), padding right 10 gives x strictly
            // between 430 and 490.
            if (motionEvent.getX() > ((float) (getWidth() - getTotalPaddingRight())) && motionEvent.getX() < ((float) (getWidth() - getPaddingRight()))) {
                z = true;
            }
            if (z) {
                // This routes through the setText override and the watcher, which both hide the
                // icon because the text is now empty.
                setText("");
            }
        }
        // Always delegates afterwards so normal touch handling still runs.
        return super.onTouchEvent(motionEvent);
    }

    @Override
    public void setEnabled(boolean z) {
        // Disabling the view also disables the icon for later refreshes.
        this.mQuickDelEnable = z;
        super.setEnabled(z);
    }

    /**
     * This setter and setOnFocusListener write the same field and are interchangeable, as are the
     * two text watcher setters.
     */
    public final void setMOnFocusListener(OnFocusListener onFocusListener) {
        this.mOnFocusListener = onFocusListener;
    }

    public final void setMOnTextWatcher(OnTextWatcher onTextWatcher) {
        this.mOnTextWatcher = onTextWatcher;
    }

    public final void setOnFocusListener(OnFocusListener onFocusListener) {
        this.mOnFocusListener = onFocusListener;
    }

    public final void setOnTextWatcher(OnTextWatcher onTextWatcher) {
        this.mOnTextWatcher = onTextWatcher;
    }

    /**
     * Shows the icon only when enabled, text is non-empty and z is true. Otherwise it removes all
     * compound drawables. Example: text "ab" with z true gives a 20px gap, a 40x40px icon on the
     * right.
     */
    public final void setQuickDelDrawable(boolean z) {
        if (this.mQuickDelEnable) {
            if (length() > 0 && z) {
                // Raw pixel values, so the gap and icon size do not scale with screen density.
                setCompoundDrawablePadding(20);
                Drawable drawable = this.mQuickDelDrawable;
                if (drawable != null) {
                    drawable.setBounds(0, 0, 40, 40);
                }
                setCompoundDrawables(null, null, this.mQuickDelDrawable, null);
                return;
            }
            hideQuickDelDrawable(true);
            return;
        }
        setCompoundDrawables(null, null, null, null);
    }

    public final void setQuickDelEnable(boolean z) {
        this.mQuickDelEnable = z;
    }

    @Override
    public void setText(CharSequence charSequence, BufferType bufferType) {
        super.setText(charSequence, bufferType);
        // Runs after super.setText, whose watcher callback may have just shown the icon. Text set
        // by code therefore leaves the icon hidden until focus or an edit shows it.
        setQuickDelDrawable(false);
    }

    @Override
    public final void setTextCursorDrawable(int i) {
        // From API 29 the platform setter exists and is used directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            super.setTextCursorDrawable(i);
            return;
        }
        try {
            // On older platforms this writes TextView's private cursor field by reflection. Any exception is
            // swallowed and the cursor stays as it was.
            Field declaredField = TextView.class.getDeclaredField("mCursorDrawableRes");
            declaredField.setAccessible(true);
            declaredField.set(this, Integer.valueOf(i));
        } catch (Exception e) {
        }
    }

    /**
     * Called after the icon has been updated for the new focus state.
     */
    public interface OnFocusListener {
        void onFocusChange(View view, boolean z);
    }

    /**
     * Mirrors the platform TextWatcher; afterTextChanged runs after the icon update.
     */
    public interface OnTextWatcher {
        void afterTextChanged(Editable editable);

        void onTextChanged(CharSequence charSequence, int i, int i2, int i3);

        void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3);
    }
}
