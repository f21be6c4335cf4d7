/*
 * Wraps Glide: each call starts a load tied to the given context's lifecycle and puts the result
 * into the view. Some calls first apply a circle crop or rounded corners.
 */
package com.calbevik.common.util;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads pictures into views with Glide.
 */
public class ImageLoaderManager {
    public static void loadImage(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }

    /** Loads the picture as a bitmap; the listener hears it (or the failure) before it shows. */
    public static void loadImage(Context context, String path, ImageView imageView, RequestListener<BitmapDrawable> listener) {
        // as(BitmapDrawable.class) types the listener's resource; a listener returning true from
        // its ready callback stops Glide from setting the view itself.
        Glide.with(context).as(BitmapDrawable.class).load(path).listener(listener).into(imageView);
    }

    public static void loadCircleImage(Context context, int resId, ImageView imageView) {
        // Loads a drawable resource instead of a path; both overloads crop the same way.
        Glide.with(context).load(resId).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    public static void loadCircleImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    public static void loadRoundImage(Context context, String path, ImageView imageView, int radius) {
        // radius is the corner radius in pixels given to RoundedCorners.
        Glide.with(context).load(path).apply(RequestOptions.bitmapTransform(new RoundedCorners(radius)))
                .into(imageView);
    }
}
