// Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting): not served; only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws line data: the left axis's grid lines, labels and limit lines, the x labels, then each line
 * with its fill, circles and values, and the description; the no-data text while there is no data.
 * The x range can be zoomed with the view port matrix and scrolled by dragging.
 */
public class LineChart extends View {
    /**
     * The legend and the right axis are kept but never read by onDraw, so neither is drawn, while
     * the library draws both by default.
     */
    protected final Legend mLegend = new Legend();
    protected final XAxis mXAxis = new XAxis();
    protected final YAxis mAxisLeft = new YAxis();
    protected final YAxis mAxisRight = new YAxis();
    protected LineData mData;

    private final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Description mDescription = new Description();
    private String mNoDataText = "No chart data available.";
    private int mNoDataTextColor = 0xFFF7BD33;
    private Typeface mNoDataTypeface;
    private float mMinOffset = 15f;
    private boolean mTouchEnabled = true;
    private boolean mDragEnabled = true;
    private boolean mDrawBorders;
    private float mLastTouchX;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setNoDataTextColor(int color) {
        mNoDataTextColor = color;
    }

    public void setNoDataTextTypeface(Typeface typeface) {
        mNoDataTypeface = typeface;
    }

    /** The space around the chart, in dp. */
    public void setMinOffset(float minOffset) {
        mMinOffset = minOffset;
    }

    /** null: no description. */
    public void setDescription(Description description) {
        mDescription = description;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    /** Pinch zoom is not offered; the zoom comes from the view port matrix. */
    public void setScaleXEnabled(boolean enabled) {
    }

    /** Pinch zoom is not offered. */
    public void setScaleYEnabled(boolean enabled) {
    }

    /** The y range always follows the data. */
    public void setAutoScaleMinMaxEnabled(boolean enabled) {
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public void setData(LineData data) {
        mData = data;
        invalidate();
    }

    public void clear() {
        mData = null;
        mViewPortHandler.getMatrixTouch().reset();
        invalidate();
    }

    /** Scrolls so that x is at the left edge, as far as the zoomed range allows. */
    public void moveViewToX(float x) {
        float[] range = xRange();
        if (range == null) {
            return;
        }
        float width = getWidth() - 2 * dp(mMinOffset);
        float position = (x - range[0]) / (range[1] - range[0]) * width * mViewPortHandler.getScaleX();
        setTransX(-position);
        invalidate();
    }

    private void setTransX(float transX) {
        float width = getWidth() - 2 * dp(mMinOffset);
        float min = -(mViewPortHandler.getScaleX() - 1f) * width;
        Matrix matrix = mViewPortHandler.getMatrixTouch();
        matrix.postTranslate(Math.max(min, Math.min(0f, transX)) - mViewPortHandler.getTransX(), 0f);
    }

    /**
     * Only a one-finger horizontal drag is handled; pinch zoom, vertical drag, fling and tap
     * highlighting, which the library offers, do nothing here, and setScaleXEnabled and
     * setScaleYEnabled change nothing.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || !mDragEnabled || mData == null) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mLastTouchX = event.getX();
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            setTransX(mViewPortHandler.getTransX() + event.getX() - mLastTouchX);
            mLastTouchX = event.getX();
            invalidate();
        }
        return true;
    }

    private float[] xRange() {
        if (mData == null) {
            return null;
        }
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (LineDataSet set : mData.getDataSets()) {
            for (Entry entry : set.getEntries()) {
                min = Math.min(min, entry.getX());
                max = Math.max(max, entry.getX());
            }
        }
        if (min > max) {
            return null;
        }
        min = mXAxis.getAxisMinimum(min);
        max = mXAxis.getAxisMaximum(max);
        return new float[]{min, max > min ? max : min + 1};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float[] xRange = xRange();
        if (xRange == null) {
            mTextPaint.setColor(mNoDataTextColor);
            mTextPaint.setTypeface(mNoDataTypeface);
            mTextPaint.setTextSize(dp(12));
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mTextPaint);
            return;
        }
        // The y range spans every entry, not just the visible x range; the library narrows it to
        // the visible entries when setAutoScaleMinMaxEnabled(true) is set, which this stub
        // ignores.
        float yMin = Float.MAX_VALUE;
        float yMax = -Float.MAX_VALUE;
        for (LineDataSet set : mData.getDataSets()) {
            for (Entry entry : set.getEntries()) {
                yMin = Math.min(yMin, entry.getY());
                yMax = Math.max(yMax, entry.getY());
            }
        }
        float pad = yMax > yMin ? (yMax - yMin) * 0.1f : 1f;
        yMin = mAxisLeft.getAxisMinimum(yMin - pad);
        yMax = mAxisLeft.getAxisMaximum(yMax + pad);

        float offset = dp(mMinOffset);
        float xLabelHeight = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled() ? dp(mXAxis.getTextSize()) + dp(mXAxis.getYOffset()) : 0;
        float left = offset;
        float right = getWidth() - offset;
        float top = offset;
        float bottom = getHeight() - offset - (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? xLabelHeight : 0);
        float scaleX = mViewPortHandler.getScaleX();
        float transX = mViewPortHandler.getTransX();
        float chartWidth = right - left;

        // left axis: grid lines and labels
        mTextPaint.setTypeface(Typeface.DEFAULT);
        if (mAxisLeft.isEnabled()) {
            int count = mAxisLeft.getLabelCount();
            mTextPaint.setColor(mAxisLeft.getTextColor());
            mTextPaint.setTextSize(dp(mAxisLeft.getTextSize()));
            mTextPaint.setTextAlign(Paint.Align.LEFT);
            for (int i = 0; i < count; i++) {
                float value = yMin + (yMax - yMin) * i / (count - 1);
                float y = bottom - (bottom - top) * i / (count - 1);
                if (mAxisLeft.isDrawGridLinesEnabled()) {
                    mPaint.setStyle(Paint.Style.STROKE);
                    mPaint.setStrokeWidth(1f);
                    mPaint.setPathEffect(null);
                    mPaint.setColor(mAxisLeft.getGridColor());
                    canvas.drawLine(left, y, right, y, mPaint);
                }
                boolean skip = (i == 0 && !mAxisLeft.isDrawBottomYLabelEntryEnabled()) || (i == count - 1 && !mAxisLeft.isDrawTopYLabelEntryEnabled());
                if (mAxisLeft.isDrawLabelsEnabled() && !skip) {
                    float x = mAxisLeft.getLabelPosition() == YAxis.YAxisLabelPosition.INSIDE_CHART ? left + dp(2) : 0;
                    canvas.drawText(mAxisLeft.getFormattedLabel(value), x, y - dp(2), mTextPaint);
                }
            }
            // Limit lines are drawn before the data, so the data lines cover them, and their
            // labels sit at the left; the library by default draws them over the data, with labels
            // at the right top.
            for (LimitLine line : mAxisLeft.getLimitLines()) {
                float y = bottom - (line.getLimit() - yMin) / (yMax - yMin) * (bottom - top);
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setColor(line.getLineColor());
                mPaint.setStrokeWidth(dp(line.getLineWidth()));
                mPaint.setPathEffect(line.getDash() == null ? null : new DashPathEffect(line.getDash(), 0));
                canvas.drawLine(left, y, right, y, mPaint);
                mTextPaint.setColor(line.getTextColor());
                mTextPaint.setTextSize(dp(line.getTextSize()));
                canvas.drawText(line.getLabel(), left + dp(2), y - dp(2), mTextPaint);
            }
        }

        // No axis lines and no vertical x grid lines are drawn, so setDrawAxisLine and the x
        // axis's setDrawGridLines have no effect here, unlike the library, which draws both by
        // default.
        canvas.save();
        canvas.clipRect(left, 0, right, getHeight());
        // x labels
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            mTextPaint.setColor(mXAxis.getTextColor());
            mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
            float step = (xRange[1] - xRange[0]) / scaleX / (mXAxis.getLabelCount() - 1);
            if (mXAxis.getGranularity() > 0) {
                step = Math.max(mXAxis.getGranularity(), Math.round(step / mXAxis.getGranularity()) * mXAxis.getGranularity());
            }
            float baseline = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? bottom + dp(mXAxis.getYOffset()) + dp(mXAxis.getTextSize()) : top - dp(mXAxis.getYOffset());
            for (float value = xRange[0]; value <= xRange[1] + 1e-3f; value += step) {
                float x = left + (value - xRange[0]) / (xRange[1] - xRange[0]) * chartWidth * scaleX + transX;
                String label = mXAxis.getFormattedLabel(value);
                float half = mTextPaint.measureText(label) / 2;
                if (mXAxis.isAvoidFirstLastClippingEnabled()) {
                    x = Math.max(left + half, Math.min(right - half, x));
                }
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(label, x, baseline, mTextPaint);
            }
        }
        // lines
        for (LineDataSet set : mData.getDataSets()) {
            Path line = new Path();
            float firstX = 0;
            float lastX = 0;
            int i = 0;
            for (Entry entry : set.getEntries()) {
                float x = left + (entry.getX() - xRange[0]) / (xRange[1] - xRange[0]) * chartWidth * scaleX + transX;
                float y = bottom - (entry.getY() - yMin) / (yMax - yMin) * (bottom - top);
                if (i++ == 0) {
                    line.moveTo(x, y);
                    firstX = x;
                } else {
                    line.lineTo(x, y);
                }
                lastX = x;
            }
            Drawable fill = set.getFillDrawable();
            if (set.isDrawFilledEnabled() && fill != null) {
                Path area = new Path(line);
                area.lineTo(lastX, bottom);
                area.lineTo(firstX, bottom);
                area.close();
                canvas.save();
                canvas.clipPath(area);
                fill.setBounds((int) firstX, (int) top, (int) lastX, (int) bottom);
                fill.draw(canvas);
                canvas.restore();
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setPathEffect(null);
            mPaint.setStrokeWidth(dp(1f));
            mPaint.setColor(set.getColor());
            canvas.drawPath(line, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            for (Entry entry : set.getEntries()) {
                float x = left + (entry.getX() - xRange[0]) / (xRange[1] - xRange[0]) * chartWidth * scaleX + transX;
                float y = bottom - (entry.getY() - yMin) / (yMax - yMin) * (bottom - top);
                mPaint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, dp(set.getCircleRadius()), mPaint);
                if (set.isDrawCircleHoleEnabled()) {
                    mPaint.setColor(set.getCircleHoleColor());
                    canvas.drawCircle(x, y, dp(set.getCircleHoleRadius()), mPaint);
                }
                if (set.isDrawValuesEnabled()) {
                    // Values are printed with String.valueOf, so 12 shows as "12.0"; the library
                    // passes them through a value formatter instead.
                    canvas.drawText(String.valueOf(entry.getY()), x, y - dp(set.getCircleRadius() + 2), mTextPaint);
                }
            }
        }
        canvas.restore();

        if (mDrawBorders) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(mXAxis.getAxisLineColor());
            canvas.drawRect(left, top, right, bottom, mPaint);
        }
        if (mDescription != null && mDescription.isEnabled()) {
            mTextPaint.setColor(mDescription.getTextColor());
            mTextPaint.setTextSize(dp(mDescription.getTextSize()));
            mTextPaint.setTextAlign(mDescription.getTextAlign());
            float x = Float.isNaN(mDescription.getX()) ? right : mDescription.getX();
            float y = Float.isNaN(mDescription.getY()) ? getHeight() - offset : mDescription.getY();
            canvas.drawText(mDescription.getText(), x, y, mTextPaint);
        }
    }
}
