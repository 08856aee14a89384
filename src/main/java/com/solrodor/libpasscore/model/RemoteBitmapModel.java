package com.solrodor.libpasscore.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

/**
 * A downloaded image as base64, or the message of why there is none.
 */
public class RemoteBitmapModel {
    private final String base64;
    private final String errorMessage;

    public RemoteBitmapModel(String base64, String errorMessage) {
        this.base64 = base64;
        this.errorMessage = errorMessage;
    }

    /** null when there is no image or it can't be decoded */
    public Bitmap getBitmap() {
        if (TextUtils.isEmpty(base64)) {
            return null;
        }
        try {
            byte[] bytes = Base64.decode(base64, Base64.NO_WRAP);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
