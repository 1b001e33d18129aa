/*
 * Shows up to five rounded avatar images in a row, plus a separate indicator view. iniView
 * inflates the layout, collects the five image views in order and gives them all the same
 * center-crop and rounded white-border transformation. setImages hides all five, then fills and
 * shows one view per list item in order, so a shorter list leaves the rest hidden. The indicator
 * appears only when the list has more than four items.
 */
package com.allavio.bone.shop.details.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.bone.shop.R;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.RadiusBorderTransformation;

import java.util.ArrayList;
import java.util.List;

public class ImageOverlappingView extends LinearLayout {

    public ImageOverlappingView(Context context) {
        super(context);
        iniView(context);
    }

    public ImageOverlappingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        iniView(context);
    }

    public ImageOverlappingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        iniView(context);
    }

    /**
     * Holds the five image views in on-screen order; setImages fills them by index.
     */
    private List<EpetImageView> imageViews = new ArrayList<>();

    private EpetImageView pointView;

    private void iniView(Context context){
        super.setGravity(Gravity.CENTER_VERTICAL);
        super.setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.shop_image_overlapping_view_layout, this, true);
        imageViews.clear();
        imageViews.add(findViewById(R.id.imageView1));
        imageViews.add(findViewById(R.id.imageView2));
        imageViews.add(findViewById(R.id.imageView3));
        imageViews.add(findViewById(R.id.imageView4));
        imageViews.add(findViewById(R.id.imageView5));
        pointView = findViewById(R.id.pointView);

        final int borderSize = ScreenUtils.dip2px(getContext(), 1);
        // The transformation objects are built once with an 8dp radius and a 1dp white border, and
        // all five views share them.
        final RadiusBorderTransformation radiusBorderTransformation = new RadiusBorderTransformation(ScreenUtils.dip2px(getContext(), 8), borderSize, Color.WHITE);
        final CenterCrop centerCrop = new CenterCrop();
        for (EpetImageView epetImageView : imageViews){
            epetImageView.configTransformations(centerCrop, radiusBorderTransformation);
        }
    }

    public void setImages(List<ImageBean> list){
        // Hiding every view first means a shorter list from an earlier call leaves no stale images
        // behind.
        for (EpetImageView epetImageView : imageViews){
            epetImageView.setVisibility(GONE);
        }
        // The loop stops at the smaller of the list size and five; for example, seven avatars fill
        // all five views and the remaining two are not shown, and an empty list shows none.
        for (int index = 0;index < list.size() && index < imageViews.size();index++){
            imageViews.get(index).setImageBean(list.get(index));
            imageViews.get(index).setVisibility(VISIBLE);
        }
        // The threshold is four, not five; for example, five avatars show all five images and the
        // indicator, while four avatars hide the indicator.
        pointView.setVisibility(list.size() > 4 ? VISIBLE : GONE);
    }
}
