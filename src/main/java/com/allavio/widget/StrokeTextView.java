/*
 * Draws text with an outline by painting the laid-out text twice on each draw: first as a stroke
 * in the outline colour and width, then filled as usual by the superclass. The outline colour and
 * width come from the view's XML attributes once, at construction, and stay fixed.
 */
package com.allavio.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text with an outline: the text is drawn once as a stroke in the outline colour, then filled as
 * usual on top.
 */
public class StrokeTextView extends AppCompatTextView {

    private final int strokeColor;
    private final float strokeWidth;

    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both attributes are optional; a missing one falls back to the default given with it.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StrokeTextView);
        strokeColor = typedArray.getColor(R.styleable.StrokeTextView_widget_stroke_color, Color.WHITE);
        // The default width is 2 dp turned into pixels: at density 3 it is 6 px, at density 1.5 it
        // is 3 px.
        strokeWidth = typedArray.getDimension(R.styleable.StrokeTextView_widget_stroke_width,
                2 * getResources().getDisplayMetrics().density);
        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Before the first layout there is no text to outline, so only the normal draw runs.
        if (getLayout() != null) {
            TextPaint paint = getPaint();
            // The stroke pass borrows the view's own text paint, so its fill colour is kept here
            // and put back before the superclass draws.
            int textColor = paint.getColor();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(strokeColor);
            canvas.save();
            // The layout draws from its own origin, so the canvas is first moved to where the view
            // places its text, past the left compound padding and the top padding.
            canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
            getLayout().draw(canvas);
            canvas.restore();
            // Without this reset the superclass would draw the text as a second stroke in the
            // outline colour instead of filling it.
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(textColor);
        }
        super.onDraw(canvas);
    }
}
