/*
 * Draws a horizontal two-thumb range bar and lets the user drag either thumb to pick a min and max
 * integer between 0 and max. Each value is paired with a pixel offset (minTempValue, maxTempValue)
 * for the thumb's left edge. Setters and onSizeChanged derive the offsets from the values, while
 * dragging sets both from the touch x. Each onDraw paints the unit labels, track, filled span and
 * thumbs, then updates the optional label views' text through the callback, places them in screen
 * coordinates, may report those positions via onViewPoint, and toggles their visibility.
 * onSizeChanged relies on viewWidth having been set by onMeasure.
 */
package com.allavio.widget.progress.double_;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.allavio.widget.R;

public class DoubleProgressBar extends View {
    /**
     * Thumb bitmap size in px, from the button_height/button_width attributes or 20dp by default.
     * The height is also the whole view's measured height and sets the unit text size.
     */
    private final float buttonHeight;
    private final float buttonWidth;
    private final int textColor;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Upper bound of the value range; the setters clamp values to [0, max].
     */
    private int max = 100;
    private int minValue = 0;
    private int maxValue = 100;
    private int bgHeight;
    private int bgColor;
    private String unitStrLeft = "";
    private String unitStrRight = "";
    private float unitTextSize = 0;
    /**
     * Travel length of a thumb in px (viewWidth - buttonWidth), so a thumb's left edge spans
     * 0..seekWidth and its centre spans buttonWidth/2..viewWidth - buttonWidth/2. It stays 0 until
     * the first onSizeChanged.
     */
    private float seekWidth;
    /**
     * Offset in px of the min thumb's left edge from the view's left edge. It is kept in step with
     * minValue by valueToOffset or by touch handling.
     */
    private float minTempValue = 0;
    private float maxTempValue = 0;
    /**
     * True while the min thumb is the active one. isTouchSeek2 chooses it on each press, and it
     * also decides draw order and which label drawBubble refreshes.
     */
    private boolean isMinMode = true;

    /**
     * Recomputed on each draw when both labels exist, and true exactly when minValue equals
     * maxValue. While it is true, the merged label is shown instead of the active thumb's label.
     */
    private boolean isCoincide = false;
    private final int statusBarHeight;
    /**
     * The view's screen position, filled in onSizeChanged. It is added to the label coordinates so
     * they are in screen space.
     */
    private final int[] point = new int[2];
    private int toastViewMinX = 0;
    private int toastViewMinY = 0;
    private int toastViewMaxX = 0;
    private int toastViewMaxY = 0;
    /**
     * Holds dp until the constructor converts it to px; setToastMargin stores its argument as px
     * without conversion.
     */
    private int toastMargin = 8;
    private OnDoubleProgressBarCallBack progressBarCallBack;
    private int viewWidth;
    private int viewHeight;
    private View toastViewMin;
    private View toastViewMax;
    private View toastView2Merge;
    /**
     * Compared with "top", "center" and "bottom"; for "center" or any other string, label y values
     * keep their previous value.
     */
    private String toastLocation = "bottom";

    private Bitmap buttonImg;

    public void setOnProgressCallBack(OnDoubleProgressBarCallBack progressBarCallBack) {
        this.progressBarCallBack = progressBarCallBack;
    }

    public void setUnit(String unitStrLeft, String unitStrRight) {
        this.unitStrLeft = unitStrLeft;
        this.unitStrRight = unitStrRight;
        invalidate();
    }

    /**
     * Resets the selection to the full range. setMinValue runs first so both clamps use the new
     * max.
     */
    public void setMax(int max) {
        this.max = max;
        setMinValue(0);
        setMaxValue(max);
    }

    public void setMinValue(int minValue) {
        // Clamps only to [0, max]; it does not compare against maxValue. Before the first layout,
        // seekWidth is 0, so the offset is 0 until onSizeChanged recomputes it.
        if (minValue < 0)
            minValue = 0;
        else if (minValue > max)
            minValue = max;
        this.minValue = minValue;
        minTempValue = valueToOffset(minValue);
        invalidate();
    }

    public void setMaxValue(int maxValue) {
        if (maxValue < 0) {
            maxValue = 0;
        } else if (maxValue > max) {
            maxValue = max;
        }
        this.maxValue = maxValue;
        maxTempValue = valueToOffset(maxValue);
        invalidate();
    }

    /**
     * Maps a value to a thumb offset; for example, seekWidth 200, max 100 and value 25 give 50. It
     * returns 0 when max is 0 or negative, so there is no division by zero.
     */
    private float valueToOffset(int value) {
        return max > 0 ? seekWidth * value / max : 0;
    }

    public void setToastMinView(View toastViewMin) {
        this.toastViewMin = toastViewMin;
    }

    public void setToastMaxView(View toastViewMax) {
        this.toastViewMax = toastViewMax;
    }

    public void setToastViewMerge(View toastView2Merge) {
        this.toastView2Merge = toastView2Merge;
    }

    public void setToastMargin(int toastMargin) {
        this.toastMargin = toastMargin;
    }

    public void setToastLocation(String toastLocation) {
        this.toastLocation = toastLocation;
    }

    public int getMinValue() {
        return minValue;
    }

    public int getMaxValue() {
        return maxValue;
    }


    public DoubleProgressBar(Context context) {
        this(context, null);
    }

    public DoubleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DoubleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Missing attributes fall back to the defaults given here. The TypedArray is recycled once
        // all values are read and must not be touched afterwards.
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.DoubleHeadedDragonBar, defStyleAttr, 0);
        buttonHeight = ta.getDimension(R.styleable.DoubleHeadedDragonBar_button_height, BubbleUtils.dp2px(20));
        buttonWidth = ta.getDimension(R.styleable.DoubleHeadedDragonBar_button_width, BubbleUtils.dp2px(20));
        textColor = ta.getColor(R.styleable.DoubleHeadedDragonBar_text_color, Color.parseColor("#5C6980"));
        bgColor = ta.getColor(R.styleable.DoubleHeadedDragonBar_bg_color, Color.parseColor("#F2F4FE"));
        bgHeight = (int) ta.getDimension(R.styleable.DoubleHeadedDragonBar_seek_height, BubbleUtils.dp2px(4));
        valuePaint.setColor(ta.getColor(R.styleable.DoubleHeadedDragonBar_value_color, Color.parseColor("#1B97F7")));
        int buttonImgRes = ta.getResourceId(R.styleable.DoubleHeadedDragonBar_button_img, R.drawable.widget_shape_oval_solid_theme_border_no);
        ta.recycle();
        toastMargin = BubbleUtils.dp2px(toastMargin);
        // 获取状态栏的高度
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        } else {
            statusBarHeight = 0;
        }
        // Unit text is 40% of the thumb height; a 20dp thumb gives 8dp text, drawn with its
        // baseline at that same y.
        unitTextSize = buttonHeight * 0.4F;
        textPaint.setTextSize(unitTextSize);
        textPaint.setColor(textColor);
        bgPaint.setColor(bgColor);
        buttonImg = BitmapFactory.decodeResource(context.getResources(), buttonImgRes);
        // Scales the decoded thumb image to exactly buttonWidth x buttonHeight, so drawButton can
        // place it at a thumb's offset with no further scaling.
        buttonImg = setImgSize(buttonImg, buttonWidth, buttonHeight);
    }

    /**
     * Fills params for a floating window pinned to the top-left, sized to its content,
     * translucent, not focusable, and letting outside touches pass through. MIUI or API 25 and
     * above get an application window type; older systems get the toast type.
     */
    private void initLayoutParams(WindowManager.LayoutParams params) {
        params.gravity = Gravity.START | Gravity.TOP;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.format = PixelFormat.TRANSLUCENT;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED;
        if (BubbleUtils.isMIUI() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        } else {
            params.type = WindowManager.LayoutParams.TYPE_TOAST;
        }
    }

    /**
     * Scales x and y independently, so the aspect ratio can change; a 40x40 bitmap asked for 60x30
     * is scaled by 1.5 and 0.75. The true argument turns on bitmap filtering for smoother scaling.
     */
    public Bitmap setImgSize(Bitmap bm, float newWidth, float newHeight) {
        // 获得图片的宽，高
        int width = bm.getWidth();
        int height = bm.getHeight();
        // 计算缩放比例
        float scaleWidth = (newWidth / width);
        float scaleHeight = (newHeight / height);
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Order matters: the span covers the track, the thumbs cover both, and label text is set
        // before the labels are measured, so each measured width matches its current text.
        super.onDraw(canvas);
        // Each unit label is centred above the end position of a thumb centre; an empty or null
        // string draws nothing.
        if (!TextUtils.isEmpty(unitStrLeft))
            drawText(canvas, buttonWidth / 2F, unitTextSize, unitStrLeft);
        if (!TextUtils.isEmpty(unitStrRight))
            drawText(canvas, viewWidth - buttonWidth / 2F, unitTextSize, unitStrRight);
        drawBg(canvas);
        drawValue(canvas);
        drawButton(canvas);
        showToastView();
        calculationToastIndex2();
        drawBubble();
        Log.d("--drawText--", " seekWidth:" + seekWidth);
    }

    private void drawText(Canvas canvas, float x, float y, String unitStr) {
        textPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(unitStr, x, y, textPaint);
        Log.d("--drawText--", " x:" + x + " y:" + y + "  " + unitStr);
    }

    private void drawBg(Canvas canvas) {
        // The track runs between the leftmost and rightmost thumb-centre positions and is bgHeight
        // thick, centred on the thumb's mid-height. A corner radius of bgHeight/2 (integer
        // division) rounds its ends.
        RectF bottomRect = new RectF(buttonWidth / 2F, buttonHeight / 2F - (bgHeight / 2), viewWidth - buttonWidth / 2F, buttonHeight / 2F + (bgHeight / 2));
        canvas.drawRoundRect(bottomRect, bgHeight / 2, bgHeight / 2, bgPaint);
    }

    private void drawValue(Canvas canvas) {
        // The filled span runs from the min thumb centre to the max thumb centre, using the same
        // thickness and rounding as the track.
        float startX = buttonWidth;
        startX = startX / 2F;
        startX += minTempValue;
        float endX = buttonWidth;
        endX = endX / 2F;
        endX += maxTempValue;
        RectF bottomRect = new RectF(startX, buttonHeight / 2F - (bgHeight / 2), endX, buttonHeight / 2F + (bgHeight / 2));
        canvas.drawRoundRect(bottomRect, bgHeight / 2, bgHeight / 2, valuePaint);
    }

    private void drawButton(Canvas canvas) {
        Log.d("----drawButton----", " minTempValue:" + minTempValue + "  maxTempValue:" + maxTempValue);
        // The active thumb is drawn second so it sits on top where the thumbs overlap; both are
        // drawn at y 0.
        if (isMinMode) {
            canvas.drawBitmap(buttonImg, maxTempValue, 0, textPaint);
            canvas.drawBitmap(buttonImg, minTempValue, 0, textPaint);
        } else {
            canvas.drawBitmap(buttonImg, minTempValue, 0, textPaint);
            canvas.drawBitmap(buttonImg, maxTempValue, 0, textPaint);
        }
    }

    /**
     * Refreshes the labels for the active thumb, then shows the merged label only while the values
     * coincide.
     */
    public void drawBubble() {
        if (isMinMode)
            drawToastMin();
        else
            drawToastMax();
        if (toastView2Merge == null)
            return;
        if (isCoincide)
            toastView2Merge.setVisibility(VISIBLE);
        else
            toastView2Merge.setVisibility(GONE);
    }

    /**
     * While coinciding, only the min label is hidden and the max label keeps its state. Otherwise
     * both single labels are made visible. When a min label is set, a max label must also be set,
     * since it is read without a check.
     */
    private void drawToastMin() {
        if (toastViewMin == null)
            return;
        if (isCoincide) {
            toastViewMin.setVisibility(GONE);
            return;
        }
        if (toastViewMax.getVisibility() == GONE) {
            toastViewMax.setVisibility(VISIBLE);
        }
        if (toastViewMin.getVisibility() == View.GONE) {
            toastViewMin.setVisibility(VISIBLE);
        }
    }

    /**
     * Mirror of drawToastMin for max mode: it hides only the max label on coincidence, and it
     * reads toastViewMin without a check.
     */
    private void drawToastMax() {
        if (toastViewMax == null)
            return;
        if (isCoincide) {
            toastViewMax.setVisibility(View.GONE);
            return;
        }
        if (toastViewMin.getVisibility() == View.GONE) {
            toastViewMin.setVisibility(View.VISIBLE);
        }
        if (toastViewMax.getVisibility() == View.GONE) {
            toastViewMax.setVisibility(View.VISIBLE);
        }
    }

    private void showToastView() {
        if (progressBarCallBack != null) {
            // Label views are cast to TextView and only updated while attached (non-null parent);
            // with the default callback they show plain digits.
            if (toastViewMin != null && toastViewMin.getParent() != null)
                ((TextView) toastViewMin).setText(progressBarCallBack.getMinString(minValue));
            if (toastViewMax != null && toastViewMax.getParent() != null)
                ((TextView) toastViewMax).setText(progressBarCallBack.getMaxString(maxValue));
            if (toastView2Merge != null && toastView2Merge.getParent() != null)
                ((TextView) toastView2Merge).setText(progressBarCallBack.getMinMaxString(minValue, maxValue));
        }
    }

    private void calculationToastIndex() {
        // An AT_MOST spec of (1 << 30) - 1, the largest size a MeasureSpec holds, lets each label
        // measure to its natural width.
        int width = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
        int height = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
        if (toastViewMin != null) {
            toastViewMin.measure(width, height);
            // Same placement as calculationToastIndex2, but the thumb centre comes from the
            // integer value (seekWidth * value / max) instead of the stored offset.
            toastViewMinX = (int) (buttonWidth / 2F + seekWidth * minValue / max + point[0] - (toastViewMin.getMeasuredWidth() / 2));
            if ("top".equals(toastLocation))
                toastViewMinY = (int) (point[1] - statusBarHeight - (toastMargin - buttonHeight / 2F));
            else if ("center".equals(toastLocation))
                ; // center keeps the previous y
            else if ("bottom".equals(toastLocation))
                toastViewMinY = (int) (point[1] - statusBarHeight + buttonHeight + toastMargin);
        }

        if (toastViewMax != null) {
            toastViewMax.measure(width, height);
            toastViewMaxX = (int) (buttonWidth / 2F + seekWidth * maxValue / max + point[0] - (toastViewMax.getMeasuredWidth() / 2));
            if ("top".equals(toastLocation))
                toastViewMaxY = (int) (point[1] - statusBarHeight - buttonHeight / 2F);
            else if ("center".equals(toastLocation))
                ; // center keeps the previous y
            else if ("bottom".equals(toastLocation))
                toastViewMaxY = (int) (point[1] - statusBarHeight + buttonHeight + toastMargin);
        }
        if (toastViewMin != null && toastViewMax != null) {
            isCoincide = Math.abs(toastViewMinX - toastViewMaxX) < toastViewMin.getMeasuredWidth() / 2 + toastViewMax.getMeasuredWidth() / 2;
            isCoincide = minValue == maxValue;
        }
        if (progressBarCallBack != null) {
            if (toastViewMin != null && toastViewMinX + toastViewMin.getWidth() < toastViewMaxX) {
                progressBarCallBack.onViewPoint(toastViewMinX, toastViewMinY, toastViewMaxX, toastViewMaxY);
            } else if (toastViewMin != null && toastViewMinX + toastViewMin.getWidth() != toastViewMaxX) {
                if (isMinMode)
                    progressBarCallBack.onViewPoint(toastViewMaxX - toastViewMin.getWidth(), toastViewMinY, toastViewMaxX, toastViewMaxY);
                else
                    progressBarCallBack.onViewPoint(toastViewMinX, toastViewMinY, toastViewMinX + toastViewMax.getWidth(), toastViewMaxY);
            }
        }
    }

    private void calculationToastIndex2() {
        // Measures each label freely, then centres it over its thumb in screen coordinates. For
        // example, point[0] 16, buttonWidth 40, offset 100 and label width 60 give x = 20 + 100 +
        // 16 - 30 = 106.
        int width = MeasureSpec.makeMeasureSpec((1 << 30) - 1, MeasureSpec.AT_MOST);
        int height = MeasureSpec.makeMeasureSpec((1 << 30) - 1, MeasureSpec.AT_MOST);
        if (toastViewMin != null) {
            toastViewMin.measure(width, height);
            toastViewMinX = (int) (buttonWidth / 2F + minTempValue + point[0] - (toastViewMin.getMeasuredWidth() / 2));
            // "top" lifts the min label by toastMargin - buttonHeight/2 and the max label by
            // buttonHeight/2; "bottom" puts both toastMargin below the bar.
            if ("top".equals(toastLocation))
                toastViewMinY = (int) (point[1] - statusBarHeight - (toastMargin - buttonHeight / 2F));
            else if ("center".equals(toastLocation))
                ; // center keeps the previous y
            else if ("bottom".equals(toastLocation))
                toastViewMinY = (int) (point[1] - statusBarHeight + buttonHeight + toastMargin);
        }
        if (toastViewMax != null) {
            toastViewMax.measure(width, height);
            toastViewMaxX = (int) (buttonWidth / 2F + maxTempValue + point[0] - (toastViewMax.getMeasuredWidth() / 2));
            if ("top".equals(toastLocation))
                toastViewMaxY = (int) (point[1] - statusBarHeight - buttonHeight / 2F);
            else if ("center".equals(toastLocation))
                ; // center keeps the previous y
            else if ("bottom".equals(toastLocation))
                toastViewMaxY = (int) (point[1] - statusBarHeight + buttonHeight + toastMargin);
        }
        if (toastViewMin != null && toastViewMax != null) {
            isCoincide = Math.abs(toastViewMinX - toastViewMaxX) < toastViewMin.getMeasuredWidth() / 2 + toastViewMax.getMeasuredWidth() / 2;
            isCoincide = minValue == maxValue;
        }
        // If the min label's laid-out right edge is left of the max label's x, both positions are
        // reported. If they overlap, the dragged label is shifted: the min label to end at maxX,
        // or the max x to minX plus the max label's width. If the edges touch exactly, nothing is
        // reported.
        if (progressBarCallBack != null) {
            if (toastViewMin != null && toastViewMinX + toastViewMin.getWidth() < toastViewMaxX) {
                progressBarCallBack.onViewPoint(toastViewMinX, toastViewMinY, toastViewMaxX, toastViewMaxY);
            } else if (toastViewMin != null && toastViewMinX + toastViewMin.getWidth() != toastViewMaxX) {
                if (isMinMode)
                    progressBarCallBack.onViewPoint(toastViewMaxX - toastViewMin.getWidth(), toastViewMinY, toastViewMaxX, toastViewMaxY);
                else
                    progressBarCallBack.onViewPoint(toastViewMinX, toastViewMinY, toastViewMinX + toastViewMax.getWidth(), toastViewMaxY);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // On DOWN the parent is asked not to intercept, so scrolling containers do not take the
        // horizontal drag. Returning false on DOWN means no further events of that gesture arrive.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                performClick();
                getParent().requestDisallowInterceptTouchEvent(true);
                if (!isTouchSeek2(event))
                    return false;
                break;
            case MotionEvent.ACTION_MOVE:
                getTouchSeekValue2(event);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The final values are reported once per gesture, on release or cancel.
                if (progressBarCallBack != null)
                    progressBarCallBack.onEndTouch(minValue, maxValue);
                break;
        }
        return true;
    }

    private void getTouchSeekValue(MotionEvent event) {
        // Converts touch x to a value with the thumb centred under the finger, clamping the min
        // value to [0, maxValue] or the max value to [minValue, max].
        int value = (int) ((int) event.getX() - buttonWidth / 2F);
        value = (int) (value * max / seekWidth);
        if (isMinMode) {
            if (value < 0) {
                minValue = 0;
            } else
                minValue = Math.min(value, maxValue);
        } else {
            if (value < minValue)
                maxValue = minValue;
            else
                maxValue = Math.min(value, max);
        }
    }

    /**
     * Value uses the thumb offset x - buttonWidth/2: max 100, seekWidth 200, offset 50 gives 25.
     * The thumb centre follows the finger.
     */
    private void getTouchSeekValue2(MotionEvent event) {
        int value = (int) (event.getX() - buttonWidth / 2F);
        value = (int) (max * value / seekWidth);
        float x = event.getX();
        // Left of the track start, the min thumb is pinned to 0. While its offset is left of the
        // max offset or minValue < maxValue, it follows the finger. Otherwise it snaps onto the
        // max thumb. In every case minValue never exceeds maxValue.
        if (isMinMode) {
            if (x - buttonWidth / 2F < 0) {
                minTempValue = 0;
                minValue = 0;
            } else if (x - buttonWidth / 2F < maxTempValue || minValue < maxValue) {
                minTempValue = x - buttonWidth / 2F;
                minValue = Math.min(value, maxValue);
            } else {
                minTempValue = maxTempValue;
                minValue = Math.min(value, maxValue);
            }
        } else {
            // The max thumb cannot pass left of the min thumb; there it copies both the min value
            // and the min offset.
            if (x - buttonWidth / 2F <= minTempValue) {
                maxValue = minValue;
                maxTempValue = minTempValue;
            } else {
                // Past the right edge, the max thumb is pinned at its last
                // slot, viewWidth - buttonWidth.
                if (x + buttonWidth / 2F > viewWidth) {
                    maxValue = Math.min(value, max);
                    maxTempValue = viewWidth - buttonWidth;
                } else {
                    maxValue = Math.min(value, max);
                    maxTempValue = x - buttonWidth / 2F;
                }
            }

        }
    }

    /**
     * Hit-tests thumb centres derived from the values, checking the active thumb first. The max
     * thumb's zone reaches a full buttonWidth to the right of its centre. A miss returns false.
     */
    private boolean isTouchSeek(MotionEvent event) {
        float clickX = event.getX();
        if (event.getY() < buttonHeight / 2F)
            return false;
        float minTempValue = seekWidth * minValue / max + buttonWidth / 2F;
        float maxTempValue = seekWidth * maxValue / max + buttonWidth / 2F;
        if (isMinMode) {
            if (clickX > minTempValue - buttonWidth / 2F && clickX < minTempValue + buttonWidth / 2F) {
                isMinMode = true;
            } else if (clickX > maxTempValue - buttonWidth / 2F && clickX < maxTempValue + buttonWidth) {
                isMinMode = false;
            } else
                return false;
        } else {
            if (clickX > maxTempValue - buttonWidth / 2F && clickX < maxTempValue + buttonWidth) {
                isMinMode = false;
            } else if (clickX > minTempValue - buttonWidth / 2F && clickX < minTempValue + buttonWidth / 2F) {
                isMinMode = true;
            } else
                return false;
        }
        return true;
    }

    private boolean isTouchSeek2(MotionEvent event) {
        float clickX = event.getX();
        // Touches in the top half (the unit text strip) are refused. Otherwise the nearer thumb is
        // chosen by its left-edge offset: for min 40 and max 140, a touch at 80 is below the
        // midpoint 90, so the min thumb is picked.
        if (event.getY() < buttonHeight / 2F)
            return false;
        if (clickX < minTempValue)
            isMinMode = true;
        else if (clickX > maxTempValue)
            isMinMode = false;
        else if (clickX < minTempValue + (maxTempValue - minTempValue) / 2F)
            isMinMode = true;
        else
            isMinMode = false;
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Uses viewWidth from onMeasure. The thumb offsets follow the current values.
        seekWidth = viewWidth - buttonWidth;
        minTempValue = valueToOffset(minValue);
        maxTempValue = valueToOffset(maxValue);
        getLocationOnScreen(point);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        // The labels are separate views that this view does not draw, so they are hidden
        // explicitly when this view stops being visible.
        if (visibility != VISIBLE) {
            hideToastView(toastViewMin);
            hideToastView(toastViewMax);
            hideToastView(toastView2Merge);
        }
        super.onVisibilityChanged(changedView, visibility);
    }

    private void hideToastView(View toastView) {
        if (toastView == null)
            return;
        toastView.setVisibility(View.GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // With wrap_content (AT_MOST) the width is at most 200 px and with UNSPECIFIED exactly
        // 200. The height is always buttonHeight, whatever the height spec.
        switch (widthMode) {
            case MeasureSpec.AT_MOST:
                viewWidth = Math.min(200, widthSize);
                break;
            case MeasureSpec.EXACTLY:
                viewWidth = widthSize;
                break;
            case MeasureSpec.UNSPECIFIED:
                viewWidth = 200;
                break;
            default:
                viewWidth = widthSize;
        }
        setMeasuredDimension(viewWidth, (int) buttonHeight);
    }

    /**
     * Hides all three labels without detaching them; the next onDraw can make them visible again.
     */
    public void close(){
        if(toastViewMin!=null)
            toastViewMin.setVisibility(GONE);
        if(toastViewMax!=null)
            toastViewMax.setVisibility(GONE);
        if(toastView2Merge!=null)
            toastView2Merge.setVisibility(GONE);
    }
}
