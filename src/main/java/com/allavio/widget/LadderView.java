/*
 * Draws an image view outlined by a four-sided path with rounded quarter-circle corners and one
 * slanted side, in a single colour. XML attributes are read into fields first, and the Paint is
 * then built from those fields. Layout caches the view size. Each draw rebuilds the path from that
 * cached size, the stroke inset and the slant ratio. The selected flag lives in a field of its
 * own, which the overridden selection methods read and write.
 */
package com.allavio.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatImageView;

public class LadderView extends AppCompatImageView {

    private static final String TAG = "LadderView";
    private Paint paint;
    /**
     * Stroke width in dp; dp2px converts it to pixels when the Paint is built.
     */
    private float strokeWidth = 2f;
    private int height;
    private Path linePath;
    private int width;
    /**
     * Half the stroke width in pixels. The shape is inset by this amount so the centred stroke
     * stays inside the view bounds.
     */
    private int lineOffset = 0;
    /**
     * Slant as a fraction of view height: the slanted edge shifts horizontally by offsetScale *
     * height pixels.
     */
    private float offsetScale = 1.0f;
    private boolean isLeft = true;
    private boolean isSelected = false;
    private int selectedColor = Color.BLACK;


    public LadderView(Context context) {
        super(context);
        // Without attributes the field defaults apply: a 2dp black stroke, not selected, slant
        // scale 1.0.
        init();
    }

    public LadderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes must be read before init, because init copies the stroke width, colour and
        // selected style into the Paint.
        initAttributes(context,attrs);
        init();
    }

    public LadderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context,attrs);
        init();
    }

    private void initAttributes(Context context,AttributeSet attrs){
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LadderView);
        offsetScale = typedArray.getFloat(R.styleable.LadderView_offsetScale, 0.5f);
        isLeft = typedArray.getBoolean(R.styleable.LadderView_isLeft, true);
        isSelected = typedArray.getBoolean(R.styleable.LadderView_isSelected, true);
        selectedColor = typedArray.getColor(R.styleable.LadderView_selectedColor, Color.GREEN);
        float density = context.getResources().getDisplayMetrics().density;
        // getDimension returns pixels, and its default here is density, which is 1dp in pixels.
        // Dividing by density stores dp, e.g. 2dp at density 3 gives 6 / 3 = 2.
        strokeWidth = typedArray.getDimension(R.styleable.LadderView_strokeWidth, density) / density;
        typedArray.recycle();
    }

    private void init(){
        Log.v(TAG,"init");
        paint = new Paint();
        linePath = new Path();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setStrokeWidth(dp2px(getContext(),strokeWidth));
        paint.setColor(selectedColor);
        paint.setStyle(isSelected? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        // With a 2dp stroke at density 3, dp2px gives 6, so lineOffset is 3.
        lineOffset = dp2px(getContext(), strokeWidth)/2;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Cached for onDraw, which builds the whole path from these sizes.
        width = getWidth();
        height = getHeight();
    }

    /**
     * Draws a four-sided shape with rounded corners; the slanted side is on the right
     * when {@code isLeft} is set and on the left otherwise.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0,Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        // Each corner is a 90 degree arc inside a 40px box, which makes a quarter circle of radius
        // 20. Start angles 180, 270, 0 and 90 trace the top-left, top-right, bottom-right and
        // bottom-left corners clockwise. Because arcTo is called with forceMoveTo false, a
        // straight edge joins each arc to the previous point.
        int radius = 20;
        int cornerSize = 40;
        float startXToLeft = lineOffset;
        float startYToLeft = lineOffset;
        float endXToLeft = startXToLeft+cornerSize;
        float endYToLeft = startYToLeft+cornerSize;
        // The same Path object is reused on every draw, so it is cleared before it is rebuilt.
        linePath.reset();
        if(isLeft) {
            RectF rectFLeft = new RectF(startXToLeft, startYToLeft, endXToLeft, endYToLeft);
            linePath.moveTo(startXToLeft, startYToLeft + radius);
            linePath.arcTo(rectFLeft, 180, 90, false);
            float startXToTop = width - lineOffset * 2;
            float startYToTop = lineOffset;
            float endXToTop = startXToTop - cornerSize;
            float endYToTop = startYToTop + cornerSize;
            RectF rectFTop = new RectF(endXToTop, startYToTop, startXToTop, endYToTop);
            linePath.lineTo(startXToTop - radius, startYToTop);
            linePath.arcTo(rectFTop, 270, 90, false);
            // The bottom-right corner is pulled left by offsetScale * height. With width 300,
            // height 100 and scale 0.5 it ends at x 250, which slants the right edge. The cast
            // truncates to whole pixels.
            float endXToBottom = (int) (width - offsetScale * height);
            float endYToBottom = height - lineOffset;
            float startXToBottom = endXToBottom - cornerSize;
            RectF rectFBottom = new RectF(startXToBottom, endYToBottom - cornerSize, endXToBottom, endYToBottom);
            linePath.lineTo(endXToBottom, endYToBottom - radius);
            linePath.arcTo(rectFBottom, 0, 90, false);

            float startYToBottomLeft = height - lineOffset;
            float endXToBottomLeft = lineOffset * 2;
            RectF rectFBottomLeft = new RectF(endXToBottomLeft, startYToBottomLeft - cornerSize,
                    cornerSize, startYToBottomLeft);
            linePath.lineTo(radius, startYToBottomLeft);
            linePath.arcTo(rectFBottomLeft, 90, 90, false);
            linePath.close();

        }else {
            // The top-left corner is pushed right by offsetScale * height, which slants the left
            // edge. With lineOffset 3, height 100 and scale 0.5, endXToBottom is 56, so the
            // corner's arc box spans x 53 to 96.
            float endXToBottom = lineOffset * 2 + offsetScale * height;
            float endYToBottom = lineOffset;
            float startXToBottom = endXToBottom - lineOffset;
            RectF rectFBottom = new RectF(startXToBottom, endYToBottom, endXToBottom + cornerSize, endYToBottom + cornerSize);
            linePath.moveTo(rectFBottom.left, rectFBottom.bottom - radius);
            linePath.arcTo(rectFBottom, 180, 90, false);

            float startXToTop = width - lineOffset;
            float startYToTop = lineOffset;
            float endXToTop = startXToTop - cornerSize;
            float endYToTop = startYToTop + cornerSize;
            RectF rectFTop = new RectF(endXToTop, startYToTop, startXToTop, endYToTop);
            linePath.lineTo(rectFTop.left + radius, startYToTop);
            linePath.arcTo(rectFTop, 270, 90, false);
            float endXToBottomLeftCorner = width - lineOffset;
            float endYToBottomLeftCorner = height - lineOffset;
            float startXToBottomLeftCorner = endXToBottomLeftCorner - cornerSize;
            RectF rectFBottomLeftCorner = new RectF(startXToBottomLeftCorner, endYToBottomLeftCorner - cornerSize,
                    endXToBottomLeftCorner, endYToBottomLeftCorner);
            linePath.lineTo(endXToBottomLeftCorner, endYToBottomLeftCorner - radius);
            linePath.arcTo(rectFBottomLeftCorner, 0, 90, false);

            float startYToBottomLeft = height - lineOffset;
            float endXToBottomLeft = lineOffset * 2;
            RectF rectFBottomLeft = new RectF(endXToBottomLeft, startYToBottomLeft - cornerSize,
                    cornerSize, startYToBottomLeft);
            linePath.lineTo(radius, startYToBottomLeft);
            linePath.arcTo(rectFBottomLeft, 90, 90, false);
            linePath.lineTo(rectFBottom.left, rectFBottom.bottom - radius);
            linePath.close();
            setTextAlignment(TEXT_ALIGNMENT_TEXT_END);
            canvas.drawPath(linePath, paint);
            linePath.close();
            setTextAlignment(TEXT_ALIGNMENT_TEXT_END);
        }
        canvas.drawPath(linePath, paint);
    }


    private int dp2px(Context context, float dpVal) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel, e.g. 2dp at
        // density 2.625 gives 5.25 + 0.5 = 5.75, which truncates to 5.
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Kept in this field, which isSelected returns instead of the framework's own selected
        // state.
        isSelected = selected;
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

}
