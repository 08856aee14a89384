package com.solrodor.ghostinmatrix.lib_android_shadow;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

/**
 * Process-wide holder that all restart paths read. init must run before any of them can start the
 * service.
 */
public class ShadowLauncher {

    public static boolean initialized = false;
    public static Context appContext;
    public static Class<? extends Service> serviceClass;

    /**
     * Later calls overwrite the context and service class. Nothing ever resets initialized to
     * false.
     */
    public static void init(Context context, Class<? extends Service> coreService){
        appContext = context;
        serviceClass = coreService;
        initialized = true;
    }

    public static void startService(Class<? extends Service> serviceClass){
        if(!initialized){
            System.out.println("ShadowKnife is not init!!");
            return;
        }
        // Start failures are swallowed, for example the IllegalStateException Android 8+ throws
        // for background starts.
        try {
            Intent i = new Intent(appContext, serviceClass);
            appContext.startService(i);
        } catch (Exception e) {
            // 忽略启动失败
        }
    }

}
