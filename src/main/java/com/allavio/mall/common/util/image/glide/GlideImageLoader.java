/*
 * Wraps Glide for a single ImageView. Each call builds a fresh request from the model, adds the
 * shared RequestOptions, and then adds an optional bitmap transformation. loadImage can also add a
 * cross-fade and a completion listener, while load takes a drawable resource with an optional
 * placeholder and never reports progress. For the callback to fire, listener(...) must be called
 * before loadImage with an equal model; the registered pair stays in place for every later
 * loadImage call.
 */
package com.allavio.mall.common.util.image.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.allavio.base.library.library.imageloader.interfase.OnProgressListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

/**
 * Loads images into one view through Glide. The request options that the view's chained setters
 * change (getGlideRequest) apply to every later load of this loader.
 */
public class GlideImageLoader {
    private final ImageView imageView;
    /**
     * Shared by every load of this loader, so a change made through getGlideRequest affects each
     * load that follows it, not one already started.
     */
    private final RequestOptions requestOptions = new RequestOptions();
    private Object listenedModel;
    private OnProgressListener progressListener;

    private GlideImageLoader(ImageView imageView) {
        this.imageView = imageView;
    }

    public static GlideImageLoader create(ImageView imageView) {
        return new GlideImageLoader(imageView);
    }

    /**
     * Returns the field itself, so changes made by callers persist on this loader.
     */
    public RequestOptions getGlideRequest() {
        return requestOptions;
    }

    /**
     * The listener hears when the load of this model ends (100% or failed).
     */
    public GlideImageLoader listener(Object model, OnProgressListener listener) {
        listenedModel = model;
        progressListener = listener;
        return this;
    }

    /**
     * @param duration cross-fade time in milliseconds; 0 or less shows the image at once
     */
    public void loadImage(Object model, int duration, Transformation<Bitmap> transformation) {
        RequestBuilder<Drawable> request = Glide.with(imageView.getContext()).load(model).apply(requestOptions);
        if (transformation != null) {
            request = request.transform(transformation);
        }
        if (duration > 0) {
            request = request.transition(DrawableTransitionOptions.withCrossFade(duration));
        }
        // The listener is attached only when the model equals the one registered through
        // listener(...), compared with equals. A null model or a different one loads with no
        // callbacks.
        if (progressListener != null && model != null && model.equals(listenedModel)) {
            final OnProgressListener listener = progressListener;
            request = request.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // A failure reports done at 0 percent. This loader only ever reports 0 or 100,
                    // never a value in between, and passes 0 for both trailing arguments.
                    listener.onProgress(true, 0, 0, 0);
                    // Returning false lets Glide carry on with its default handling, such as
                    // setting the image or the error drawable.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    listener.onProgress(true, 100, 0, 0);
                    return false;
                }
            });
        }
        request.into(imageView);
    }

    public void load(int resId, int placeholder, Transformation<Bitmap> transformation) {
        RequestBuilder<Drawable> request = Glide.with(imageView.getContext()).load(resId).apply(requestOptions);
        // 0 means no placeholder, since Android never assigns 0 as a resource id.
        if (placeholder != 0) {
            request = request.placeholder(placeholder);
        }
        if (transformation != null) {
            request = request.transform(transformation);
        }
        request.into(imageView);
    }
}
