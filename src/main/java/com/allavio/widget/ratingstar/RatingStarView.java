/*
 * Draws five stars across the view's width and, while selecting is enabled, turns touches into a
 * whole-star rating. The rating is held as a float: setRating stores it and redraws, onTouchEvent
 * maps the finger's x to a star number and goes through setRating before telling the listener, and
 * onDraw colours each star by comparing its index with the rating. A fractional rating fills the
 * next star in full rather than in part.
 */
package com.allavio.widget.ratingstar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Five stars side by side, as many filled as the rating. While selecting is enabled, a touch
 * rates by the star under the finger.
 */
public class RatingStarView extends View {

    private static final int STAR_COUNT = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    /**
     * A star at index i is filled when i < rating, so 2.5 fills indexes 0, 1 and 2, which is three
     * stars.
     */
    private float rating;
    private boolean enableSelectRating = true;
    private OnStarChangeListener onStarChangeListener;

    public RatingStarView(Context context) {
        this(context, null);
    }

    public RatingStarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = rating;
        invalidate();
    }

    public void setEnableSelectRating(boolean enableSelectRating) {
        this.enableSelectRating = enableSelectRating;
    }

    public void setOnStarChangeListener(OnStarChangeListener onStarChangeListener) {
        this.onStarChangeListener = onStarChangeListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before layout the cell width is unknown, so touches go to the default handling instead.
        if (!enableSelectRating || getWidth() == 0) {
            return super.onTouchEvent(event);
        }
        // With a width of 500 each cell is 100 wide; x = 250 gives 2.5, truncated to 2, plus one
        // is star 3. The clamp keeps a finger dragged past either edge at 1 or 5.
        int touched = Math.max(1, Math.min(STAR_COUNT, (int) (event.getX() / (getWidth() / (float) STAR_COUNT)) + 1));
        // The rating is truncated for the comparison, so with 3.7 a touch on star 3 changes
        // nothing and keeps the fraction.
        if (touched != (int) rating) {
            setRating(touched);
            if (onStarChangeListener != null) {
                onStarChangeListener.onStarChange(touched);
            }
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
        }
        // Consuming every event keeps the move and up events coming, so a drag keeps updating the
        // rating.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / (float) STAR_COUNT;
        // The radius is 45% of the smaller of cell width and height, so each star fits in its cell
        // with a margin.
        float radius = Math.min(cell, getHeight()) * 0.45f;
        for (int i = 0; i < STAR_COUNT; i++) {
            paint.setColor(i < rating ? Color.parseColor("#FFC000") : Color.parseColor("#E5E5E5"));
            drawStar(canvas, cell * i + cell / 2, getHeight() / 2f, radius);
        }
    }

    /**
     * A five-pointed star with its top point up.
     */
    private void drawStar(Canvas canvas, float centerX, float centerY, float radius) {
        star.reset();
        for (int point = 0; point < 10; point++) {
            // Ten vertices 36 degrees apart start at -90 degrees, straight up, because screen y
            // grows downward; even ones are outer points, odd ones inner corners at 0.4 of the
            // radius.
            double angle = Math.PI / 5 * point - Math.PI / 2;
            float r = point % 2 == 0 ? radius : radius * 0.4f;
            float x = centerX + (float) (r * Math.cos(angle));
            float y = centerY + (float) (r * Math.sin(angle));
            if (point == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
        canvas.drawPath(star, paint);
    }

    public interface OnStarChangeListener {

        /**
         * @param currentRating the new rating, 1 to 5
         */
        void onStarChange(int currentRating);
    }
}
