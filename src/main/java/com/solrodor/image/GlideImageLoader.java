/*
 * Displays images in an ImageView through Glide. A public load call turns the URL string into a
 * Glide model: a resource id, a File, or the URL itself. loadInternal then maps ImageOptions onto
 * Glide request options, attaches the optional listener and starts the request into the view.
 * initGlide (or init) must run before any load, since every request goes through the
 * RequestManager it stores.
 */
package com.solrodor.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.solrodor.image.loader.transform.ImageTransform;

import java.io.File;

public class GlideImageLoader implements ImageLoader {

    private Glide glide;

    private RequestManager requestManager;


    private <T> void loadInternal(final ImageView view, T resource, final String url,
                                  ImageOptions option, final ImageLoadListener listener,
                                  final ImageLoadCallback callback) {
        // A null option falls back to the shared default instance, whose placeholder and error ids
        // are reset to 0 by getDefault.
        if (option == null) {
            option = ImageOptions.getDefault();
        }
        RequestOptions options = RequestOptions.placeholderOf(option.placeholderRes)
                .error(option.errorRes);
        if (option.centerCrop) {
            options.centerCrop();
        }
        // Circle crop takes precedence, so the radius is used only when it is positive and
        // circleCrop is off.
        if (option.circleCrop) {
            ImageTransform tf = new ImageTransform();
            options.transform(tf);
        } else if (option.roundedRadius > 0) {
            ImageTransform tf = new ImageTransform(option.roundedRadius);
            options.transform(tf);
        }

        // These options apply only to this request, so they do not carry into later loads made
        // through the same manager.
        RequestBuilder<Drawable> requestBuilder = requestManager.load(resource).apply(options);
        // The bounds are exclusive: 0.25 first shows a quarter-size preview, while the default
        // 1.0, or 0, skips the thumbnail.
        if (option.thumbnailRatio < 1 && option.thumbnailRatio > 0) {
            requestBuilder.thumbnail(option.thumbnailRatio);
        }
        // The scale type is set on the view itself and stays after this load; when the flag is
        // false, the view's current type is left unchanged.
        if (option.fitXY) {
            view.setScaleType(ImageView.ScaleType.FIT_XY);
        }

        if (listener != null) {
            requestBuilder.listener(new RequestListener() {

                // Reached through onResourceReady; only a BitmapDrawable yields a bitmap, and any
                // other drawable is reported with a null bitmap.
                public boolean loadSuccess(Drawable resource, Object model, Target<Drawable> target,
                                           DataSource dataSource, boolean isFirstResource) {
                    if (listener != null) {
                        Bitmap image = null;
                        if (resource instanceof BitmapDrawable) {
                            image = ((BitmapDrawable) resource).getBitmap();
                        }
                        listener.onLoadSuccess(url, view, image);
                    }
                    // Returning false lets Glide still put the drawable into the view.
                    return false;
                }

                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target,
                                            boolean isFirstResource) {
                    if (listener != null) {
                        listener.onLoadFailed(url, view);
                    }
                    // Returning false lets Glide still show the error drawable.
                    return false;
                }

                @Override
                public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                   // The listener is a raw RequestListener, so the resource arrives as Object and
                   // is cast to Drawable, which matches the Drawable request built above.
                   return loadSuccess((Drawable) resource, model, target, dataSource, isFirstResource);
                }
            });

            // This runs on the calling thread before into() starts the request, so the start
            // callback comes before success or failure.
            listener.onLoadStart(url, view);
        }
        requestBuilder.into(view);
    }

    public GlideImageLoader initGlide(Context context) {
        // Stores the manager used by every load; a load before this call finds requestManager
        // null.
        glide = Glide.get(context);
        requestManager = Glide.with(context);
        return this;
    }

    @Override
    public void load(ImageView view, String url, ImageOptions options) {
        load(view, url, options, null);
    }

    public void load(ImageView view, String url, ImageOptions options,
                    ImageLoadListener listener) {
        load(view, url, options, listener, null);
    }


    public void load(ImageView view, String url, ImageOptions options, ImageLoadListener listener,
                     ImageLoadCallback callback) {
        Object res;
        // A null or empty url shows the placeholder directly, with no request and no listener
        // calls.
        if (TextUtils.isEmpty(url)) {
            view.setImageResource(options != null ? options.placeholderRes
                    : ImageOptions.getDefault().placeholderRes);
            return;
        }
        if(url.startsWith("drawable://")){
            res = Integer.valueOf(url.replace("drawable://", ""));
        }else if(url.startsWith("file://")){
            String path = url.replace("file://", "");
            res = new File(path);
            // A missing file returns silently: the view keeps its current image and the listener
            // is not told.
            if(!((File) res).exists()){
                return;
            }
        }else if(url.startsWith("http")){
            // The prefix test also matches https; the string itself is passed to Glide as the
            // model.
            res = url;
        }else {
            //其他地址不加载
            return;
        }
        loadInternal(view, res, url, options, listener, callback);
    }

    @Override
    public ImageLoader init(Context context) {
        // Delegates so that the interface's init gives the same setup as initGlide.
        return initGlide(context);
    }
}
