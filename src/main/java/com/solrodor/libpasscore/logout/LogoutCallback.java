package com.solrodor.libpasscore.logout;

import android.util.Log;

/**
 * Result of a server logout: success, a refusal (status, errno and message) or a network error.
 */
public abstract class LogoutCallback {

    public abstract void onSuccess();

    public abstract void onFailure(int httpStatus, String baseStatus);

    public void onFailure(int httpStatus, String baseStatus, String message) {
        Log.w("LogoutCallback", "logout refused: " + httpStatus + " " + baseStatus + " " + message);
    }

    public void onError(String errorInfo) {
        Log.w("LogoutCallback", "logout failed: " + errorInfo);
    }
}
