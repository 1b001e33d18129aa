/*
 * Lays out a post's images as either one large picture or a fixed grid chosen by how many images
 * there are, and reports taps through OnClickImageItemListener. setBean picks the branch:
 * loadImage inflates a single-image layout, and loadImages inflates a 3, 4, 6 or 9 slot grid and
 * fills its first slots with beans. The tag on each tapped view decides the callback: an ImageBean
 * tag means a real image, an Integer tag means an empty slot. Both loaders first remove all
 * children, so only the views from the latest load stay attached.
 */
package com.allavio.mall.common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.RoundTransformation;

import java.util.List;

/**
 * 首页，发现，笑话中间混合列表形式的图片重复结构提取
 */
public class ImageGridView extends LinearLayout implements View.OnClickListener {
    private final int layoutRes1_v = R.layout.common_image_gridview_1_v_layout;
    private final int layoutRes1_h = R.layout.common_image_gridview_1_h_layout;
    private final int layoutRes3 = R.layout.common_image_gridview_3_layout;
    private final int layoutRes4 = R.layout.common_image_gridview_4_layout;
    private final int layoutRes6 = R.layout.common_image_gridview_6_layout;
    private final int layoutRes9 = R.layout.common_image_gridview_9_layout;
    private final int[] imageView3Ids = new int[]{R.id.common_image_grid_view_3_image_1, R.id.common_image_grid_view_3_image_2, R.id.common_image_grid_view_3_image_3};
    private final int[] imageView4Ids = new int[]{R.id.common_image_grid_view_4_image_1, R.id.common_image_grid_view_4_image_2, R.id.common_image_grid_view_4_image_3, R.id.common_image_grid_view_4_image_4};
    private final int[] imageView6Ids = new int[]{R.id.common_image_grid_view_6_image_1, R.id.common_image_grid_view_6_image_2, R.id.common_image_grid_view_6_image_3, R.id.common_image_grid_view_6_image_4, R.id.common_image_grid_view_6_image_5, R.id.common_image_grid_view_6_image_6};
    private final int[] imageView9Ids = new int[]{R.id.common_image_grid_view_9_image_1, R.id.common_image_grid_view_9_image_2, R.id.common_image_grid_view_9_image_3, R.id.common_image_grid_view_9_image_4, R.id.common_image_grid_view_9_image_5, R.id.common_image_grid_view_9_image_6, R.id.common_image_grid_view_9_image_7, R.id.common_image_grid_view_9_image_8, R.id.common_image_grid_view_9_image_9};

    /**
     * Created once in initView and shared by every grid cell, so each cell gets the same crop, the
     * same 5dp rounding and the same grey background drawable.
     */
    private CenterCrop mCenterCrop;
    private RoundTransformation mRoundTransformation;
    private Drawable mImageBg;//灰色背景

    public void setOnClickImageItemListener(OnClickImageItemListener onClickImageItemListener) {
        this.onClickImageItemListener = onClickImageItemListener;
    }

    private OnClickImageItemListener onClickImageItemListener;

    /**
     * Point at the views of the latest loadImage or loadImages call; they are replaced when a new
     * layout is loaded.
     */
    public EpetImageView singleImageView;
    public EpetImageView[] imageViews;

    public ImageGridView(Context context) {
        super(context);
        initView(context);
    }

    public ImageGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ImageGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mCenterCrop = new CenterCrop();
        mRoundTransformation = new RoundTransformation(ScreenUtils.dip2px(context, 5));
        mImageBg = ContextCompat.getDrawable(context, R.drawable.resource_shape_rectangle_solid_f3f4f5_border_no_corner_5dp);

    }

    /**
     * imageCount is the post's total image count and may exceed beans.size(); it only drives the
     * "+N" badge on the nine-slot grid. Null or empty beans return at once and leave whatever was
     * shown before.
     */
    public void setBean(List<ImageBean> beans, int imageCount) {
        int pictureCount = beans == null ? 0 : beans.size();
        if (pictureCount == 0) {
            return;
        }
        // Counts are rounded up to the next available grid: 2 fills 2 of 3 slots, 5 fills 5 of 6,
        // and anything from 7 upward uses the nine-slot grid.
        if (pictureCount == 1) {//单图
            loadImage(beans.get(0));
        } else if (pictureCount == 2 || pictureCount == 3) {//三图
            loadImages(beans, pictureCount, layoutRes3, imageView3Ids, 3, imageCount);
        } else if (pictureCount == 4) {//四图
            loadImages(beans, pictureCount, layoutRes4, imageView4Ids, 4, imageCount);
        } else if (pictureCount == 5 || pictureCount == 6) {//六图
            loadImages(beans, pictureCount, layoutRes6, imageView6Ids, 6, imageCount);
        } else {//九图
            loadImages(beans, pictureCount, layoutRes9, imageView9Ids, 9, imageCount);
        }
    }

    /**
     * 加载二图，三图，四图，六图，九图
     *
     * @param layoutRes
     * @param imageViewIds
     */
    public void loadImages(List<ImageBean> beans, int pictureCount, int layoutRes, int[] imageViewIds, int imageViewCount, int imageCount) {
        super.removeAllViews();
        super.setOrientation(VERTICAL);
        super.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

        // With attachToRoot true the layout is added under this view and this view is returned, so
        // the lookups below search only the freshly inflated grid, since all older children were
        // removed.
        View root = LayoutInflater.from(getContext()).inflate(layoutRes, this, true);

        // The slot count, not the picture count, sizes the array, so with more than 9 beans only
        // the first 9 are shown.
        imageViews = new EpetImageView[imageViewCount];
        for (int i = 0; i < imageViews.length; i++) {
            imageViews[i] = findViewById(imageViewIds[i]);
            if (i < pictureCount) {
                // Writes the slot index into the bean itself, so the click callback can report the
                // position without searching.
                beans.get(i).setIndexOfList(i);
                imageViews[i].setBackground(mImageBg);
                imageViews[i].configTransformations(mCenterCrop, mRoundTransformation);
                imageViews[i].setImageBean(beans.get(i));
                imageViews[i].setTag(beans.get(i));
            } else {
                // Unused slots stay in the layout without a background and are tagged with their
                // Integer index, which routes a tap on them to clickImageNoneView.
                imageViews[i].setBackground(null);
                imageViews[i].setTag(i);
            }
            // Every slot, filled or empty, shares this view as its click listener; the tag type
            // decides what onClick reports.
            imageViews[i].setOnClickListener(this);
        }

        if (imageViewCount == 9) {
            TextView textView = root.findViewById(R.id.common_image_grid_view_9_image_9_text);
            // Shows how many images lie beyond the nine visible ones: with imageCount 14 the badge
            // reads "+5".
            if (imageCount > 9) {
                textView.setVisibility(VISIBLE);
                textView.setText(String.format("+%s", String.valueOf(imageCount - 9)));
                textView.setTag("8");
                textView.setOnClickListener(this::onClickImageTextView);
            } else {
                // With 9 or fewer images the badge is hidden and does not respond to taps.
                textView.setText("");
                textView.setVisibility(GONE);
                textView.setOnClickListener(null);
            }
        }

    }

    @Override
    public void onClick(View view) {
        // Tags other than ImageBean or Integer, and any tap while no listener is set, are ignored.
        Object object = view.getTag();
        if (object instanceof ImageBean) {
            ImageBean bean = (ImageBean) object;
            if (onClickImageItemListener != null) {
                onClickImageItemListener.clickImageView(view, bean, bean.getIndexOfList());
            }
        } else if (object instanceof Integer) {
            if (onClickImageItemListener != null) {
                onClickImageItemListener.clickImageNoneView(view, (Integer) object);
            }
        }
    }

    private void onClickImageTextView(View view) {
        if (onClickImageItemListener != null) {
            // Badge taps always pass 8, the zero-based index of the ninth slot, whatever the
            // hidden count is.
            onClickImageItemListener.clickImageTextView(view, 8);
        }
    }


    /**
     * 加载单图
     *
     * @param bean
     */
    public void loadImage(ImageBean bean) {
        // Clears the children and switches to a horizontal, top-start layout before the empty
        // check, so a null or empty bean leaves this view blank.
        super.removeAllViews();
        super.setOrientation(HORIZONTAL);
        super.setGravity(Gravity.START | Gravity.TOP);

        if (bean == null || bean.isEmpty()) {
            return;
        }
        bean.setIndexOfList(0);
        View root = null;
        // Size mode 2 picks the vertical single-image layout; every other mode, 3 included, uses
        // the horizontal one.
        if (bean.getSizeMode() == 2) {
            root = LayoutInflater.from(getContext()).inflate(layoutRes1_v, this, true);
        } else if (bean.getSizeMode() == 3) {
            root = LayoutInflater.from(getContext()).inflate(layoutRes1_h, this, true);
        } else {
            root = LayoutInflater.from(getContext()).inflate(layoutRes1_h, this, true);
        }
        singleImageView = root.findViewById(R.id.common_image_grid_view_1_image);
        // Unlike the grid cells, the single image gets no crop or rounding transformations, only
        // the grey background.
        singleImageView.setBackground(mImageBg);
        singleImageView.setImageBean(bean);
        singleImageView.setTag(bean);
        singleImageView.setOnClickListener(this);
    }

    /**
     * clickImageView receives a tapped real image and its slot index, clickImageNoneView the index
     * of an empty slot, and clickImageTextView the "+N" badge.
     */
    public interface OnClickImageItemListener {
        void clickImageView(View view, ImageBean bean, int position);

        void clickImageNoneView(View view, int position);

        void clickImageTextView(View view, int imageCount);
    }

}
