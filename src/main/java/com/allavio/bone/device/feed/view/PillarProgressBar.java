/*
 * Draws a vertical progress bar whose filled part is a path with rounded top corners and square
 * bottom corners, shaded top to bottom by a linear gradient. initViews fixes the range at 0 to
 * 100, makes the background transparent, and builds the corner radii and a text paint.
 * configProgressPaint rebuilds the gradient from the current measured height and fill height.
 * drawProgress narrows the fill rectangle by the side padding and fills the rounded path.
 */
package com.allavio.bone.device.feed.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.allavio.widget.progress.VerticalProgressBar;
import com.allavio.widget.util.ScreenUtils;

/**
 * 立柱进度条
 */
public class PillarProgressBar extends VerticalProgressBar {
    /**
     * Eight values as x/y pairs in Path.addRoundRect corner order: top-left, top-right,
     * bottom-right, bottom-left.
     */
    private float[] floatsRadius;
    private LinearGradient linearGradient;
    /**
     * One path reused across frames, so drawing allocates nothing new.
     */
    private Path mCustomPath;
    /**
     * Pixel inset taken from both the left and the right edge of the fill; 0 keeps the full width.
     */
    private int mPaddingSide;
    private Paint mTxtPaint;
    public PillarProgressBar(Context context) {
        super(context);
    }

    public PillarProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PillarProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initViews(Context context, AttributeSet attrs, int defStyleAttr) {
        super.initViews(context, attrs, defStyleAttr);
        mProgress = 0;
        mMin = 0;
        mMax = 100;
        mBgColor = Color.TRANSPARENT;
        mCustomPath = new Path();
        mPaddingSide = 0;
        // The four 30dp entries round only the top-left and top-right corners; the zeros keep the
        // bottom edge square so the bar stands flat on its base.
        floatsRadius = new float[]{
                ScreenUtils.dip2px(context, 30),
                ScreenUtils.dip2px(context, 30),
                ScreenUtils.dip2px(context, 30),
                ScreenUtils.dip2px(context, 30),
                0,0,
                0,0};
        mTxtPaint = new Paint();
        mTxtPaint.setAntiAlias(true);
        mTxtPaint.setColor(Color.parseColor("#FF3580FF"));
        mTxtPaint.setStyle(Paint.Style.FILL);
        mTxtPaint.setTextAlign(Paint.Align.CENTER);
        mTxtPaint.setTextSize(ScreenUtils.sp2px(context, 12));
    }

    @Override
    protected void configProgressPaint(Paint paint, float progressHeight) {
        super.configProgressPaint(paint, progressHeight);
        // The gradient runs from the top of the fill to the view's bottom, with CLAMP holding the
        // end colours outside it; e.g. measured height 200 and progressHeight 80 give a gradient
        // from y=120 to y=200.
        linearGradient = new LinearGradient(0, getMeasuredHeight() - progressHeight, 0, getMeasuredHeight(),
                Color.parseColor("#FF3580FF"), Color.parseColor("#FF33D8FF"), Shader.TileMode.CLAMP);
        mProgressPaint.setShader(linearGradient);
    }

    @Override
    protected void drawProgress(Canvas canvas, RectF progressLocation, float min, float max, Paint paint) {
        // Without reset, each draw would add another rectangle to the shapes already in the path.
        mCustomPath.reset();
        // set() changes the passed rectangle itself, narrowing it by mPaddingSide on each side
        // before the path is built from it.
        progressLocation.set(progressLocation.left + mPaddingSide, progressLocation.top, progressLocation.right - mPaddingSide, progressLocation.bottom);
        mCustomPath.addRoundRect(progressLocation, floatsRadius, Path.Direction.CW);
        canvas.drawPath(mCustomPath, paint);
    }

}
