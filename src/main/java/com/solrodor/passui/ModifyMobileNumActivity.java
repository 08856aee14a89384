/*
 * Changes the bound mobile number in two fragment steps: the old number is validated first, and
 * that step's switch callback shows the new-number fragment. The activity implements
 * ModifyMobileTokenHolder and passes itself to both fragments through setCallback. A value saved
 * with setToken in one step can then be read with getToken in the other. The title-bar left button
 * and the back key share one listener. From step two it returns to validation, and from validation
 * it closes the flow through a PassNavigator keyed "modify_mobile".
 */
package com.solrodor.passui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.solrodor.libpasscore.navigation.PassNavigator;
import com.solrodor.passui.base.MultiFragmentActivity;
import com.solrodor.passui.base.SwitchCallback;
import com.solrodor.passui.modifymobilenum.ModifyMobileTokenHolder;
import com.solrodor.passui.modifymobilenum.ModifyNewMobileFragment;
import com.solrodor.passui.modifymobilenum.ValidateOldMobileFragment;

public class ModifyMobileNumActivity extends MultiFragmentActivity implements ModifyMobileTokenHolder {
    private String mobile;
    private ModifyNewMobileFragment newMobileFragment;
    private ValidateOldMobileFragment validateOldFragment;
    private View.OnClickListener nextClickListener;

    /**
     * Does nothing when context is null, which happens before PassUiLauncher.init has run.
     */
    static void start(Context context) {
        if (null == context) return;
        Intent intent = new Intent(context, ModifyMobileNumActivity.class);
        intent.setAction(ModifyMobileNumActivity.class.getName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);
    }

    private void initNextListener() {
        nextClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getCurrentFragment() instanceof ModifyNewMobileFragment) {
                    // Returning to step one reuses the validation fragment instance created in
                    // initViews.
                    showFragment(validateOldFragment, "身份验证（1/2）");
                } else if (getCurrentFragment() instanceof ValidateOldMobileFragment) {
                    new PassNavigator("modify_mobile").close(ModifyMobileNumActivity.this);
                }
            }
        };
        setLeftClickListener(nextClickListener);
    }

    @Override
    protected void initViews() {
        newMobileFragment = new ModifyNewMobileFragment();
        newMobileFragment.setCallback(this);
        validateOldFragment = new ValidateOldMobileFragment();
        validateOldFragment.setCallback(this);
        // The validation fragment gets both the holder above and this switch callback, which moves
        // to step two when the fragment fires it.
        validateOldFragment.setCallback(new SwitchCallback() {
            @Override
            public void onSwitch() {
                showFragment(newMobileFragment, "更改绑定手机（2/2）");
            }
        });

        // Old-number validation is always the entry step.
        showFragment(validateOldFragment, "身份验证（1/2）");
    }

    @Override
    public void setToken(String s) {
        this.mobile = s;
    }

    @Override
    public String getToken() {
        return mobile;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initNextListener();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // Back follows the same step-back path as the title bar. The listener ignores its view
            // argument, so passing null is fine.
            nextClickListener.onClick(null);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
