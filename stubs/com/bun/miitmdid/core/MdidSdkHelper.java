/*
 * Stand-in for the MSA OAID SDK (a vendor AAR that no registry serves): only the members the app
 * calls. The SDK's certificate check stays in force: no certificate signed by the vendor exists
 * here, so InitCert refuses every one, and InitSdk then answers as the real SDK does without a
 * valid certificate (INIT_ERROR_CERT_ERROR), which sends the app down its own fallback.
 */
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public final class MdidSdkHelper {
    /** InfoCode.INIT_ERROR_CERT_ERROR: the certificate was not initialised or is invalid. */
    public static final int INIT_ERROR_CERT_ERROR = 1008616;

    private MdidSdkHelper() {
    }

    /** Refuses: no certificate can be verified here. */
    public static boolean InitCert(Context context, String cert) {
        return false;
    }

    public static int InitSdk(Context context, boolean isGetOAID, IIdentifierListener listener) {
        return INIT_ERROR_CERT_ERROR;
    }
}
