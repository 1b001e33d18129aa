/*
 * Loads images into an auto-sizing image view through Glide, from a web URL, a local file path, a
 * resource id or a Drawable, and can fill itself from any data object that implements the nested
 * IEpetImageView interface. The stored RequestOptions and TransitionOptions are shared state that
 * the load methods check and apply when set, so they must be configured before a load to affect
 * it. setImageBean picks a URL or a file load, scales the view to the data's width and height, and
 * makes the view clickable when the data has a target, which performClick then opens. URL loads
 * choose a decoder by file suffix, and the listener variants report success through
 * ImageLoadListener.
 */
package com.allavio.mall.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.allavio.mall.common.listener.ImageLoadListener;
import com.allavio.mall.common.util.service.EpetService;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.util.util.file.MediaUtils;
import com.allavio.util.util.number.CalculationUtils;
import com.allavio.widget.image.AutoSizeImageView;

import java.io.File;
import java.util.Locale;

public class EpetImageView extends AutoSizeImageView {
    private IEpetImageView mImageData;//当前这个控件的数据信息
    /**
     * Options applied to every load when non-null; the config methods create them on first use and
     * removeRequestOptions drops them.
     */
    private RequestOptions mRequestOptions;
    /**
     * Applied only by the static-image branch of setImageUrl, never to WEBP, GIF, file, resource
     * or drawable loads.
     */
    private TransitionOptions<?, ?> transitionOptions;
    //选中状态
    private boolean checked = false;
    public EpetImageView(Context context) {
        super(context);
        initViews(context);
    }

    public EpetImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public EpetImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }


    /**
     * Empty hook run at the end of every constructor; subclasses can override it for their own
     * setup.
     */
    protected void initViews(Context context) {

    }


    /**
     * Loads from a local file; an empty path leaves the current image as it is, unlike
     * setImageUrl, which clears it.
     */
    public void setImagePath(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        if (mRequestOptions != null) {
            Glide.with(getContext()).load(new File(path)).apply(mRequestOptions).into(this);
        } else {
            Glide.with(getContext()).load(new File(path)).into(this);
        }
    }


    public void setImageRes(int resId) {
        setImageRes(resId, null);
    }

    /**
     * When given, the listener receives Glide's raw callbacks for this resource load.
     */
    public void setImageRes(int resId, RequestListener l) {
        RequestBuilder<Drawable> builder = Glide.with(getContext())
                .load(resId);
        if (l != null) {
            builder.listener(l);
        }
        if (mRequestOptions != null) {
            builder.apply(mRequestOptions).into(this);
        } else {
            builder.into(this);
        }
    }

    /**
     * Routes the drawable through Glide so that stored options such as transforms apply to it too.
     */
    public void setDrawable(Drawable drawable) {
        if (mRequestOptions != null) {
            Glide.with(getContext())
                    .load(drawable)
                    .apply(mRequestOptions)
                    .into(this);
        } else {
            Glide.with(getContext())
                    .load(drawable)
                    .into(this);
        }
    }

    public <T extends IEpetImageView> void setImageBean(T imageData) {
        // Null or empty data clears the image and returns before mImageData is set, so the
        // previously stored data stays in place.
        if (imageData == null || imageData.isEmpty()) {
            setDefaultImage();
            return;
        }
        mImageData = imageData;
        final String imageUrl = mImageData.getUrl();
        if (!TextUtils.isEmpty(imageUrl)) {
            // Any URL starting with http, https included, is fetched from the web; every other
            // non-empty value is treated as a file path.
            if (imageUrl.startsWith("http")) {
                setImageUrl(imageUrl);
            } else {
                setImagePath(imageUrl);
            }
        }
        final int width = mImageData.getWidth();
        final int height = mImageData.getHeight();
        // setSizeScale is only called when both sides are non-zero, so data without a known size
        // keeps the current sizing.
        if (width != 0 && height != 0) {
            setSizeScale(width, height);
        }
        // A non-empty target makes the view clickable so that a tap reaches performClick, which
        // opens the target.
        if (mImageData != null && mImageData.getTarget() != null && !mImageData.getTarget().isEmpty() && !isClickable()) {
            setClickable(true);
        }

    }

    public final void setImageUrl(final String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            setDefaultImage();
            return;
        }
        // Upper-casing with Locale.ROOT lets both img.webp and img.WebP match the WEBP branch
        // whatever the device language is.
        String suffix = MediaUtils.getFileSuffix(imageUrl);
        if (!TextUtils.isEmpty(suffix)) {
            suffix = suffix.toUpperCase(Locale.ROOT);
        }
        // Animated formats are decoded as WebpDrawable or GifDrawable, and these branches skip the
        // transition option.
        if ("WEBP".equals(suffix)) {
            if (mRequestOptions == null) {
                Glide.with(getContext()).as(WebpDrawable.class).load(imageUrl).into(this);
            } else {
                Glide.with(getContext()).as(WebpDrawable.class).load(imageUrl).apply(mRequestOptions).into(this);
            }
        } else if ("GIF".equals(suffix)) {
            if (mRequestOptions == null) {
                Glide.with(getContext()).asGif().load(imageUrl).into(this);
            } else {
                Glide.with(getContext()).asGif().load(imageUrl).apply(mRequestOptions).into(this);
            }
        } else {
            // A raw RequestBuilder is used here because transitionOptions has wildcard type
            // parameters.
            RequestBuilder builder = Glide.with(getContext()).load(imageUrl);
            if (transitionOptions != null) {
                builder = builder.transition(transitionOptions);
            }
            if (mRequestOptions != null) {
                builder.apply(mRequestOptions).into(this);
            } else {
                builder.into(this);
            }
        }
    }


    /**
     * 带加载监听的设置方法
     *
     * @param imageData 图片信息
     * @param l         监听
     * @param <T>       数据信息类型
     */
    public <T extends IEpetImageView> void setImageBean(T imageData, ImageLoadListener l) {
        if (imageData == null || imageData.isEmpty()) {
            setDefaultImage();
            return;
        }
        mImageData = imageData;
        final String imageUrl = mImageData.getUrl();
        if (!TextUtils.isEmpty(imageUrl)) {
            if (imageUrl.startsWith("http")) {
                // Only http URLs receive the listener; local paths go through setImagePath, which
                // takes none, so l is never called for them.
                setImageUrl(imageUrl, l);
            } else {
                setImagePath(imageUrl);
            }
        }
        final int width = mImageData.getWidth();
        final int height = mImageData.getHeight();
        if (width != 0 && height != 0) {
            setSizeScale(width, height);
        }
        if (mImageData != null && mImageData.getTarget() != null && !mImageData.getTarget().isEmpty() && !isClickable()) {
            setClickable(true);
        }
    }

    public final void setImageUrl(final String imageUrl, ImageLoadListener l) {
        if (TextUtils.isEmpty(imageUrl)) {
            setDefaultImage();
            return;
        }
        String suffix = MediaUtils.getFileSuffix(imageUrl);
        if (!TextUtils.isEmpty(suffix)) {
            suffix = suffix.toUpperCase(Locale.ROOT);
        }
        if ("WEBP".equals(suffix)) {
            // Each branch wraps l in a listener typed to match its decoded resource.
            RequestListener<WebpDrawable> listener = new MyRequestWebpDrawableListener(l);
            if (mRequestOptions == null) {
                Glide.with(getContext()).as(WebpDrawable.class).listener(listener).load(imageUrl).into(this);
            } else {
                Glide.with(getContext()).as(WebpDrawable.class).listener(listener).load(imageUrl).apply(mRequestOptions).into(this);
            }
        } else if ("GIF".equals(suffix)) {
            RequestListener<GifDrawable> listener = new MyRequestGifDrawableListener(l);

            if (mRequestOptions == null) {
                Glide.with(getContext()).asGif().listener(listener).load(imageUrl).into(this);
            } else {
                Glide.with(getContext()).asGif().listener(listener).load(imageUrl).apply(mRequestOptions).into(this);
            }
        } else {
            RequestListener<Drawable> listener = new MyRequestBitMapListener(l);
            RequestBuilder builder = Glide.with(getContext()).load(imageUrl);
            if (transitionOptions != null) {
                builder = builder.transition(transitionOptions);
            }
            if (mRequestOptions != null) {
                builder = builder.apply(mRequestOptions);
            }
            builder.listener(listener);
            builder.into(this);
        }
    }

    /**
     * Sets the decoded GIF on the view and reports success with a null bitmap; failures are never
     * passed to the wrapped listener.
     */
    private class MyRequestGifDrawableListener implements RequestListener<GifDrawable> {
        private final ImageLoadListener mImageLoadListener;

        private MyRequestGifDrawableListener(ImageLoadListener l) {
            this.mImageLoadListener = l;
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
            // Returning false lets Glide handle the failure itself, for example by showing an
            // error drawable set in the options.
            return false;
        }

        @SuppressLint("CheckResult")
        @Override
        public boolean onResourceReady(GifDrawable bitmap, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
            setImageDrawable(bitmap);
            if (mImageLoadListener != null) {
                mImageLoadListener.imageLoadSuccess(null);
            }
            // Returning false also lets Glide deliver the resource to this view as its target.
            return false;
        }
    }

    /**
     * Behaves like the GIF listener but for WEBP images; a null wrapped listener is allowed.
     */
    private class MyRequestWebpDrawableListener implements RequestListener<WebpDrawable> {
        private final ImageLoadListener mImageLoadListener;

        private MyRequestWebpDrawableListener(ImageLoadListener l) {
            this.mImageLoadListener = l;
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<WebpDrawable> target, boolean isFirstResource) {
            return false;
        }

        @SuppressLint("CheckResult")
        @Override
        public boolean onResourceReady(WebpDrawable bitmap, Object model, Target<WebpDrawable> target, DataSource dataSource, boolean isFirstResource) {
            setImageDrawable(bitmap);
            if (null == mImageLoadListener) {
                return false;
            }
            mImageLoadListener.imageLoadSuccess(null);
            return false;
        }
    }

    /**
     * Listener for static-image URL loads; as in the other two, onLoadFailed leaves the failure to
     * Glide and never tells the wrapped listener.
     */
    private class MyRequestBitMapListener implements RequestListener<Drawable> {
        private final ImageLoadListener mImageLoadListener;

        private MyRequestBitMapListener(ImageLoadListener l) {
            this.mImageLoadListener = l;
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            return false;
        }

        @SuppressLint("CheckResult")
        @Override
        public boolean onResourceReady(Drawable bitmap, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            // Only this listener passes the decoded Bitmap on to imageLoadSuccess; an animated
            // image served without its suffix is set as it is and passes null.
            Bitmap b = null;
            if (bitmap instanceof BitmapDrawable) {
                b = ((BitmapDrawable) bitmap).getBitmap();
                setImageBitmap(b);
            } else {
                setImageDrawable(bitmap);
            }
            if (mImageLoadListener == null) {
                return false;
            }
            mImageLoadListener.imageLoadSuccess(b);
            return false;
        }
    }

    /**
     * Loads a WEBP resource id as a WebpDrawable; the caller's listener receives the raw
     * callbacks, and no transition option is applied.
     */
    public void loadWebpRes(int res, RequestListener<WebpDrawable> requestListener) {
        if (mRequestOptions == null) {
            Glide.with(getContext()).as(WebpDrawable.class).listener(requestListener).load(res).into(this);
        } else {
            Glide.with(getContext()).as(WebpDrawable.class).listener(requestListener).load(res).apply(mRequestOptions).into(this);
        }
    }

    public void clear() {
        setDefaultImage();
    }

    /**
     * Goes through super, so any override of setImageDrawable in a subclass of this view is
     * bypassed.
     */
    public void setDefaultImage() {
        super.setImageDrawable(null);
    }

    //数据的接口类，外层的数据需要继承这个接口来实现数据相关信息
    public interface IEpetImageView {
        String getUrl();

        String getTitle();

        EpetTargetBean getTarget();

        /**
         * Returning true makes both setImageBean methods clear the view instead of loading
         * anything.
         */
        boolean isEmpty();

        /**
         * The image's own width and height; both must be non-zero for setImageBean to apply them
         * through setSizeScale.
         */
        int getWidth();

        int getHeight();
    }

    /**
     * Replaces the stored options outright; passing null has the same effect as
     * removeRequestOptions.
     */
    public RequestOptions configRequestOptions(RequestOptions requestOptions) {
        this.mRequestOptions = requestOptions;
        return requestOptions;
    }

    /**
     * 开启占位符
     */
    public RequestOptions enablePlaceHolder(boolean enable) {
        // Creates the options on first use so that later loads pick them up.
        if (mRequestOptions == null) {
            mRequestOptions = new RequestOptions();
        }
        if (enable) {
            return mRequestOptions.placeholder(null);
        } else {
            return mRequestOptions.placeholder(null);
        }
    }

    /**
     * transform updates the stored options for later loads and returns them for chaining, so it
     * must be called before the load it should affect.
     */
    public RequestOptions configTransformation(BitmapTransformation transformations) {
        if (mRequestOptions == null) {
            mRequestOptions = new RequestOptions();
        }
        return mRequestOptions.transform(transformations);
    }

    /**
     * When several transformations are given, they are applied in the order passed.
     */
    public RequestOptions configTransformations(BitmapTransformation... transformations) {
        if (mRequestOptions == null) {
            mRequestOptions = new RequestOptions();
        }
        return mRequestOptions.transform(transformations);
    }

    /**
     * Only setImageUrl's static-image branch reads this; null turns the transition off.
     */
    public <T extends TransitionOptions<?, ?>> void configTransition(T transitionOptions) {
        this.transitionOptions = transitionOptions;
    }

    /**
     * Creates the options lazily so callers can change them and later loads use the changes.
     */
    public RequestOptions getRequestOptions() {
        if (mRequestOptions == null) {
            mRequestOptions = new RequestOptions();
        }
        return mRequestOptions;
    }

    public void removeRequestOptions() {
        this.mRequestOptions = null;
    }

    public IEpetImageView getEPetImage() {
        return mImageData;
    }

    /**
     * Stores the data only, with no load, size or clickability change; performClick still uses its
     * target.
     */
    public <T extends IEpetImageView> void setEPetImage(T imageData) {
        this.mImageData = imageData;
    }

    /**
     * 固定宽度（像素或MATCH_PARENT），高度按宽高比计算
     */
    public void fixedWidth(int width) {
        // getLayoutParams is null until the view has been given params, so call this only after
        // the view is in a layout.
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = width;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        setLayoutParams(params);
    }

    /**
     * 固定高度（像素或MATCH_PARENT），宽度按宽高比计算
     */
    public void fixedHeight(int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = height;
        setLayoutParams(params);
    }

    @Override
    public void reMeasureViewBothMatch(int width, int height, int size, int padding) {
        super.reMeasureViewBothMatch(width, height, size, padding);
    }

    @Override
    public void reMeasureViewBothWarp(int widthSize, int heightSize, int imageWidth, int imageHeight) {
        super.reMeasureViewBothWarp(widthSize, heightSize, imageWidth, imageHeight);
        // Zero or negative image sizes keep the superclass measurement. Otherwise the size is
        // scaled to the screen: for example, 200 by 100 at a scale of 1.44 is measured as 288 by
        // 144.
        if (imageWidth > 0 && imageHeight > 0) {
            float scale = getScreenScale();
            long w = Math.round(imageWidth * scale);//实际需要的宽度
            long h = Math.round(imageHeight * scale);//实际需要的高度
            super.reMeasuredDimension((int) w, (int) h);
        }
    }

    /**
     * Ratio of the screen width in pixels to a width of 750, computed by CalculationUtils.divide
     * with 2 as its last argument; for example, a 1080-pixel screen gives 1.44.
     */
    public final float getScreenScale() {
        DisplayMetrics metric = getResources().getDisplayMetrics();
        int screenWidth = metric.widthPixels; // 屏幕宽度（像素）
        if (screenWidth == 0) {
            //如果获取不到页面的宽度，再次执行获取
            screenWidth = EpetService.getDeviceService().getScreenWidth();
        }
        return CalculationUtils.divide(screenWidth, 750, 2);
    }

    @Override
    public boolean performClick() {
        // A click listener set by the caller takes priority; without one, the data's target is
        // opened.
        if (!hasOnClickListeners()) {
            if (mImageData != null && mImageData.getTarget() != null) {
                // Posting runs go after the click handling has finished, and mImageData is read
                // again at that point, so whatever data is stored by then is used.
                post(() -> mImageData.getTarget().go(getContext()));
            }
        }
        return super.performClick();
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Only a change updates the drawable state. A negative attribute in a state set means that
     * state is off, so minus state_checked marks the image as unchecked, and true merges it with
     * the view's other states.
     */
    public void setImageState(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            final int checkedId = this.checked ? 1 : -1;
            super.setImageState(new int[]{android.R.attr.state_checked * checkedId}, true);
        }
    }
}
