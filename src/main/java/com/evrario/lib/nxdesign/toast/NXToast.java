/*
 * Provides a process-wide toast helper. init stores the Application and a default duration in
 * static fields, and showToast and the overlay helpers call checkInit before they use them.
 * success, warning and failed each pick a ToastType subclass and route to showToast, which builds
 * an NXToastWrapper from that type's icon and the text, then shows it. The static helpers with a
 * mask argument fill in omitted arguments from its bits. The overlay-permission helpers query or
 * open the system setting only on API 26 and above.
 */
package com.evrario.lib.nxdesign.toast;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import kotlin.jvm.internal.Intrinsics;

/****************************************
 * 功能说明:	全局Toast入口类
 *****************************************/
public final class NXToast {
    /**
     * The single shared instance; the constructor is private, so every call goes through it or
     * through the static helpers.
     */
    public final static NXToast INSTANCE = new NXToast();
    /**
     * Set only by init; while it is null, checkInit throws.
     */
    private static Application mApplication = null;
    /**
     * Fallback duration for the mask helpers; it is 3000 until init overwrites it.
     */
    private static int duration = 3000;

    private NXToast() {
    }

    /**
     * Bit 2 of the mask marks the second argument as omitted, so a mask of 2 replaces i with a
     * literal 3000 rather than the current duration field.
     */
    public static /* synthetic */ void init(NXToast nxToast, Application application, int i, int i2, Object obj) {
        if ((i2 & 2) != 0) {
            i = 3000;
        }
        nxToast.init(application, i);
    }

    /**
     * Here bit 4 flags the third argument, so a mask of 4 substitutes the stored duration.
     */
    public static /* synthetic */ void showToast(NXToast nxToast, ToastType toastType, String str, int i, int i2, Object obj) {
        if ((i2 & 4) != 0) {
            i = duration;
        }
        nxToast.showToast(toastType, str, i);
    }

    public final void init(Application application, int i) {
        Intrinsics.checkParameterIsNotNull(application, "application");
        Application application2 = application;
        mApplication = application2;
        duration = i;
    }

    public final void showToast(ToastType toastType, String str, int i) {
        Intrinsics.checkParameterIsNotNull(toastType, "type");
        Intrinsics.checkParameterIsNotNull(str, "content");
        // checkInit runs before the empty check, so an empty string still throws if init never
        // ran; each non-empty call builds a fresh wrapper.
        checkInit();
        if (str.length() == 0) {
            return;
        }
        Application application = mApplication;
        if (application == null) {
            Intrinsics.throwNpe();
        }
        Context applicationContext = application;
        int iconResId = toastType.getIconResId();
        NXToastWrapper nXToastWrapper = new NXToastWrapper(applicationContext, iconResId, str);
        nXToastWrapper.show(i);
    }

    /**
     * Bit 2 means i was omitted and takes the stored duration; warning$default and failed$default
     * follow the same scheme.
     */
    public static /* synthetic */ void success$default(NXToast nXToast, String str, int i, int i2, Object obj) {
        if ((i2 & 2) != 0) {
            i = duration;
        }
        nXToast.success(str, i);
    }

    public final void success(String str, int i) {
        Intrinsics.checkParameterIsNotNull(str, "content");
        ToastTypeSuccess toastTypeSuccess = new ToastTypeSuccess();
        showToast(toastTypeSuccess, str, i);
    }

    public static /* synthetic */ void warning$default(NXToast nXToast, String str, int i, int i2, Object obj) {
        if ((i2 & 2) != 0) {
            i = duration;
        }
        nXToast.warning(str, i);
    }

    public final void warning(String str, int i) {
        Intrinsics.checkParameterIsNotNull(str, "content");
        ToastTypeWarning toastTypeWarning = new ToastTypeWarning();
        showToast(toastTypeWarning, str, i);
    }

    public static /* synthetic */ void failed$default(NXToast nXToast, String str, int i, int i2, Object obj) {
        if ((i2 & 2) != 0) {
            i = duration;
        }
        nXToast.failed(str, i);
    }

    public final void failed(String str, int i) {
        Intrinsics.checkParameterIsNotNull(str, "content");
        ToastTypeFailed toastTypeFailed = new ToastTypeFailed();
        showToast(toastTypeFailed, str, i);
    }

    private final void checkInit() {
        if (mApplication == null) {
            // sneakyThrow rethrows this checked Exception without any throws clause, so callers
            // get it at runtime although no signature declares it.
            throw NXToast.<RuntimeException>sneakyThrow(new Exception("NXToast is not inited!!!"));
        }
    }

    public final boolean hasOverlayPermission() {
        checkInit();
        // Below API 26 nothing is checked and the method reports true.
        if (Build.VERSION.SDK_INT >= 26) {
            Application application = mApplication;
            if (application == null) {
                Intrinsics.throwNpe();
            }
            Context applicationContext = application.getApplicationContext();
            if (!Settings.canDrawOverlays(applicationContext)) {
                return false;
            }
        }
        return true;
    }

    public final void toOverlayPermissionSettings() {
        checkInit();
        if (Build.VERSION.SDK_INT >= 26) {
            Application application = mApplication;
            if (application == null) {
                Intrinsics.throwNpe();
            }
            Context context = application;
            Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
            Application application2 = mApplication;
            if (application2 == null) {
                Intrinsics.throwNpe();
            }
            // The package: URI points the settings screen at this application's own entry.
            String stringBuilder = "package:" + application2.getPackageName();
            intent.setData(Uri.parse(stringBuilder));
            intent.addFlags(268435456);
            context.startActivity(intent);
        }
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T lets the compiler accept throwing any Throwable, and the RuntimeException
        // return type lets callers write throw so that the compiler treats control flow as ending.
        throw (T) thrown;
    }
}
