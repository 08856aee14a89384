/*
 * Compresses the bitmap as PNG and returns it as one line of base64; NO_WRAP keeps line breaks
 * out, and PNG ignores the quality value 100.
 */
package com.solrodor.libpasscore.utils;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public final class BitmapUtils {

    /** the bitmap as PNG, in base64 */
    public static String toBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
