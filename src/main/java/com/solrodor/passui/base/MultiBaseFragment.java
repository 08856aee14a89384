/*
 * Base fragment that inflates the layout a subclass names, wires an optional switch button to a
 * shared SwitchCallback, and then lets the subclass bind its own views. onCreateView reads the
 * "is_alternative" argument first, so the flag is known before the switch button's visibility and
 * enabled state are set. It calls initViews last, when rootView and switchButton are already
 * assigned. Clicks reach the host only after setCallback has been called; until then they are
 * ignored.
 */
package com.solrodor.passui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.solrodor.passui.R2;

public abstract class MultiBaseFragment extends Fragment{

    protected SwitchCallback callback;
    protected ViewGroup rootView;
    protected View switchButton;

    /**
     * Defaults to true, so a fragment created without arguments shows and enables its switch
     * button.
     */
    private boolean alternative = true;

    protected abstract int getLayoutId();

    protected abstract void initViews();

    public void setCallback(SwitchCallback callback) {
        this.callback = callback;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        if(getArguments() != null){
            alternative = getArguments().getBoolean("is_alternative");
        }
        // Inflated with no parent, so the root element's layout attributes are not resolved
        // against a container.
        rootView = (ViewGroup) inflater.inflate(getLayoutId(), null, false);

        initSwitchButton();

        initViews();

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void initSwitchButton(){
        // Layouts without this id are allowed; switchButton then stays null and the whole block is
        // skipped.
        switchButton = rootView.findViewById(R2.Id.btn_switch);
        if(switchButton != null){
            switchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(v.getId() == R2.Id.btn_switch && callback != null){
                        callback.onSwitch();
                    }
                }
            });
            switchButton.setVisibility(alternative ? View.VISIBLE : View.GONE);
            switchButton.setEnabled(alternative);
        }
    }
}
