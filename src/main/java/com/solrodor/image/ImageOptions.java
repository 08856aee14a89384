/*
 * Per-request display settings read by the Glide loader. It offers one shared default instance,
 * and create builds fresh copies carrying placeholder and error drawable ids.
 */
package com.solrodor.image;

import com.bumptech.glide.request.target.Target;

public class ImageOptions {

    public float thumbnailRatio = 1.0f;

    public boolean fitXY = true;

    public boolean centerCrop = false;

    public boolean crossFade = false;

    public boolean circleCrop = false;

    public int roundedRadius = 0;

    public int overrideWidth = Target.SIZE_ORIGINAL;

    public int overrideHeight = Target.SIZE_ORIGINAL;

    public int placeholderRes;

    public int errorRes;


    public static ImageOptions instance;

    /**
     * Returns one shared instance created on the first call. Each call resets only the two
     * resource ids to 0, so any other field changed on it persists for later callers.
     */
    public static ImageOptions getDefault() {
        if (instance == null) {
            instance = new ImageOptions();
        }
        instance.errorRes = 0;
        instance.placeholderRes = 0;
        return instance;
    }

    public static ImageOptions create(int placeholderRes, int errorRes) {
        ImageOptions options = new ImageOptions();
        options.errorRes = errorRes;
        options.placeholderRes = placeholderRes;
        return options;
    }
}
