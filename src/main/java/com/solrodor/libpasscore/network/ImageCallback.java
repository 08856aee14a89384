/*
 * Receives a downloaded bitmap, or the failure's code, message and data.
 */
package com.solrodor.libpasscore.network;

import android.graphics.Bitmap;

interface ImageCallback {
    void onSuccess(Bitmap bitmap);

    void onError(int code, String msg, String data);
}
