/*
 * Stand-in for the AMap location SDK (not served by any registry): only the members this app
 * calls. The device is not rebuilt: a started client hands the current fix to its listener on the
 * main thread at once and then every interval of its option, as the real client does. The current
 * fix is the last one given to feed(...) (a test's call) or else the setting amap.location
 * ("latitude,longitude[,city]", a system property). Without location permission the listener gets
 * a fix at 0,0 with error code 12, as the real client reports it.
 */
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AMapLocationClient {
    private static final List<AMapLocationClient> STARTED = new CopyOnWriteArrayList<>();
    private static volatile AMapLocation fedFix;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            AMapLocation fix = currentFix();
            if (fix != null && listener != null) {
                listener.onLocationChanged(fix);
            }
            handler.postDelayed(this, option.getInterval());
        }
    };
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Makes the given fix the current one and hands it to every started client. */
    public static void feed(AMapLocation fix) {
        fedFix = fix;
        for (AMapLocationClient client : STARTED) {
            client.handler.removeCallbacks(client.deliver);
            client.handler.post(client.deliver);
        }
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    public void startLocation() {
        if (!STARTED.contains(this)) {
            STARTED.add(this);
        }
        handler.removeCallbacks(deliver);
        handler.post(deliver);
    }

    public void stopLocation() {
        STARTED.remove(this);
        handler.removeCallbacks(deliver);
    }

    private AMapLocation currentFix() {
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            AMapLocation denied = new AMapLocation("lbs");
            denied.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION);
            denied.setErrorInfo("no location permission");
            return denied;
        }
        AMapLocation fix = fedFix;
        if (fix == null) {
            String setting = System.getProperty("amap.location", "");
            String[] parts = setting.split(",");
            if (parts.length < 2) {
                return null;
            }
            fix = new AMapLocation("lbs");
            fix.setLatitude(Double.parseDouble(parts[0].trim()));
            fix.setLongitude(Double.parseDouble(parts[1].trim()));
            if (parts.length > 2) {
                fix.setCity(parts[2].trim());
            }
        }
        AMapLocation copy = new AMapLocation(fix);
        copy.setErrorCode(fix.getErrorCode());
        copy.setErrorInfo(fix.getErrorInfo());
        copy.setCity(fix.getCity());
        copy.setTime(System.currentTimeMillis());
        return copy;
    }
}
