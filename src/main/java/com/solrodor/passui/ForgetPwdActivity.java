/*
 * Runs the forgotten-password flow as two fragments inside one activity: the validation step is
 * shown first, and the reset step appears when the validation fragment fires its switch callback.
 * Both fragments get this activity as their token holder, so a value one step stores with setToken
 * is what the other step reads back with getToken. The title-bar left button and the hardware back
 * key share one listener that steps backward. From the reset step it returns to validation, and
 * from validation it finishes the activity.
 */
package com.solrodor.passui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.solrodor.passui.base.MultiFragmentActivity;
import com.solrodor.passui.base.SwitchCallback;
import com.solrodor.passui.forgotpwd.ForgetPwdResetFragment;
import com.solrodor.passui.forgotpwd.ForgetPwdValidateFragment;
import com.solrodor.passui.forgotpwd.TokenHolder;

public class ForgetPwdActivity extends MultiFragmentActivity implements TokenHolder {
    private ForgetPwdValidateFragment validateFragment;
    private ForgetPwdResetFragment resetFragment;
    private String account;
    private View.OnClickListener nextClickListener;

    /**
     * Does nothing when context is null. The new-task flag lets a non-activity context, such as
     * the application context, start this screen.
     */
    static void start(Context context) {
        if (null == context) return;
        Intent intent = new Intent(context, ForgetPwdActivity.class);
        intent.setAction(ForgetPwdActivity.class.getName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);
    }

    private void initNavigation() {
        nextClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Going back from step two reuses the validation fragment instance created in
                // initViews rather than building a new one.
                if (getCurrentFragment() instanceof ForgetPwdResetFragment) {
                    showFragment(validateFragment, "身份验证（1/2）");
                } else if (getCurrentFragment() instanceof ForgetPwdValidateFragment) {
                    finish();
                }
            }
        };
        setLeftClickListener(nextClickListener);
    }

    @Override
    protected void initViews() {
        resetFragment = new ForgetPwdResetFragment();
        resetFragment.setTokenHolder(this);
        validateFragment = new ForgetPwdValidateFragment();
        validateFragment.setTokenHolder(this);

        validateFragment.setCallback(new SwitchCallback() {
            @Override
            public void onSwitch() {
                showFragment(resetFragment, "更改密码（2/2）");
            }
        });
        // Validation is the entry step; the reset step is reachable only through the switch
        // callback above.
        showFragment(validateFragment, "身份验证（1/2）");
    }

    @Override
    public void setToken(String s) {
        this.account = s;
    }

    @Override
    public String getToken() {
        return account;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initNavigation();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // Sends the back key through the same step-back logic as the title bar. Passing null
            // works because the listener never reads its view argument.
            nextClickListener.onClick(null);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
