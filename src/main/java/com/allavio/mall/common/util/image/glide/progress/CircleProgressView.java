/*
 * Draws a load-progress indicator: a faint full ring as the track, a white arc whose sweep follows
 * the clamped progress, and the percentage centred in the ring. setProgress stores the value and
 * asks for a redraw; onDraw works out all geometry from the current size on each pass.
 */
package com.allavio.mall.common.util.image.glide.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills with an image's load progress (0-100) and shows the percentage in its middle.
 */
public class CircleProgressView extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringRect = new RectF();
    private int progress;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        // Stroke width and text size are given in dp and scaled by screen density, e.g. 3 dp
        // becomes 9 px at density 3.
        ringPaint.setStrokeWidth(3 * density);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(11 * density);
    }

    public void setProgress(int progress) {
        // Clamps to 0..100, so -5 shows 0% and 150 shows 100%.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by the stroke width keeps the stroke inside the square. The square uses the
        // smaller side, so in a wide view the ring sits at the left.
        float inset = ringPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        ringRect.set(inset, inset, size - inset, size - inset);
        ringPaint.setColor(0x66FFFFFF);
        canvas.drawArc(ringRect, 0, 360, false, ringPaint);
        ringPaint.setColor(Color.WHITE);
        // Starts at twelve o'clock (-90 degrees) and sweeps 3.6 degrees per percent, e.g. 25 gives
        // a 90-degree quarter ring.
        canvas.drawArc(ringRect, -90, progress * 3.6f, false, ringPaint);
        // Subtracting half of ascent plus descent moves the baseline so the glyphs sit vertically
        // centred on the ring's middle.
        canvas.drawText(progress + "%", size / 2, size / 2 - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
    }
}
