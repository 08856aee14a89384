/*
 * Callbacks for one request: start, then success with a possibly null bitmap, or failure.
 */
package com.solrodor.image;

import android.graphics.Bitmap;
import android.view.View;

public interface ImageLoadListener {
    void onLoadStart(String url, View view);

    void onLoadSuccess(String url, View view, Bitmap bitmap);

    void onLoadFailed(String url, View view);
}
