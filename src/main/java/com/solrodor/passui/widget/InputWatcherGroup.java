/*
 * Keeps named EditTexts in insertion order and checks all of them after every text change and on
 * every add. The first empty input triggers onDisable, and otherwise onEnable is called. The
 * listener hears a call on every edit, even when the state does not change.
 */
package com.solrodor.passui.widget;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.LinkedHashMap;

/**
 * Watches named inputs and reports enable while every one of them holds text, disable otherwise.
 */
public class InputWatcherGroup {
    private final EnableStateListener listener;
    /**
     * Re-adding a name swaps the EditText that is checked, but the old input keeps its watcher and
     * still triggers reports.
     */
    private final LinkedHashMap<String, EditText> inputs = new LinkedHashMap<>();

    public InputWatcherGroup(EnableStateListener listener) {
        this.listener = listener;
    }

    public void addInput(EditText input, String name) {
        inputs.put(name, input);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                report();
            }
        });
        // Reports at once, so adding a single empty input calls onDisable immediately.
        report();
    }

    private void report() {
        for (EditText input : inputs.values()) {
            if (TextUtils.isEmpty(input.getText())) {
                listener.onDisable();
                return;
            }
        }
        listener.onEnable();
    }

    public interface EnableStateListener {
        void onEnable();

        void onDisable();
    }
}
