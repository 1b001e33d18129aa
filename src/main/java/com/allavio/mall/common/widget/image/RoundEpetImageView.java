/*
 * Overrides draw rather than onDraw, so the pill-shaped clip covers the background, the content
 * and the foreground alike. The path is rebuilt from the current size on every frame, so resizing
 * needs no extra handling.
 */
package com.allavio.mall.common.widget.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.allavio.mall.common.widget.EpetImageView;

/**
 * 两端为半圆的图片：背景和图片都裁剪成圆角矩形，圆角半径为高度的一半（可用作进度条）。
 */
public class RoundEpetImageView extends EpetImageView {
    private final Path mClipPath = new Path();
    private final RectF mRect = new RectF();

    public RoundEpetImageView(Context context) {
        super(context);
    }

    public RoundEpetImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundEpetImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void draw(Canvas canvas) {
        // A radius of half the height turns the short ends into full semicircles, e.g. a 200 by 40
        // view gets 20 px rounded ends.
        float radius = getHeight() / 2f;
        mRect.set(0, 0, getWidth(), getHeight());
        mClipPath.reset();
        mClipPath.addRoundRect(mRect, radius, radius, Path.Direction.CW);
        // Restoring to the saved count removes the clip, so later drawing on the same canvas is
        // not cut.
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.draw(canvas);
        canvas.restoreToCount(save);
    }
}
