/*
 * Glide request manager subclass whose factory methods all return GlideRequest, so chains built
 * from it keep this project's builder type. In RequestManager, the type methods asBitmap, asGif,
 * asDrawable and asFile, and the load, download and downloadOnly methods, create their builders
 * through as(). Overriding as() to construct a GlideRequest is what makes the casts in the other
 * methods hold. setRequestOptions wraps incoming options in GlideOptions before storing them.
 */
package com.allavio.base.library.library.imageloader.module;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * 为特定的 {@code RequestOptions} 对象提供方便、类型安全的 API，以应用于生成的 {@link RequestManager} 及其生成的 {@link RequestBuilder} 包装的 {@link RequestOptions} 对象。
 *
 * See {@link com.bumptech.glide.request.BaseRequestOptions} for a full list of options.
 * <p>
 */
@SuppressWarnings({"unused", "WeakerAccess", "SameParameterValue"})
public class GlideRequests extends RequestManager {
    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                  @NonNull RequestManagerTreeNode treeNode,
                  @NonNull Context context) {
        // Tied to a lifecycle and tree node, so its requests are paused, resumed and cleared with
        // the owning screen.
        super(glide, lifecycle, treeNode, context);
    }

    @NonNull
    @CheckResult
    @Override
    public <ResourceType> GlideRequest<ResourceType> as(
            @NonNull Class<ResourceType> resourceType) {
        // Single factory: every builder this manager hands out is created here, with this manager
        // as its owner.
        return new GlideRequest<>(glide, this, resourceType, context);
    }

    @NonNull
    @CheckResult
    @Override
    public synchronized GlideRequests applyDefaultRequestOptions(
            @NonNull RequestOptions options) {
        // Merges the options into this manager's defaults; synchronized with the other
        // default-option setter, since both change the same stored options.
        return (GlideRequests) super.applyDefaultRequestOptions(options);
    }

    @NonNull
    @Override
    public synchronized GlideRequests setDefaultRequestOptions(
            @NonNull RequestOptions options) {
        // Replaces the defaults outright instead of merging, unlike applyDefaultRequestOptions.
        return (GlideRequests) super.setDefaultRequestOptions(options);
    }

    @NonNull
    @Override
    public GlideRequests addDefaultRequestListener(
            RequestListener<Object> requestListener) {
        // The listener is attached to every request this manager starts from now on.
        return (GlideRequests) super.addDefaultRequestListener(requestListener);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Bitmap> asBitmap() {
        // Decodes to Bitmap, so a GIF source yields its first frame only.
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<GifDrawable> asGif() {
        // Requests an animated GifDrawable; a source that is not a GIF fails the request.
        return (GlideRequest<GifDrawable>) super.asGif();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable Bitmap bitmap) {
        // Each load overload is asDrawable() followed by load on the builder, so the result is
        // Drawable-typed.
        return (GlideRequest<Drawable>) super.load(bitmap);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable Drawable drawable) {
        return (GlideRequest<Drawable>) super.load(drawable);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable String string) {
        return (GlideRequest<Drawable>) super.load(string);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable Uri uri) {
        return (GlideRequest<Drawable>) super.load(uri);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable File file) {
        return (GlideRequest<Drawable>) super.load(file);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@RawRes @DrawableRes @Nullable Integer resourceId) {
        return (GlideRequest<Drawable>) super.load(resourceId);
    }

    @SuppressWarnings("deprecation")
    @Deprecated
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable URL url) {
        // Deprecated URL overload, kept so old callers get a GlideRequest.
        return (GlideRequest<Drawable>) super.load(url);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable byte[] model) {
        return (GlideRequest<Drawable>) super.load(model);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable Object model) {
        // Catch-all model type, resolved by Glide's registered model loaders at run time.
        return (GlideRequest<Drawable>) super.load(model);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<File> downloadOnly() {
        // Builds a File request with download-only options, fetching the source into the disk
        // cache without decoding it.
        return (GlideRequest<File>) super.downloadOnly();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<File> download(@Nullable Object model) {
        // Same as downloadOnly() with the model already set.
        return (GlideRequest<File>) super.download(model);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<File> asFile() {
        // Returns the cached file for the model instead of a decoded image, as
        // ImageLoader.loadLocal uses.
        return (GlideRequest<File>) super.asFile();
    }

    @Override
    protected void setRequestOptions(RequestOptions toSet) {
        // Options that are already GlideOptions are stored as given; any other RequestOptions are
        // first replayed onto a new GlideOptions.
        if (toSet instanceof GlideOptions) {
            super.setRequestOptions(toSet);
        } else {
            // The `appliedOption` is intended to be a freshly constructed request option that has not been applied
            // anything yet, so applying it to another request option does override that other request option, which
            // matches the behavior of `RequestOptions.apply`.
            RequestOptions appliedOption = new GlideOptions().apply(toSet);
            super.setRequestOptions(appliedOption);
        }
    }
}
