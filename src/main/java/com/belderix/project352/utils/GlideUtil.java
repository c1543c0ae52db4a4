package com.belderix.project352.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.belderix.project352.R;

import android.graphics.drawable.Drawable;

/**
 * Image loading with Glide: round user portraits and plain pictures (url, file path or
 * resource id).
 */
public final class GlideUtil {

    private static final GlideUtil INSTANCE = new GlideUtil();

    private GlideUtil() {
    }

    public static GlideUtil getInstance() {
        return INSTANCE;
    }

    /** The user's portrait cut to a circle; the default portrait while loading or without one. */
    public void loadPortrait(ImageView imageView, String url) {
        Glide.with(imageView)
                .load(url)
                .apply(RequestOptions.circleCropTransform()
                        .placeholder(R.drawable.ico_portrait_small)
                        .error(R.drawable.ico_portrait_small))
                .into(imageView);
    }

    /** Loads a url, file path or resource id, with the given options when there are any. */
    public void loadImage(ImageView imageView, Object model, RequestOptions options) {
        RequestBuilder<Drawable> builder = Glide.with(imageView).load(model);
        if (options != null) {
            builder = builder.apply(options);
        }
        builder.into(imageView);
    }
}
