/*
 * Clips the inherited image drawing to a heart outline scaled to the view's current width and
 * height. The path is rebuilt on every draw, so a size change needs no extra handling. Only onDraw
 * is clipped, so a background drawn before it stays rectangular.
 */
package com.allavio.mall.common.widget.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import com.allavio.mall.common.widget.EpetImageView;

/**
 * 心形的图片：图片裁剪成占满控件的心形。
 */
public class LoveImageView extends EpetImageView {
    private final Path mHeartPath = new Path();

    public LoveImageView(Context context) {
        super(context);
    }

    public LoveImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoveImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // 两个圆弧组成的心形，尖端在底部中间
        mHeartPath.reset();
        // Starts at the notch between the lobes, 30% down the middle. The four cubic curves then
        // trace the left lobe, the left side down, the right side up, and the right lobe back to
        // the notch.
        mHeartPath.moveTo(w / 2, h * 0.3f);
        mHeartPath.cubicTo(w * 0.5f, 0, 0, 0, 0, h * 0.35f);
        mHeartPath.cubicTo(0, h * 0.65f, w * 0.35f, h * 0.8f, w / 2, h);
        mHeartPath.cubicTo(w * 0.65f, h * 0.8f, w, h * 0.65f, w, h * 0.35f);
        mHeartPath.cubicTo(w, 0, w * 0.5f, 0, w / 2, h * 0.3f);
        mHeartPath.close();
        // Saving and restoring keeps the clip from affecting anything drawn on the same canvas
        // after this view's content.
        int save = canvas.save();
        canvas.clipPath(mHeartPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
