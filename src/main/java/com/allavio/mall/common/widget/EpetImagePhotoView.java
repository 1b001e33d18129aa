/*
 * A zoomable PhotoView that loads images with Glide along two separate routes. setImagePath,
 * setImageRes, setImageUrl and setImageBean call Glide directly, adding the RequestOptions stored
 * by configRequestOptions when one is set. The chained builders and the load and loadDrawable
 * overloads go through a GlideImageLoader created for this view. When enableState is on,
 * drawableStateChanged fades the view in the pressed and disabled states.
 */
package com.allavio.mall.common.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.allavio.base.library.library.imageloader.interfase.OnProgressListener;
import com.allavio.mall.common.util.image.glide.GlideImageLoader;
import com.github.chrisbanes.photoview.PhotoView;

import java.io.File;

public class EpetImagePhotoView extends PhotoView {
    public EpetImagePhotoView(Context context) {
        super(context);
        initViews(context);
    }

    public EpetImagePhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public EpetImagePhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Created in every constructor; getImageLoader creates it again only if it is still null.
     */
    private GlideImageLoader imageLoader;

    private void initViews(Context context){
        imageLoader = GlideImageLoader.create(this);
    }

    public void setImagePath(String path){
        // A null or empty path is ignored. The path is always loaded as a local File, never as a
        // URL.
        if (TextUtils.isEmpty(path))
            return;
        if (null != mRequestOptions) {
            Glide.with(getContext())
                    .load(new File(path))
                    .apply(mRequestOptions)
                    .into(this);
        }else {
            Glide.with(getContext())
                    .load(new File(path))
                    .into(this);
        }
    }

    public void setImageRes(int res) {
        if (null != mRequestOptions) {
            Glide.with(getContext())
                    .load(res)
                    .apply(mRequestOptions)
                    .into(this);
        }else {
            Glide.with(getContext())
                    .load(res)
                    .into(this);
        }
    }

    /**
     * 进行图片信息的加载
     * @param imageBean 需要加载的图片信息
     * @param <T> 图片信息需要继承自接口
     */
    public <T extends EpetImageView.IEpetImageView> void setImageBean(T imageBean) {
        // A null or empty bean is ignored. Clickability is only ever switched on here, so a bean
        // without a target leaves an earlier clickable state untouched.
        if (null == imageBean || imageBean.isEmpty()) { return; }
        // 先进行图片信息的加载
        if (!TextUtils.isEmpty(imageBean.getUrl())) {
            setImageUrl(imageBean.getUrl());
        }
        // 如果图片还需要设置跳转
        boolean isClick = null != imageBean.getTarget() && !imageBean.getTarget().isEmpty();
        if (isClick && !isClickable()) {
            setClickable(true);
        }
    }

    /**
     * 按图片格式（webp、gif或其他）加载图片
     * @param url 图片信息
     */
    public final void setImageUrl(String url) {
        // The decoder is chosen by a case-sensitive check of the URL ending. For example, "a.webp"
        // loads as WebpDrawable and "a.gif" as GIF, while "a.GIF" and "a.gif?w=200" fall through
        // to the default load.
        if(TextUtils.isEmpty(url)){ return;}       // 判断是否需要加载图片
        if (url.endsWith(".webp")) {
            if (null == mRequestOptions) {
                Glide.with(getContext()).as(WebpDrawable.class).load(url).into(this);
            }else {
                Glide.with(getContext())
                        .as(WebpDrawable.class)
                        .load(url)
                        .apply(mRequestOptions)
                        .into(this);
            }
        }else if (url.endsWith(".gif")){
            if (null == mRequestOptions) {
                Glide.with(getContext()).asGif().load(url).into(this);
            }else {
                Glide.with(getContext()).asGif().load(url).apply(mRequestOptions).into(this);
            }
        }else {
            if (null == mRequestOptions) {
                Glide.with(getContext()).load(url).into(this);
            }else {
                Glide.with(getContext()).load(url).apply(mRequestOptions).into(this);
            }
        }
    }


    /**
     * Null by default. While it is null, the direct Glide methods load with Glide's defaults.
     */
    private RequestOptions mRequestOptions;

    /**
     * 添加自定义图片加载参数
     * @param requestOptions 自定义的请求参数
     * @return 传入的请求参数
     */
    public RequestOptions configRequestOptions(RequestOptions requestOptions) {
        // Affects only loads started after this call, and passing null returns them to plain
        // loads. The argument is returned unchanged.
        mRequestOptions = requestOptions;
        return requestOptions;
    }

    public GlideImageLoader getImageLoader() {
        if (null == imageLoader) {
            imageLoader = GlideImageLoader.create(this);
        }
        return imageLoader;
    }

    /**
     * This and the following builders act on the request held by the image loader. They leave
     * mRequestOptions, which the direct Glide methods read, untouched.
     */
    public EpetImagePhotoView apply(RequestOptions requestOptions) {
        getImageLoader().getGlideRequest().apply(requestOptions);
        return this;
    }

    /**
     * 裁剪图片充满当前view，并居中显示
     * @see ScaleType#CENTER_CROP
     * @return
     */
    public EpetImagePhotoView centerCrop() {
        getImageLoader().getGlideRequest().centerCrop();
        return this;
    }
    /**
     * 在当前view中将下载的图片完全显示
     * @see ScaleType#FIT_CENTER
     * @return
     */
    public EpetImagePhotoView fitCenter() {
        getImageLoader().getGlideRequest().fitCenter();
        return this;
    }

    /**
     * 设置硬盘缓存策略
     * @return
     */
    public EpetImagePhotoView diskCacheStrategy(DiskCacheStrategy strategy) {
        getImageLoader().getGlideRequest().diskCacheStrategy(strategy);
        return this;
    }

    /**
     * 当图片还没有加载完成的时候
     * 显示本图片
     * @param resId
     * @return
     */
    public EpetImagePhotoView placeholder(int resId) {
        getImageLoader().getGlideRequest().placeholder(resId);
        return this;
    }
    /**
     * 当图片加载失败的时候
     * 显示本图片
     * @param resId
     * @return
     */
    public EpetImagePhotoView error(int resId) {
        getImageLoader().getGlideRequest().error(resId);
        return this;
    }

    /**
     * 当图片为空的时候
     * 显示本加载图片
     * @param resId
     * @return
     */
    public EpetImagePhotoView fallback(int resId) {
        getImageLoader().getGlideRequest().fallback(resId);
        return this;
    }

    /**
     * 不进行图片的默认转换
     * @return
     */
    public EpetImagePhotoView dontAnimate() {
        getImageLoader().getGlideRequest().dontAnimate();
        return this;
    }
    /**
     * 不显示图片默认的转换
     * @return
     */
    public EpetImagePhotoView dontTransform() {
        getImageLoader().getGlideRequest().dontTransform();
        return this;
    }

    /**
     * 加载本地或者远程图片信息
     *
     * @param obj      本地图片路径或者URL链接
     * @param duration
     * @param listener 对应的下载进度的回调监听器
     */
    public void load(String obj, int duration, OnProgressListener listener) {
        // Delegates to the four-argument overload with a null transformation.
        load(obj, duration, null, listener);
    }

    /**
     * 加载图片并应用指定的图片变换
     *
     * @param obj
     * @param duration
     * @param transformation 图片变换
     */
    public void load(Object obj, int duration, Transformation<Bitmap> transformation) {
        getImageLoader().loadImage(obj,duration, transformation);
    }
    /**
     * 加载图片信息并监听加载进度
     *
     * @param obj      图片路径
     * @param cacheTime
     * @param listener 对应的监听器信息
     */
    public void load(Object obj, int cacheTime, Transformation<Bitmap> transformation, OnProgressListener listener) {
        // listener(obj, listener) is called first, and its result starts the load, so the listener
        // is in place before loading begins.
        getImageLoader().listener(obj, listener).loadImage(obj, cacheTime, transformation);
    }

    /**
     * 加载的是本地图片
     *
     * @param resId 图片资源ID
     */
    public void loadDrawable(int resId) {
        // Uses placeholder 0, and through the next overload a null transformation.
        loadDrawable(resId, 0);
    }

    /**
     * 加载本地图片信息
     *
     * @param resId       图片资源ID
     * @param placeholder 图片占位符
     */
    public void loadDrawable(int resId, int placeholder) {
        loadDrawable(resId, placeholder, null);
    }

    /**
     * 加载本地图片信息
     *
     * @param resId          图片资源ID
     * @param placeholder    图片占位符
     * @param transformation 图片切割的样式信息
     */
    public void loadDrawable(int resId, int placeholder, Transformation<Bitmap> transformation) {
        getImageLoader().load(resId, placeholder, transformation);
    }

    private boolean enableState = false;

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Pressed takes precedence over disabled, so a pressed disabled view gets pressedAlpha.
        // With enableState off the alpha is never changed, so switching it off keeps whatever
        // alpha was last set.
        if (enableState) {
            if (isPressed()) {
                setAlpha(pressedAlpha);
            } else if (!isEnabled()) {
                setAlpha(unableAlpha);
            } else {
                setAlpha(1f);
            }
        }
    }

    public EpetImagePhotoView enableState(boolean enableState) {
        this.enableState = enableState;
        return this;
    }

    /**
     * Defaults are 0.4 while pressed and 0.3 while disabled. New values take effect from the next
     * drawable state change.
     */
    private float pressedAlpha = 0.4f;
    private float unableAlpha = 0.3f;

    /**
     * 设置当前view触摸的时候的透明度
     *
     * @param pressedAlpha
     */
    public EpetImagePhotoView pressedAlpha(float pressedAlpha) {
        this.pressedAlpha = pressedAlpha;
        return this;
    }

    /**
     * 设置当前view不可用的时候的透明度
     *
     * @param unableAlpha
     */
    public EpetImagePhotoView unableAlpha(float unableAlpha) {
        this.unableAlpha = unableAlpha;
        return this;
    }
}
