/*
 * Draws a small centred badge showing "#" for a topic or "#VS" for a PK, on a rounded rectangle
 * whose color depends on the type. Each constructor calls initViews, which centres the text and
 * rounds two corners by 5 dp. Corner radii live in bgRadius and are read only when setType builds
 * the background. Call setRadius before setType.
 */
package com.allavio.mall.content.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.core.content.res.ResourcesCompat;

import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.content.R;
import com.allavio.util.util.ScreenUtils;

public class TopicIdentificationView extends EpetTextView {

    /**
     * Eight floats in GradientDrawable.setCornerRadii order: x and y pairs for top-left,
     * top-right, bottom-right and bottom-left.
     */
    private final float[] bgRadius = new float[8];

    public TopicIdentificationView(Context context) {
        super(context);
        initViews(context);
    }

    public TopicIdentificationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public TopicIdentificationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    private void initViews(Context context) {
        super.setGravity(Gravity.CENTER);
        setRadius(ScreenUtils.dip2px(context, 5));
    }

    /**
     * 设置圆角半径
     *
     * @param radius 单位px
     */
    public void setRadius(final float radius) {
        // Rounds only top-right and bottom-left; a radius of 10 gives {0,0,10,10,0,0,10,10}.
        bgRadius[0] = 0;
        bgRadius[1] = 0;
        bgRadius[2] = radius;
        bgRadius[3] = radius;
        bgRadius[4] = 0;
        bgRadius[5] = 0;
        bgRadius[6] = radius;
        bgRadius[7] = radius;
    }

    /**
     * 设置圆角半径
     *
     * @param radiusLeftTop     左上角半径；单位px
     * @param radiusRightTop    右上角半径；单位px
     * @param radiusRightBottom 右下角半径；单位px
     * @param radiusLeftBottom  左下角半径；单位px
     */
    public void setRadius(float radiusLeftTop, float radiusRightTop, float radiusRightBottom, float radiusLeftBottom) {
        // Each corner's value fills both its x and y slot, so every corner is circular.
        bgRadius[0] = radiusLeftTop;
        bgRadius[1] = radiusLeftTop;
        bgRadius[2] = radiusRightTop;
        bgRadius[3] = radiusRightTop;
        bgRadius[4] = radiusRightBottom;
        bgRadius[5] = radiusRightBottom;
        bgRadius[6] = radiusLeftBottom;
        bgRadius[7] = radiusLeftBottom;
    }

    /**
     * 设置显示的类型
     *
     * @param type 话题类型
     */
    public void setType(String type) {
        // Any other type, null included, leaves text and background as they were.
        if ("topic".equals(type)) {
            super.setText("#");
            super.setBackground(createDrawable(ResourcesCompat.getColor(getResources(), R.color.content_theme, getContext().getTheme())));
        } else if ("pk".equals(type)) {
            super.setText("#VS");
            super.setBackground(createDrawable(Color.parseColor("#FFA98DFF")));
        }
    }

    private Drawable createDrawable(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        // Uses the radii held when setType runs.
        drawable.setCornerRadii(bgRadius);
        return drawable;
    }
}
