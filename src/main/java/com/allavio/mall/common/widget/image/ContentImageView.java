/*
 * Wraps one image and a long-image badge, both inflated from a fixed layout at construction. Image
 * data and transformations are forwarded straight to the inner image view. Visibility changes on
 * the container are copied to both children, while showLongImage toggles only the badge.
 */
package com.allavio.mall.common.widget.image;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.widget.EpetImageView;

/**
 * @Description 内容详情的单图布局
 */
public class ContentImageView extends FrameLayout {
    public EpetImageView imageView;
    private TextView longImageIcon;

    public ContentImageView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public ContentImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ContentImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context context) {
        super.removeAllViews();
        LayoutInflater.from(getContext()).inflate(R.layout.common_image_custom_content_image_layout, this, true);
        imageView = findViewById(R.id.common_image_custom_content_image);
        longImageIcon = findViewById(R.id.common_image_custom_content_long_image);
    }

    /**
     * Delegates directly; the inner view is found during construction, before any caller can reach
     * this method.
     */
    public void setImageBean(ImageBean bean) {
        imageView.setImageBean(bean);
    }

    public void configTransformations(BitmapTransformation... transformations) {
        imageView.configTransformations(transformations);
    }

    public void showLongImage(boolean show) {
        // Hiding uses INVISIBLE, so the badge keeps its layout space and the image does not shift
        // when it toggles.
        longImageIcon.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Because this also sets the badge, a later setVisibility(VISIBLE) shows the badge again even
     * after showLongImage(false); call showLongImage afterwards to restore the badge's own state.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        imageView.setVisibility(visibility);
        longImageIcon.setVisibility(visibility);
    }
}
