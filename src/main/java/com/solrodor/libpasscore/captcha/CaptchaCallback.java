package com.solrodor.libpasscore.captcha;

import android.graphics.Bitmap;

/**
 * Result of fetching an image captcha: the image and the token to send with the typed text.
 */
public abstract class CaptchaCallback {

    public abstract void onFail(int errorCode, String msg);

    public abstract void onSuccess(Bitmap image, String imageToken);
}
