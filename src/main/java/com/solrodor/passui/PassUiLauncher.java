/*
 * Static entry points for the pass UI. init sets up the core PassApi and stores an
 * application-context configuration in PassManager. The open methods start the register,
 * mobile-change, login, forgot-password and web screens. Methods without an activity parameter
 * take their context from PassManager, so they should run after init. Before init that context is
 * null, and the activity starters return without starting anything.
 */
package com.solrodor.passui;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.solrodor.libpasscore.InitConfig;
import com.solrodor.libpasscore.PassApi;
import com.solrodor.libpasscore.log.PassLogger;

public final class PassUiLauncher {
    public static void openRegister() {
        Context context = PassManager.getInstance().getContext();
        RegisterActivity.start(context);
    }

    public static void openModifyMobileNum() {
        Context context = PassManager.getInstance().getContext();
        ModifyMobileNumActivity.start(context);
    }

    public static void openLoginByType(int type) {
        Context context = PassManager.getInstance().getContext();
        // A type that matches none of the four cases starts nothing.
        switch (type) {
            // SMS login
            case 16777217:
                LoginActivity.startSmsLogin(context, false);
                break;
            // SMS login, alternative
            case 16777219:
                LoginActivity.startSmsLogin(context, true);
                break;
            // password login
            case 33554434:
                LoginActivity.startPwdLogin(context, false);
                break;
            // password login, alternative
            case 33554435:
                LoginActivity.startPwdLogin(context, true);
                break;
        }
    }

    public static void openForgetPassword(Activity activity) {
        // Uses the caller's activity directly, so this path does not depend on init having run.
        ForgetPwdActivity.start(activity);
    }

    public static void openWebView(Activity activity, String url, String title) {
        // A null or empty title goes through the one-argument open, which passes an empty title so
        // the web screen hides its title view.
        if (TextUtils.isEmpty(title)) {
            WebViewActivity.open(activity, url);
        } else {
            WebViewActivity.open(activity, url, title);
        }
    }

    public static void init(Application application, InitConfig config) {
        // PassApi is initialised before the configuration is stored. The build step throws only if
        // the builder is given a null context.
        PassApi.init(application, config);

        PassConfiguration configuration = new PassConfiguration.Builder(application.getApplicationContext()).build();
        PassManager.getInstance().setConfiguration(configuration);
    }

    public static void setLogger(PassLogger logger) {
        if (null == logger) {
            // A null logger is replaced with a default PassLogger, so PassApi never receives null.
            logger = new PassLogger();
        }
        PassApi.setLogger(logger);
    }
}
