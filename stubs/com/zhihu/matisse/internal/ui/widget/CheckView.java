// Stand-in for the app's Matisse fork (com.zhihu.matisse): not served; only the members this app calls.
package com.zhihu.matisse.internal.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The round check mark of a grid cell: an empty ring when unchecked; when checked a filled circle
 * with a tick, or with the selection number when countable.
 */
public class CheckView extends View {
    public static final int UNCHECKED = Integer.MIN_VALUE;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mCountable;
    private boolean mChecked;
    private int mCheckedNum = UNCHECKED;

    public CheckView(Context context) {
        this(context, null);
    }

    public CheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCountable(boolean countable) {
        mCountable = countable;
        invalidate();
    }

    /**
     * This stub stores the flag whatever the countable mode is, unlike Matisse, whose setChecked
     * throws an IllegalStateException when the view is countable.
     */
    public void setChecked(boolean checked) {
        mChecked = checked;
        invalidate();
    }

    public boolean isChecked() {
        return mCountable ? mCheckedNum != UNCHECKED : mChecked;
    }

    public void setCheckedNum(int checkedNum) {
        mCheckedNum = checkedNum;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f - 2;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        if (!isChecked()) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(3);
            mPaint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, radius, mPaint);
            return;
        }
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0xFF1E8AE8);
        canvas.drawCircle(cx, cy, radius, mPaint);
        mPaint.setColor(Color.WHITE);
        if (mCountable) {
            mPaint.setTextSize(radius);
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(String.valueOf(mCheckedNum), cx, cy - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
        } else {
            mPaint.setStrokeWidth(4);
            canvas.drawLine(cx - radius / 2, cy, cx - radius / 8, cy + radius / 3, mPaint);
            canvas.drawLine(cx - radius / 8, cy + radius / 3, cx + radius / 2, cy - radius / 3, mPaint);
        }
    }
}
