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
import com.evrario.havitms.manager.SessionManager;
import com.evrario.havitms.push.NewMessageService;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

@Metadata(mv = {1, 1, 16}, d1 = "\0<\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0004\u0018\0 \u00172\u00020\u0001:\u0002\u0017\u0018B\u0005\u00a2\u0006\u0002\u0010\u0002J\u001a\u0010\u000b\u001a\u00020\f2\u0006\u0010\r\u001a\u00020\u000e2\b\b\u0002\u0010\u000f\u001a\u00020\u0010H\u0002J\u0006\u0010\u0011\u001a\u00020\fJ\u000e\u0010\u0012\u001a\u00020\f2\u0006\u0010\r\u001a\u00020\u000eJ\u001e\u0010\u0013\u001a\u00020\f2\u0006\u0010\u0014\u001a\u00020\u00152\u0006\u0010\u000f\u001a\u00020\u00102\u0006\u0010\u0016\u001a\u00020\u0010R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u0005\u001a\u0004\u0018\u00010\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0011\u0010\u0007\u001a\u00020\b\u00a2\u0006\b\n\0\u001a\u0004\b\t\u0010\n\u00a8\u0006\u0019", d2 = {"Lcom/evrario/havitms/passport/LoginManager;",
        "", "()V", "isMsgServiceBound", "", "messenger", "Landroid/os/Messenger;", "msgServiceConn",
        "Landroid/content/ServiceConnection;", "getMsgServiceConn", "()Landroid/content/ServiceConnection;",
        "initCookies", "", "application", "Landroid/app/Application;", "url", "", "logout",
        "startCoreServicesAfterLogin", "synCookies", "context", "Landroid/content/Context;", "cookie", "Companion",
        "Inner", "app_sfRelease"})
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

    @Metadata(mv = {1, 1, 16}, d1 = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0006\u0010\u0005\u001a\u00020\u0006R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082D\u00a2\u0006\u0002\n\0\u00a8\u0006\u0007", d2 = {"Lcom/evrario/havitms/passport/LoginManager$Companion;",
            "", "()V", "POLLING_LOCATION_INTERVAL", "", "getInstance", "Lcom/evrario/havitms/passport/LoginManager;",
            "app_sfRelease"})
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

    @Metadata(mv = {1, 1, 16}, d1 = "\0\u0014\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\b\u00c2\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u001a\u0010\u0003\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0005\u0010\u0006\"\u0004\b\u0007\u0010\b\u00a8\u0006\t", d2 = {"Lcom/evrario/havitms/passport/LoginManager$Inner;",
            "", "()V", "instance", "Lcom/evrario/havitms/passport/LoginManager;", "getInstance",
            "()Lcom/evrario/havitms/passport/LoginManager;", "setInstance", "(Lcom/evrario/havitms/passport/LoginManager;)V",
            "app_sfRelease"})
    private static final class Inner {
        public static final Inner INSTANCE = new Inner();
        private static LoginManager instance = new LoginManager();

        public final LoginManager getInstance() {
            return instance;
        }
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
        SessionManager.Companion.getInstance().clearSession();
        PassUiLauncher.setLogger(null);
        PassUiLauncher.openLoginByType(16777219);
        LocationHelper.getInstance().stopLocate();
        PollingHelper.INSTANCE.stopAllPolling();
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
