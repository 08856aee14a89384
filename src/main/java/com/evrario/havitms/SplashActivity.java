/*
 * Launch screen that waits one second and then either opens home for a logged-in user whose info
 * initializes, or opens the login UI, and finishes in both cases. onCreate starts the statistics
 * service, onResume schedules the timer once and keeps its subscription, and onDestroy cancels
 * that subscription so a pending callback cannot fire after the activity is gone.
 */
package com.evrario.havitms;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.solrodor.libpasscore.PassApi;
import com.solrodor.passui.PassUiLauncher;
import com.evrario.havitms.base.BaseActivity;
import com.evrario.havitms.manager.UserInfoManager;
import com.evrario.havitms.passport.LoginManager;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public final class SplashActivity
extends BaseActivity {
    private HashMap viewCache;
    /**
     * A non-null value means the delayed navigation is already scheduled, and later onResume calls
     * return early because of it.
     */
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_main);
        StatService.start((Context)this);
    }

    /**
     * Caches findViewById results per id. A null result is stored but treated as a miss on the
     * next call.
     */
    @Override
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View)this.viewCache.get(i);
        if (view != null) return view;
        view = this.findViewById(i);
        this.viewCache.put(i, view);
        return view;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.subscription != null) {
            return;
        }
        // Both checks must pass. A logged-in user whose initUserInfo returns false still goes down
        // the login path.
        if (PassApi.isLoggedIn() && UserInfoManager.Companion.getInstance().initUserInfo()) {
            LoginManager loginManager = LoginManager.Companion.getInstance();
            Application application = this.getApplication();
            loginManager.startCoreServicesAfterLogin(application);
            // The timer emits on the main thread, where navigation and finish() must run. It is
            // scheduled only once, on the first onResume.
            this.subscription = Observable.timer(1L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe((Action1)new Action1<Long>(){

                @Override
                public final void call(Long l) {
                    UserInfoManager.Companion.getInstance().updateUserInfo();
                    NavigationKt.navigateToHome((Activity)SplashActivity.this);
                    SplashActivity.this.finish();
                }
            });
        } else {
            // After the delay it opens the login screen and finishes, so going back does not
            // return to the splash screen.
            this.subscription = Observable.timer(1L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe((Action1)new Action1<Long>(){

                @Override
                public final void call(Long l) {
                    PassUiLauncher.openLoginByType(16777219);
                    SplashActivity.this.finish();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing cancels a timer that has not yet fired.
        if (this.subscription != null) {
            this.subscription.unsubscribe();
        }
        super.onDestroy();
    }
}
