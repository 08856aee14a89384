package com.evrario.havitms.passport;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.solrodor.libpasscore.PassApi;
import com.solrodor.mapsdk.location.AppLocationManager;
import com.solrodor.passui.PassUiLauncher;
import com.solrodor.polling.PollingHelper;
import com.evrario.havitms.SfApplication;
import com.evrario.havitms.eventbus.EventBusMessageManager;
import com.evrario.havitms.location.LocationHelper;
import com.evrario.havitms.manager.UserInfoManager;
import com.evrario.havitms.push.NewMessageService;

import kotlin.jvm.internal.DefaultConstructorMarker;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public final class LoginManager {
    public static final Companion Companion = new Companion(null);
    private static int pollingInterval = 30000;
    private boolean isMsgServiceBound;
    private Messenger messenger;
    private final ServiceConnection msgServiceConn = new ServiceConnection() {
        @Override // android.content.ServiceConnection
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            LoginManager.this.messenger = new Messenger(iBinder);
            Messenger messenger = LoginManager.this.messenger;
            if (messenger != null) {
                try {
                    messenger.send(Message.obtain((Handler) null, 1));
                } catch (RemoteException e) {
                    throw sneakyThrow(e);
                }
            }
        }

        @Override // android.content.ServiceConnection
        public void onServiceDisconnected(ComponentName componentName) {
            LoginManager.this.messenger = (Messenger) null;
        }
    };

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final LoginManager getInstance() {
            return Inner.INSTANCE.getInstance();
        }
    }

    private static final class Inner {
        public static final Inner INSTANCE = new Inner();
        private static LoginManager instance = new LoginManager();

        public final LoginManager getInstance() {
            return instance;
        }
    }

    /** For Kotlin callers, which can't reach the Java field Companion. */
    public static LoginManager getInstance() {
        return Companion.getInstance();
    }

    private final void initCookies(Application application, String url) {
        HttpUrl parse = HttpUrl.parse(url);
        String host = parse.host();
        Cookie.Builder builder = new Cookie.Builder();
        Cookie build = builder.domain(host).path("/").name("USS").value(PassApi.getUss()).build();
        Context context = application;
        String cookie = build.toString();
        synCookies(context, url, cookie);
        Cookie.Builder builder2 = new Cookie.Builder();
        HttpUrl parse3 = HttpUrl.parse(url);
        String host2 = parse3.host();
        Cookie build2 = builder2.domain(host2).path("/").name("STOKEN").value(PassApi.getStoken()).build();
        String cookie2 = build2.toString();
        synCookies(context, url, cookie2);
    }

    public final void logout() {
        // 401 tells open screens that the session has ended
        EventBusMessageManager.INSTANCE.notify(401);
        UserInfoManager.Companion.getInstance().clearUserInfo();
        PassUiLauncher.setLogger(null);
        PassUiLauncher.openLoginByType(16777219);
        LocationHelper.getInstance().stopLocate();
        PollingHelper.INSTANCE.stopAllPolling();
        if (this.isMsgServiceBound) {
            SfApplication.Companion.getInstance().unbindService(this.msgServiceConn);
            this.isMsgServiceBound = false;
            this.messenger = null;
        }
    }

    public final void startCoreServicesAfterLogin(Application application) {
        initCookies(application, "https://service.example");
        AppLocationManager.getInstance().startLocate2();
        LocationHelper.getInstance().startLocate();
        PollingHelper.INSTANCE.startPolling(3, "", new PollingStartListener(pollingInterval), 0L, pollingInterval);
        LocationHelper.getInstance().setEnabled(true);
        if (SfApplication.Companion.getInstance().bindService(new Intent(SfApplication.Companion.getInstance(), NewMessageService.class), this.msgServiceConn, 1)) {
            this.isMsgServiceBound = true;
            Log.d("msg_service", "Success to bind the NewMessageService!");
        } else {
            Log.e("msg_service", "Error: The NewMessageService doesn't exist, or this client isn't allowed access to it.");
        }
        Messenger messenger = this.messenger;
        if (messenger != null) {
            try {
                messenger.send(Message.obtain((Handler) null, 1));
            } catch (RemoteException e) {
                throw sneakyThrow(e);
            }
        }
    }

    public final void synCookies(Context context, String url, String cookie) {
        CookieSyncManager.createInstance(context);
        CookieManager instance = CookieManager.getInstance();
        instance.setAcceptCookie(true);
        instance.setCookie(url, cookie);
        CookieSyncManager.getInstance().sync();
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
