package com.solrodor.ghostinmatrix.lib_android_shadow;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Both receivers only restart serviceClass, and only after ShadowLauncher.init has run in this
 * process.
 */
public class WakeUpReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent is logged with an empty action instead of throwing.
        System.out.println("收到广播:" + (intent == null ? "" : intent.getAction()));
        // Static state is lost whenever the process restarts, so a broadcast arriving before init
        // is ignored.
        if(!ShadowLauncher.initialized){
            return;
        }
        System.out.println("CoreServiceStart:WakeUpReceiver");
        ShadowLauncher.startService(ShadowLauncher.serviceClass);
    }

    public static class WakeUpAutoStartReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(!ShadowLauncher.initialized){
                return;
            }
            System.out.println("CoreServiceStart:WakeUpAutoStartReceiver");
            ShadowLauncher.startService(ShadowLauncher.serviceClass);
        }
    }
}
