/*
 * Shows one image with rounded corners by inflating a single-image layout into this frame each
 * time data arrives. The constructors only build a 5dp corner transformation (converted to
 * pixels). setImageBean then clears the old children, picks a vertical or horizontal layout from
 * the bean's size mode, and hands the transformation and bean to the inflated image view.
 */
package com.allavio.mall.common.widget.image;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allavio.mall.common.R;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.RoundTransformation;

/**
 * @Description 圆角的单图
 */
public class CircleSingleImageView extends FrameLayout {
    private EpetImageView imageView;
    private RoundTransformation transformation;
    private final int layoutRes1_v = R.layout.common_image_gridview_1_v_layout;
    private final int layoutRes1_h = R.layout.common_image_gridview_1_h_layout;

    public CircleSingleImageView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public CircleSingleImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CircleSingleImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context context) {
        // Built once per view and reused by every setImageBean call, so the corner radius stays
        // fixed after construction.
        transformation = new RoundTransformation(ScreenUtils.dip2px(context,5));
    }

    /**
     * @Description 填充图片数据在界面上
     */
    public void setImageBean(ImageBean bean) {
        // Clearing first means null or empty data leaves the frame with no children, and repeated
        // calls never stack layouts on top of each other.
        super.removeAllViews();
        if (null == bean || bean.isEmpty()) {
            //无数据
            return;
        }


        // Size mode 2 selects the vertical layout; mode 3 and any other value fall through to the
        // horizontal one.
        if (bean.getSizeMode() == 2) {
            LayoutInflater.from(getContext()).inflate(layoutRes1_v, this, true);
        } else if (bean.getSizeMode() == 3) {
            LayoutInflater.from(getContext()).inflate(layoutRes1_h, this, true);
        } else {
            LayoutInflater.from(getContext()).inflate(layoutRes1_h, this, true);
        }

        // Looked up again after each inflation because every call replaces the child, so an
        // earlier reference would point at a removed view.
        imageView = findViewById(R.id.common_image_grid_view_1_image);
        imageView.configTransformations(transformation);
        imageView.setImageBean(bean);
    }
}
