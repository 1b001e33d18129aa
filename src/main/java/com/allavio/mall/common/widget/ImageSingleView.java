/*
 * Shows one image whose box size depends on the ImageBean's size mode, and collapses itself when
 * there is no image. Every constructor inflates the layout, looks up the wrapper and image view,
 * and installs centre-crop plus rounded-corner transformations. loadImage then makes both views
 * visible and sizes them in measureSize before passing the bean to the image view. Mode 2 gets a
 * fixed height with a wrapped or capped width. Every other mode fills the parent width minus a
 * right padding.
 */
package com.allavio.mall.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.RoundTransformation;

public class ImageSingleView extends FrameLayout {

    private final int layoutRes = R.layout.common_image_gridview_1_layout;

    private FrameLayout frameLayout;
    private EpetImageView imageView;

    /**
     * initView overwrites these defaults with the pixel values of 190dp and 70dp, so the literals
     * here apply only until the constructor body runs.
     */
    private int verticalImageHeight = 380;
    private int horizontalImageMarginEnd = 140;
    /**
     * Height-to-width ratio limit for mode 2; images taller than this ratio get a fixed width of
     * height divided by this value.
     */
    private float maxHeightWidthMultiple = 5f;

    public ImageSingleView(Context context) {
        super(context);
        initView(context);
    }

    public ImageSingleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ImageSingleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // The 2dp corner radius is converted to pixels once and built into the transformation used
        // for every later load.
        final int radius = ScreenUtils.dip2px(context, 2f);
        verticalImageHeight = ScreenUtils.dip2px(context, 190f);
        horizontalImageMarginEnd = ScreenUtils.dip2px(context, 70f);
        LayoutInflater.from(getContext()).inflate(layoutRes, this, true);
        frameLayout = findViewById(R.id.common_image_grid_view_1_group);
        imageView = findViewById(R.id.common_image_grid_view_1_image);
        imageView.configTransformations(
                new CenterCrop()
                , new RoundTransformation(radius)
        );
    }

    public void loadImage(ImageBean imageBean) {
        // A null or empty bean sets both views to GONE, so the widget takes no layout space.
        if (imageBean == null || imageBean.isEmpty()) {
            frameLayout.setVisibility(GONE);
            imageView.setVisibility(GONE);
            return;
        }

        // Both views are made visible again because an earlier empty load may have hidden them on
        // a reused instance.
        frameLayout.setVisibility(VISIBLE);
        imageView.setVisibility(VISIBLE);
        // Sizing runs before setImageBean, so the layout params are already in place when the
        // image is assigned.
        measureSize(imageBean, imageView, frameLayout);
        imageView.setImageBean(imageBean);
    }

    private void measureSize(ImageBean imageBean, EpetImageView imageView, FrameLayout frameLayout) {
        if (imageBean.getSizeMode() == 2) {
            frameLayout.setPadding(0, 0, 0, 0);
            // At density 2, verticalImageHeight is 380 px; a ratio of 6 gives a fixed width of 380
            // / 5 = 76 px, while a ratio of exactly 5 takes the wrap-content branch.
            if (imageBean.getHeightWidthRatio() > maxHeightWidthMultiple) {
                //如果图片的高宽比大于5，则直接固定宽度，否则宽度自适应
                float width = verticalImageHeight / maxHeightWidthMultiple;
                imageView.setLayoutParams(
                        new LayoutParams(
                                (int) width,
                                verticalImageHeight
                        )
                );
            } else {
                imageView.setLayoutParams(
                        new LayoutParams(
                                LayoutParams.WRAP_CONTENT,
                                verticalImageHeight
                        )
                );
            }
            return;
        }

        // Mode 3 and all other modes end with the same sizing: the image is full width and the
        // wrapper gets a 70dp right padding.
        if (imageBean.getSizeMode() == 3) {
            frameLayout.setPadding(0, 0, horizontalImageMarginEnd, 0);
            imageView.fixedWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            return;
        }

        frameLayout.setPadding(0, 0, horizontalImageMarginEnd, 0);
        imageView.fixedWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
