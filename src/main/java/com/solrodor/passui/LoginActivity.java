/*
 * Hosts SMS login and password login as two fragments, and picks the first one from the
 * "login_type" intent extra that the static starters set. Each fragment gets a switch callback
 * that swaps to the other, so the user can toggle modes without leaving the activity. Manifest
 * meta-data on this activity decides whether a register button appears in the title bar and
 * whether the password fragment offers a forgot-password entrance. The back key closes the whole
 * flow through a PassNavigator keyed "login".
 */
package com.solrodor.passui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.solrodor.libpasscore.navigation.PassNavigator;
import com.solrodor.passui.base.MultiBaseFragment;
import com.solrodor.passui.base.MultiFragmentActivity;
import com.solrodor.passui.base.SwitchCallback;
import com.solrodor.passui.login.LoginPwdFragment;
import com.solrodor.passui.login.LoginSmsFragment;

public class LoginActivity extends MultiFragmentActivity {

    private LoginSmsFragment smsFragment;
    private LoginPwdFragment pwdFragment;

    // type 0 shows the SMS login, type 1 the password login
    private void showLoginFragment(int type) {
        MultiBaseFragment destination;
        switch (type) {
            case 0:
                destination = smsFragment;
                break;
            case 1:
                destination = pwdFragment;
                break;
            // Any other type leaves the screen unchanged; for example, a login_type of 2 switches
            // to nothing.
            default:
                return;
        }

        switchFragment(destination);
    }

    /**
     * Packs the fragment type and the alternative flag as extras. The type must be 0 or 1 to match
     * the cases in showLoginFragment.
     */
    private static void startWithType(Context context, int type, boolean alternative) {
        if (null == context) return;
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setAction(LoginActivity.class.getName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        intent.putExtra("login_type", type);
        intent.putExtra("alternative", alternative);
        context.startActivity(intent);
    }

    static void startSmsLogin(Context context, boolean alternative) {
        startWithType(context, 0, alternative);
    }

    static void startPwdLogin(Context context, boolean alternative) {
        startWithType(context, 1, alternative);
    }

    private void init() {
        // Defaults to 0, so an intent without the extra opens the SMS login.
        int loginIndex = getIntent().getIntExtra("login_type", 0);
        // showLoginFragment passes the field straight to switchFragment, so the fragments from
        // initViews must already exist at this point.
        showLoginFragment(loginIndex);
        setupRegisterButton(hasRegisterEntrance());
    }

    private void setupRegisterButton(boolean enable) {
        // When disabled, the title bar is left exactly as the base class set it up.
        if (enable) {
            titleBar.setRightButton("注册", Color.parseColor("#E7091D"));
            titleBar.setVisibility(View.VISIBLE);
            titleBar.setLeftDrawable(0);
            titleBar.setOnRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PassUiLauncher.openRegister();
                }
            });
        }
    }

    /**
     * Reads a boolean from this activity's manifest meta-data. Any failure yields false, including
     * a missing meta-data bundle, where bundle is null and the call throws. A missing key also
     * reads as false, so the entrance is off unless declared.
     */
    private boolean hasRegisterEntrance() {
        boolean result = false;
        try {
            PackageManager packageManager = getPackageManager();
            ActivityInfo activityInfo = packageManager.getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);
            Bundle bundle = activityInfo.metaData;
            result = bundle.getBoolean("register_entrance");
        } catch (Throwable ignored) {

        }
        return result;
    }

    /**
     * Same lookup as hasRegisterEntrance, but for the forgot_pwd_entrance key; it also defaults to
     * false.
     */
    private boolean hasForgotPwdEntrance() {
        boolean result = false;
        try {
            PackageManager packageManager = getPackageManager();
            ActivityInfo activityInfo = packageManager.getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);
            Bundle bundle = activityInfo.metaData;
            result = bundle.getBoolean("forgot_pwd_entrance");
        } catch (Throwable ignored) {

        }
        return result;
    }

    @Override
    protected void initViews() {
        // Only the password fragment receives this flag; the SMS fragment is built without it.
        boolean forgotEntrance = hasForgotPwdEntrance();
        smsFragment = LoginSmsFragment.newInstance(isAlternative(), new SwitchCallback() {
            @Override
            public void onSwitch() {
                // The callback reads pwdFragment when it fires, not now, so it does not matter
                // that the field is assigned only in the next statement.
                switchFragment(pwdFragment);
            }
        });

        pwdFragment = LoginPwdFragment.newInstance(isAlternative(), forgotEntrance, new SwitchCallback() {
            @Override
            public void onSwitch() {
                switchFragment(smsFragment);
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // Back closes the whole login flow instead of returning to the previous fragment.
            // After toggling between SMS and password, back does not restore the earlier mode.
            new PassNavigator("login").close(this);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
