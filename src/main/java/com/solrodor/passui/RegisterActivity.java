/*
 * Registration flow with two fragment steps in one activity: the mobile-number step is shown
 * first, and its switch callback brings up the set-password step. The activity implements
 * RegisterInfoHolder, so values one step saves through setPhone and setVcode are read back by the
 * other through the getters. The agreement name and URL come from this activity's manifest
 * meta-data and are handed to the mobile fragment. The title-bar left button goes from the
 * password step back to the mobile step, or closes the flow through a PassNavigator keyed
 * "register".
 */
package com.solrodor.passui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.solrodor.libpasscore.navigation.PassNavigator;
import com.solrodor.passui.base.MultiFragmentActivity;
import com.solrodor.passui.base.SwitchCallback;
import com.solrodor.passui.register.RegisterInfoHolder;
import com.solrodor.passui.register.RegisterMobileNumFragment;
import com.solrodor.passui.register.RegisterPwdFragment;

public class RegisterActivity extends MultiFragmentActivity implements RegisterInfoHolder {
    private RegisterPwdFragment pwdFragment;
    private RegisterMobileNumFragment mobileFragment;
    private String mobile;
    private String password;
    private View.OnClickListener nextClickListener;
    private String agreementName;
    private String agreementUrl;

    /**
     * Returns silently on a null context. The new-task flag lets the application context from
     * PassManager start this screen.
     */
    static void start(Context context) {
        if (null == context) return;
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.setAction(RegisterActivity.class.getName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);
    }

    private void initNextListener() {
        Intent intent = getIntent();

        nextClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getCurrentFragment() instanceof RegisterPwdFragment) {
                    // Reuses the mobile fragment created in initViews and restores its title.
                    showFragment(mobileFragment, "注册");
                } else if (getCurrentFragment() instanceof RegisterMobileNumFragment) {
                    new PassNavigator("register").close(RegisterActivity.this);
                }
            }
        };
        setLeftClickListener(nextClickListener);
    }

    /**
     * When the meta-data bundle is missing, getString throws on null and the exception is
     * swallowed. Both fields then stay null, and the mobile fragment receives those nulls.
     */
    private void loadAgreementMeta()
    {
        try {
            PackageManager packageManager = getPackageManager();
            ActivityInfo activityInfo = packageManager.getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);
            Bundle bundle = activityInfo.metaData;
            agreementName = bundle.getString("agreement_name");
            agreementUrl = bundle.getString("agreement_url");

        } catch (Throwable ignored) {
        }
    }

    @Override
    protected void initViews() {
        // Must run before the mobile fragment is created, because newInstance takes the agreement
        // values at that moment.
        loadAgreementMeta();

        // The callback reads pwdFragment when it fires, so it is fine that the field is assigned
        // in the following statement.
        mobileFragment = RegisterMobileNumFragment.newInstance(agreementName,agreementUrl,new SwitchCallback() {
            @Override
            public void onSwitch() {
                showFragment(pwdFragment, "设置密码");
            }
        });
        pwdFragment = new RegisterPwdFragment();

        // Both fragments get this activity as their holder, so data entered in one step is visible
        // in the other.
        mobileFragment.setCallback(this);
        pwdFragment.setCallback(this);

        showFragment(mobileFragment, "注册");

    }

    @Override
    public void setPhone(String s) {
        this.mobile = s;
    }

    @Override
    public String getPhone() {
        return mobile;
    }

    @Override
    public void setVcode(String s) {
        this.password = s;
    }

    @Override
    public String getVcode() {
        return password;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initNextListener();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // Unlike the title-bar button, back never returns from the password step to the mobile
            // step; it always closes the flow.
            new PassNavigator("register").close(RegisterActivity.this);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
