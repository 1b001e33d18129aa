/*
 * Limits how fast a fling may start: each velocity is clamped to the set cap before RecyclerView's
 * own fling runs.
 */
package com.allavio.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list whose fling speed can be capped.
 */
public class QRecyclerView extends RecyclerView {

    /**
     * Left at 0 until set, which leaves flings uncapped.
     */
    private int maxFlingVelocity;

    public QRecyclerView(@NonNull Context context) {
        super(context);
    }

    public QRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public QRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * @param maxFlingVelocity the fastest a fling may start, in px per second; 0 for no cap
     */
    public void setMaxFlingVelocity(int maxFlingVelocity) {
        this.maxFlingVelocity = maxFlingVelocity;
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        if (maxFlingVelocity > 0) {
            // With a cap of 4000, a velocity of -6000 becomes -4000 and 2500 passes through, so
            // the direction of each axis is kept.
            velocityX = Math.max(-maxFlingVelocity, Math.min(maxFlingVelocity, velocityX));
            velocityY = Math.max(-maxFlingVelocity, Math.min(maxFlingVelocity, velocityY));
        }
        // The clamped values still go through RecyclerView's own fling, so its return value
        // decides whether a fling starts.
        return super.fling(velocityX, velocityY);
    }
}
