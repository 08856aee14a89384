/*
 * Password field with a button that switches between hidden and plain text. initView inflates the
 * layout, turns off the inner QuickDelEditView's clear icon, builds the lookup maps and wires the
 * toggle. The field starts in password mode. Each toggle click checks the current transformation,
 * swaps to the other one, changes the toggle icon and moves the cursor to the end. Callers read
 * the text through getEditableText or reach the inner editor through getEditor.
 */
package com.solrodor.passui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrodor.passui.R;

import java.util.HashMap;

/**
 * 含有切换明密文的输入框
 *
 */

public class PasswordEditor extends FrameLayout {

    private QuickDelEditView passwordEditor;
    private ImageView visibilityToggle;

    // 容器
    private View rootView;

    /**
     * Keys are the shared singletons returned by getInstance, so lookups match by those instances.
     * The click handler chooses the next mode and icon directly.
     */
    private HashMap<TransformationMethod, TransformationMethod> transformationMap;
    private HashMap<TransformationMethod, Integer> iconMap;


    public PasswordEditor(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public PasswordEditor(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initMaps() {
        transformationMap = new HashMap<>();
        transformationMap.put(HideReturnsTransformationMethod.getInstance()
                , PasswordTransformationMethod.getInstance());
        transformationMap.put(PasswordTransformationMethod.getInstance()
                , HideReturnsTransformationMethod.getInstance());

        iconMap = new HashMap<>();
        iconMap.put(HideReturnsTransformationMethod.getInstance(), R.drawable.icon_input_visible3x);
        iconMap.put(PasswordTransformationMethod.getInstance(), R.drawable.icon_input_invisible3x);
    }

    /**
     * 初始化container布局，在子控件组件中对容器中的控件进行监听
     *
     * @param context 上下文
     */
    private void initView(Context context) {
        // 含输入框,切换可见按钮的布局
        rootView = inflate(context, R.layout.custom_password_editor, this);
        passwordEditor = (QuickDelEditView) rootView.findViewById(R.id.edit_password);
        // With quick delete off, setQuickDelDrawable only ever removes the right drawable, so the
        // clear icon never shows in this field.
        passwordEditor.setQuickDelEnable(false);
        initMaps();
        initToggle();
    }

    /**
     * 切换密码是否可见
     */
    private void initToggle() {

        // 明密文切换按钮
        visibilityToggle = (ImageView)rootView.findViewById(R.id.btn_switch_visible);

        passwordEditor.setTransformationMethod(PasswordTransformationMethod.getInstance());

        visibilityToggle.setOnClickListener(new OnClickListener() {
            // 核心控制逻辑
            @Override
            public void onClick(View v) {
                TransformationMethod currentMethod = passwordEditor.getTransformationMethod();
                    // Compares against the shared singleton. Any other method, including null,
                    // falls to the else branch and switches to hidden text.
                    if (PasswordTransformationMethod.getInstance().equals(currentMethod)) {
                        passwordEditor.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        visibilityToggle.setImageResource(R.drawable.icon_input_invisible3x);
                    }else {
                        passwordEditor.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        visibilityToggle.setImageResource(R.drawable.icon_input_visible3x);
                        passwordEditor.setSelection(passwordEditor.getText().length()); // 光标重置
                    }

                      // Puts the cursor after the last character in both branches, for example at
                      // index 8 for an 8-character password.
                      passwordEditor.setSelection(passwordEditor.getText().length());
            }
        });
    }

    /**
     * 返回patterntext数据
     */
    public Editable getEditableText() {
        return passwordEditor.getEditableText();
    }

    /**
     * Get password editor for more options
     * @return edittext
     */
    public QuickDelEditView getEditor() {
        return passwordEditor;
    }

}
