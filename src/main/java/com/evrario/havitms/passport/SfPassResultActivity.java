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
import com.evrario.havitms.manager.SessionManager;
import com.evrario.havitms.model.MotherResultModel;
import com.evrario.havitms.model.UserInfoModel;
import com.evrario.havitms.request.UserInfoRequest;

import java.util.HashMap;

import kotlin.Metadata;

import org.greenrobot.eventbus.Subscribe;

@Metadata(mv = {1, 1, 16}, d1 = "\0*\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0012\u0010\u0003\u001a\u00020\u00042\b\u0010\u0005\u001a\u0004\u0018\u00010\u0006H\u0014J\u0010\u0010\u0007\u001a\u00020\u00042\u0006\u0010\b\u001a\u00020\tH\u0014J\u0010\u0010\n\u001a\u00020\u00042\u0006\u0010\u000b\u001a\u00020\fH\u0017J\b\u0010\r\u001a\u00020\u0004H\u0002\u00a8\u0006\u000e", d2 = {"Lcom/evrario/havitms/passport/SfPassResultActivity;",
        "Lcom/evrario/havitms/base/BaseActivity;", "()V", "onCreate", "", "savedInstanceState", "Landroid/os/Bundle;",
        "onNewIntent", "intent", "Landroid/content/Intent;", "onReceiveMessage", "event",
        "Lcom/evrario/havitms/eventbus/EventBean;", "processResult", "app_sfRelease"})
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
                    if (SessionManager.Companion.getInstance().saveUserInfo(model)) {
                        SessionManager.Companion.getInstance().markLoggedIn();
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
    public View _$_findCachedViewById(int id) {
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
