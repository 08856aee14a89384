/*
 * Builds the header line of a log upload from twelve device, app, time and location strings. The
 * Kotlin default-argument constructor replaces each field whose mask bit is set with the current
 * value from Build, the application, the helper singletons or the device id, and sets lat and lng
 * to empty strings. toLogString then joins the twelve fields with '*'.
 */
package com.evrario.uatu2.model.log;

import android.os.Build;

import com.evrario.lib.app.ApplicationHolder;
import com.evrario.lib.common.device.id.DeviceId;
import com.evrario.uatu2.helper.CommonUtil;
import com.evrario.uatu2.helper.LogUtilKt;
import com.evrario.uatu2.helper.TimeUtil;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Header line of a log upload: device, app, time and location. Fields left out (a set bit of the
 * mask, as Kotlin's default arguments pass it) take the current values.
 */
public final class LogEntry {
    private final String os;
    private final String osVersion;
    private final String brand;
    private final String model;
    private final String packageName;
    private final String appVersion;
    private final String date;
    private final String time;
    private final String lat;
    private final String lng;
    private final String ip;
    private final String cuid;

    public LogEntry(String os, String osVersion, String brand, String model, String packageName, String appVersion,
                    String date, String time, String lat, String lng, String ip, String cuid) {
        this.os = os;
        this.osVersion = osVersion;
        this.brand = brand;
        this.model = model;
        this.packageName = packageName;
        this.appVersion = appVersion;
        this.date = date;
        this.time = time;
        this.lat = lat;
        this.lng = lng;
        this.ip = ip;
        this.cuid = cuid;
    }

    public LogEntry(String os, String osVersion, String brand, String model, String packageName, String appVersion,
                    String date, String time, String lat, String lng, String ip, String cuid, int mask, DefaultConstructorMarker marker) {
        // Bit n, counting from 0, of mask stands for the n-th parameter: with mask 3, os becomes
        // "android" and osVersion becomes Build.VERSION.RELEASE, while the other ten keep the
        // passed values. Each lookup runs only when its bit is set.
        this((mask & 1) != 0 ? "android" : os,
                (mask & 2) != 0 ? Build.VERSION.RELEASE : osVersion,
                (mask & 4) != 0 ? Build.BRAND : brand,
                (mask & 8) != 0 ? Build.MODEL : model,
                (mask & 16) != 0 ? ApplicationHolder.instance.getApplication().getPackageName() : packageName,
                (mask & 32) != 0 ? CommonUtil.instance.getAppVersionName() : appVersion,
                (mask & 64) != 0 ? TimeUtil.instance.getCurrentDate() : date,
                (mask & 128) != 0 ? TimeUtil.instance.getCurrentTime() : time,
                (mask & 256) != 0 ? "" : lat,
                (mask & 512) != 0 ? "" : lng,
                (mask & 1024) != 0 ? CommonUtil.instance.getIp() : ip,
                (mask & 2048) != 0 ? DeviceId.getCUID(ApplicationHolder.instance.getApplication()) : cuid);
    }

    /** The fields joined by '*', the separators in them made full-width. */
    public String toLogString() {
        // This order fixes the column order of the header line, from os to cuid.
        String[] fields = {os, osVersion, brand, model, packageName, appVersion, date, time, lat, lng, ip, cuid};
        StringBuilder sb = new StringBuilder();
        for (String field : fields) {
            if (sb.length() > 0) {
                sb.append('*');
            }
            // A null field is written as an empty string; a '*' goes before a field only once the
            // builder already holds text, so the first field gets none.
            sb.append(LogUtilKt.toSBC(field == null ? "" : field));
        }
        return sb.toString();
    }
}
