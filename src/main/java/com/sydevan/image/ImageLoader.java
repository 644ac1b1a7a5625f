/*
 * Holds the target URL and two optional drawables, then hands them to Glide in one request when
 * into() is called. Each with() call returns a new loader, so settings never carry over between
 * loads.
 */
package com.sydevan.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

/**
 * Loads network images into views through Glide:
 * ImageLoader.with(context).load(url).placeholder(d).error(d).into(view).
 */
public final class ImageLoader {

    private final Context mContext;
    private String mUrl;
    private Drawable mPlaceholder;
    private Drawable mError;

    private ImageLoader(Context context) {
        mContext = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public ImageLoader load(String url) {
        mUrl = url;
        return this;
    }

    /** Shown while the image loads. */
    public ImageLoader placeholder(Drawable drawable) {
        mPlaceholder = drawable;
        return this;
    }

    /** Shown when the image cannot be loaded. */
    public ImageLoader error(Drawable drawable) {
        mError = drawable;
        return this;
    }

    public void into(ImageView imageView) {
        // A new Glide request is built on every into() call from the fields set so far, so calling
        // into() again repeats the load with the same settings.
        RequestBuilder<Drawable> request = Glide.with(mContext).load(mUrl);
        request.placeholder(mPlaceholder).error(mError).into(imageView);
    }

    /**
     * Empties Glide's memory cache.
     */
    public static void clear(Context context) {
        Glide.get(context).clearMemory();
    }
}
