package com.evrario.lib.common.device.id;

import android.content.Context;
import android.content.SharedPreferences;

import com.evrario.lib.common.oaid.CuidHolder;

import java.util.UUID;

/**
 * The device's CUID: the OAID-based id once OaidProvider has one, else an id made once for this
 * install and kept.
 */
public final class DeviceId {
    private DeviceId() {
    }

    public static String getCUID(Context context) {
        String cuid = CuidHolder.instance.getCuid();
        if (cuid.length() > 0) {
            return cuid;
        }
        SharedPreferences prefs = context.getSharedPreferences("device_id", Context.MODE_PRIVATE);
        String installId = prefs.getString("cuid", "");
        if (installId == null || installId.isEmpty()) {
            installId = UUID.randomUUID().toString();
            prefs.edit().putString("cuid", installId).apply();
        }
        return installId;
    }
}
