package com.evrario.havitms.passport;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.solrodor.commonui.toast.ToastHelper;
import com.evrario.havitms.NavigationKt;
import com.evrario.havitms.base.BaseActivity;
import com.evrario.havitms.base.SinglePageOnSubscribeListener;
import com.evrario.havitms.eventbus.EventBean;
import com.evrario.havitms.eventbus.EventBusMessageManager;
import com.evrario.havitms.manager.UserInfoManager;
import com.evrario.havitms.model.MotherResultModel;
import com.evrario.havitms.model.UserInfoModel;
import com.evrario.havitms.request.UserInfoRequest;

import java.util.HashMap;


import org.greenrobot.eventbus.Subscribe;

public final class SfPassResultActivity extends BaseActivity {
    private HashMap _$_findViewCache;

    private final void showLocationPermissionDialog() {
        if (getIntent().getIntExtra("login", 0) == 1) {
            new UserInfoRequest().getUserInfo(new SinglePageOnSubscribeListener<UserInfoModel>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onResultSuccess(UserInfoModel model) {
                    if (UserInfoManager.Companion.getInstance().initUserInfo(model)) {
                        LoginManager companion = LoginManager.Companion.getInstance();
                        Application application = SfPassResultActivity.this.getApplication();
                        companion.startCoreServicesAfterLogin(application);
                        NavigationKt.navigateToHome(SfPassResultActivity.this);
                    } else {
                        ToastHelper.getInstance().showToast("存储用户信息失败");
                        LoginManager.Companion.getInstance().logout();
                    }
                    SfPassResultActivity.this.finish();
                }

                @Override
                public void onResultFailure(MotherResultModel model) {
                    ToastHelper.getInstance().showToast(model.getErrmsg());
                    LoginManager.Companion.getInstance().logout();
                    SfPassResultActivity.this.finish();
                }

                @Override
                public void onExceptionFailure(Throwable t) {
                    ToastHelper.getInstance().showToast(t.getMessage());
                    LoginManager.Companion.getInstance().logout();
                    SfPassResultActivity.this.finish();
                }

                @Override
                public void onFinish() {
                }
            });
        }
    }

    // Caches looked-up views by id
    @Override
    public View findCachedView(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this._$_findViewCache.put(id, view);
        }
        return view;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        showLocationPermissionDialog();
        EventBusMessageManager.INSTANCE.registerObserver(this);
    }

    @Override // android.app.Activity
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        showLocationPermissionDialog();
    }

    @Subscribe
    public void onReceiveMessage(EventBean event) {
        if (event.getCode() == 401) {
            finish();
        }
    }
}
