/*
 * Loader contract: init with a Context first, then load URL strings into ImageViews.
 */
package com.solrodor.image;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {

    public ImageLoader init(Context context);

    void load(ImageView view, String url, ImageOptions options);
}
