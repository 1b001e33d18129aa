/*
 * Draws its text twice to give it an outline: a companion TextView, built from the same
 * constructor arguments, is painted first with a thick fill-and-stroke paint in a translucent
 * color, and this view's own text is drawn on top. Measure copies the current text into the
 * companion, layout gives it the same bounds, and each draw reapplies its paint and gravity before
 * painting.
 */
package com.allavio.mall.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

public class ZLStrokeText extends EpetTextView {
    private TextView backGroundText = null;
    public ZLStrokeText(Context context) {
        super(context);
        backGroundText = new TextView(context);
        init();
    }

    public ZLStrokeText(Context context, AttributeSet attrs) {
        super(context, attrs);
        backGroundText = new TextView(context, attrs);
        init();
    }

    public ZLStrokeText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backGroundText = new TextView(context, attrs, defStyleAttr);
        init();
    }
    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        backGroundText.setLayoutParams(params);
        super.setLayoutParams(params);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        CharSequence text = backGroundText.getText();
        // The companion gets this view's text only here, so a text change shows in the outline
        // after the next measure pass.
        if(text == null || !text.equals(getText())){
            backGroundText.setText(getText());
            postInvalidate();
        }
        backGroundText.measure(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        backGroundText.layout(left, top, right, bottom);
        super.onLayout(changed, left, top, right, bottom);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        // Runs on every draw so a gravity change made after construction also reaches the
        // companion.
        init();
        // The companion is drawn first so the regular glyphs cover the middle of its widened
        // strokes.
        backGroundText.draw(canvas);
        super.onDraw(canvas);
    }
    public void init(){
        TextPaint paint = backGroundText.getPaint();
        // FILL_AND_STROKE with width 5 widens each glyph by about half the stroke on every side.
        paint.setStrokeWidth(5);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        backGroundText.setTextColor(Color.parseColor("#4DFFA800"));
        backGroundText.setGravity(getGravity());
    }

}
