/*
 * An image view that, once it holds a drawable, sets its height so the drawable keeps its aspect
 * ratio at the width it is given.
 */
package com.allavio.bone.widget.camp;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * <p>
 * CampDetailBackgroundView
 * </p>
 */
public class CampDetailBackgroundView extends AppCompatImageView {
    public CampDetailBackgroundView(@NonNull Context context) {
        super(context);
    }

    public CampDetailBackgroundView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CampDetailBackgroundView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Drawable drawable = getDrawable();
        if(drawable!=null){
            // The spec's size is used whatever its mode, so the width is taken as the parent
            // offers it.
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Height is width times intrinsic height divided by intrinsic width, computed as a
            // float. For example, width 1080 with a 750×1334 drawable gives 1920.96, which ceil
            // rounds up to 1921.
            float height = (float) width*drawable.getIntrinsicHeight()/drawable.getIntrinsicWidth();
            setMeasuredDimension(width,(int) Math.ceil(height));
        }else{
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
