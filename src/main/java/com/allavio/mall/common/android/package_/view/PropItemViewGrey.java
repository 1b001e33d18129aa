/*
 * Greyed-out variant of PropItemView. After the parent builds its views, it renders the icon and
 * content through a desaturating hardware-layer paint and sets the name text to grey. The badge
 * and guide group are left unchanged.
 */
package com.allavio.mall.common.android.package_.view;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PropItemViewGrey extends PropItemView{
    public PropItemViewGrey(@NonNull Context context) {
        super(context);
    }

    public PropItemViewGrey(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PropItemViewGrey(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView(Context context) {
        // Super must run first, because it assigns mIconView, mContentView and mNameView.
        super.initView(context);
        setIconAsh(mIconView, mContentView);
        mNameView.setTextColor("#FF999999");
    }

    /**
     * Renders the given views in greyscale.
     * @param views views to grey out
     */
    private void setIconAsh(View... views) {
        if(views == null || views.length == 0){
            return;
        }
        final Paint paint = new Paint();
        final ColorMatrix matrix = new ColorMatrix();
        // A saturation of 0 removes all color, so each filtered view is drawn in shades of grey.
        matrix.setSaturation(0);
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        // One Paint is shared by all views. Each view's hardware layer applies the paint's color
        // filter when the view is composited.
        for (View view : views) {
            view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        }
    }
}
