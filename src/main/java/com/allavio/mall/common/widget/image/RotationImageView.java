/*
 * Cycles an image view through a list of URLs, image beans or IImageUrl items, advancing once
 * every switchDuration seconds. While attached to a window it subscribes to the application's
 * once-per-second callback. Each tick bumps a counter, and on every multiple of switchDuration
 * showNextImage loads the item at currentPosition and moves the index on, wrapping to zero.
 * Loading a new list resets the load count, so the fade-in transition is configured on that list's
 * first image, and every load is reported to an optional pager listener.
 */
package com.allavio.mall.common.widget.image;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.android.event.OnGlobalSecondListener;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.widget.image.transition.DrawableAlphaFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 轮播的View
 */
public class RotationImageView extends EpetImageView {
    /**
     * Index of the next item to show; it survives list replacement and is wrapped back to 0 only
     * when it reaches the list size.
     */
    private int currentPosition = 0;
    private final List<Object> imageData = new ArrayList<>();
    private int switchDuration = 5;
    private int animDuration = 800;
    /**
     * Seconds counted since the last attach or detach; it only advances while more than one image
     * is present.
     */
    private int completeTime = 0;
    /**
     * Loads since the last list was set; reaching 1 triggers the fade configuration.
     */
    private int loadResCount = 0;
    private OnImagePagerListener onImagePagerListener;

    public RotationImageView(@NonNull Context context) {
        super(context);
    }

    public RotationImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RotationImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initViews(Context context) {
        super.initViews(context);
    }

    /**
     * 动态的配置 渐现的动画效果
     */
    public void configAnimDuration() {
        // 渐现
        configTransition(DrawableTransitionOptions.with(new DrawableAlphaFactory(animDuration, true)));
    }

    public void setOnImagePagerListener(OnImagePagerListener onImagePagerListener) {
        this.onImagePagerListener = onImagePagerListener;
    }

    /**
     * 设置切换的耗时
     *
     * @param switchDuration 切换的耗时 单位为秒
     */
    public void setSwitchDuration(int switchDuration) {
        this.switchDuration = switchDuration;
        // Clamped to 1..1000 seconds, and the lower bound keeps the modulo in the tick handler
        // away from zero: 0 becomes 1, and 5000 becomes 1000.
        this.switchDuration = Math.max(switchDuration, 1);
        this.switchDuration = Math.min(this.switchDuration, 1000);
    }

    /**
     * 设置处置的动画时长,单位为毫秒
     *
     * @param animDuration 动画的时长单位为毫秒
     */
    public void setAnimDuration(int animDuration) {
        // Only read by configAnimDuration, which runs on the first load of each list, so a new
        // duration takes effect with the next list or an explicit configAnimDuration call.
        this.animDuration = animDuration;
    }

    public void setImageUrls(List<String> list) {
        loadResCount = 0;
        imageData.clear();
        if (null != list && !list.isEmpty()) {
            imageData.addAll(list);
        }
        // Shows the first image at once instead of waiting for a tick; a null or empty list shows
        // the default image.
        showNextImage();
    }

    public <T extends EpetImageView.IEpetImageView> void setImages(List<T> list) {
        loadResCount = 0;
        imageData.clear();
        if (null != list && !list.isEmpty()) {
            imageData.addAll(list);
        }
        showNextImage();
    }

    public <T extends IImageUrl> void setImageData(List<T> list) {
        loadResCount = 0;
        imageData.clear();
        if (null != list && !list.isEmpty()) {
            imageData.addAll(list);
        }
        showNextImage();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarting the count means the first switch after attaching comes a full switchDuration
        // later.
        completeTime = 0;
        BaseApplication.addOnSecondListener(onGlobalSecondListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        completeTime = 0;
        BaseApplication.removeOnSecondListener(onGlobalSecondListener);
    }

    /**
     * 监听全局的秒回调
     */
    private final OnGlobalSecondListener onGlobalSecondListener = () -> {
        // With zero or one image there is nothing to rotate, and the counter is left unchanged.
        if (imageData.size() <= 1) {
            //说明是一张图片则没有必要继续
            return;
        }
        completeTime++;
        // With switchDuration 5 the counter hits 5, 10, 15 and so on, so a new image appears every
        // fifth tick.
        if (completeTime % switchDuration == 0) {
            showNextImage();
        }
    };

    /**
     * 显示下一张图片
     */
    protected final void showNextImage() {
        if (imageData.isEmpty()) {
            //无数据 就显示默认的图片
            super.setDefaultImage();
            return;
        }

        if (imageData.size() == 1) {
            //此时只有一张图就显示一张图 不需要收下一张
            setImageData(imageData.get(0));
            return;
        }

        // Wrapping here, before use, also covers a shorter list replacing a longer one: index 4 on
        // a new 3-item list restarts at 0.
        if (currentPosition >= imageData.size()) {
            currentPosition = 0;
        }
        // Calls the protected Object overload, not the public list setter, since list elements are
        // typed Object.
        setImageData(imageData.get(currentPosition));
        currentPosition++;
    }

    /**
     * 说明：为EpetImageView设置数据，并指定动画配置
     *
     * @param object 图片数据
     **/
    protected final void setImageData(Object object) {
        // Strings and IImageUrl items go through the URL path and image beans through the bean
        // path; any other type sets no image yet still counts as a load and notifies the listener.
        if (object instanceof String) {
            super.setImageUrl(String.valueOf(object));
        } else if (object instanceof ImageBean) {
            super.setImageBean(((ImageBean) object));
        } else if (object instanceof IImageUrl) {
            super.setImageUrl(((IImageUrl) object).getImageUrl());
        }
        loadResCount++;
        if (loadResCount == 1) {
            //用户第一次设置数据的时候需要调用一次动画的设置,后面的就不需要了
            configAnimDuration();
        }
        // Fires for every shown image, including the first and the single-image case, passing the
        // raw list element.
        if (null != onImagePagerListener) {
            onImagePagerListener.imageViewSelected(this, object);
        }
    }

    /**
     * 获取指定的图片的url
     *
     * @return 图片链接
     */
    public interface IImageUrl {
        /**
         * 获取图片的链接
         *
         * @return 图片链接
         */
        String getImageUrl();
    }

    public interface OnImagePagerListener {
        void imageViewSelected(EpetImageView epetImageView, Object bean);
    }
}
