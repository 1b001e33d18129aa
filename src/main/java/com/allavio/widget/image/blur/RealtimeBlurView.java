package com.allavio.widget.image.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows a blurred copy of another view: the view is drawn eight times smaller and stretched back
 * over this one, which smears its detail. It is drawn again whenever that view is laid out.
 */
public class RealtimeBlurView extends View {

    private static final int DOWN_SAMPLE = 8;

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect destination = new Rect();
    private final OnLayoutChangeListener onTargetLayout = (v, l, t, r, b, ol, ot, or, ob) -> invalidate();
    private View target;
    private boolean capturing;

    public RealtimeBlurView(Context context) {
        super(context);
    }

    public RealtimeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param target the view to show blurred
     */
    public void bindView(View target) {
        if (this.target != null) {
            this.target.removeOnLayoutChangeListener(onTargetLayout);
        }
        this.target = target;
        target.addOnLayoutChangeListener(onTargetLayout);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // This view may sit inside the target: while the target draws itself for the copy, this
        // view draws nothing.
        if (capturing || target == null || target.getWidth() == 0 || target.getHeight() == 0) {
            return;
        }
        Bitmap small = Bitmap.createBitmap(Math.max(1, target.getWidth() / DOWN_SAMPLE),
                Math.max(1, target.getHeight() / DOWN_SAMPLE), Bitmap.Config.ARGB_8888);
        Canvas smallCanvas = new Canvas(small);
        smallCanvas.scale(1f / DOWN_SAMPLE, 1f / DOWN_SAMPLE);
        capturing = true;
        target.draw(smallCanvas);
        capturing = false;
        destination.set(0, 0, getWidth(), getHeight());
        canvas.drawBitmap(small, null, destination, paint);
        small.recycle();
    }
}
