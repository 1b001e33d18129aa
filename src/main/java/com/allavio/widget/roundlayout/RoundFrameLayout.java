package com.allavio.widget.roundlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout whose background and children are clipped to a rounded rectangle (or a circle),
 * with an optional border drawn along the outline.
 */
public class RoundFrameLayout extends FrameLayout {

    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float radius;
    private boolean roundAsCircle;
    private float strokeWidth;

    public RoundFrameLayout(Context context) {
        this(context, null);
    }

    public RoundFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        strokePaint.setStyle(Paint.Style.STROKE);
        setWillNotDraw(false);
    }

    /**
     * @param radius the corner radius in px
     */
    public void setRadius(float radius) {
        this.radius = radius;
        roundAsCircle = false;
        invalidate();
    }

    /**
     * A circle as wide as the smaller side replaces the rounded corners.
     */
    public void setRoundAsCircle(boolean roundAsCircle) {
        this.roundAsCircle = roundAsCircle;
        invalidate();
    }

    /**
     * @param strokeWidth the border's width in px; 0 draws none
     */
    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        invalidate();
    }

    public void setStrokeColor(int strokeColor) {
        strokePaint.setColor(strokeColor);
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        float cornerRadius = roundAsCircle ? Math.min(getWidth(), getHeight()) / 2f : radius;
        clipPath.reset();
        clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        super.draw(canvas);
        canvas.restore();
        if (strokeWidth > 0) {
            float half = strokeWidth / 2f;
            bounds.inset(half, half);
            strokePaint.setStrokeWidth(strokeWidth);
            canvas.drawRoundRect(bounds, Math.max(0, cornerRadius - half), Math.max(0, cornerRadius - half), strokePaint);
        }
    }
}
