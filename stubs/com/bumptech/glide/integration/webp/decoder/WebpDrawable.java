// Stand-in for Glide's WebP integration (com.bumptech.glide.integration.webp): not served; only the members this app calls.
package com.bumptech.glide.integration.webp.decoder;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable2;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import java.util.ArrayList;
import java.util.List;

/**
 * A decoded WebP image: an animated one plays through Android's AnimatedImageDrawable (a set loop
 * count plays it that many times), a still one is a single frame whose "animation" ends on the main loop's second pass.
 */
public class WebpDrawable extends Drawable implements Animatable2Compat, Drawable.Callback {
    private final Drawable mFrame;
    private final List<AnimationCallback> mCallbacks = new ArrayList<>();
    private boolean mRunning;
    /** A still image's play: its one frame stays up through the main loop's next pass, then the play ends; stop() before then cancels it. */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mStillFrameEnd = () -> {
        mRunning = false;
        for (AnimationCallback callback : new ArrayList<>(mCallbacks)) {
            callback.onAnimationEnd(this);
        }
    };
    private final Runnable mStillFrameShown = () -> mHandler.post(mStillFrameEnd);

    public WebpDrawable(Drawable frame) {
        mFrame = frame;
        mFrame.setCallback(this);
        if (mFrame instanceof AnimatedImageDrawable) {
            ((AnimatedImageDrawable) mFrame).registerAnimationCallback(new Animatable2.AnimationCallback() {
                @Override
                public void onAnimationStart(Drawable drawable) {
                    for (AnimationCallback callback : new ArrayList<>(mCallbacks)) {
                        callback.onAnimationStart(WebpDrawable.this);
                    }
                }

                @Override
                public void onAnimationEnd(Drawable drawable) {
                    mRunning = false;
                    for (AnimationCallback callback : new ArrayList<>(mCallbacks)) {
                        callback.onAnimationEnd(WebpDrawable.this);
                    }
                }
            });
        }
    }

    /** How many times the animation plays; 0 or less: without end. */
    public void setLoopCount(int loopCount) {
        // Only an animated frame takes the count. Here 0 plays without end, whereas in Glide's
        // WebP library 0 means the loop count stored in the file and only -1 loops forever.
        if (mFrame instanceof AnimatedImageDrawable) {
            ((AnimatedImageDrawable) mFrame).setRepeatCount(loopCount <= 0 ? AnimatedImageDrawable.REPEAT_INFINITE : loopCount - 1);
        }
    }

    @Override
    public void start() {
        if (mFrame instanceof AnimatedImageDrawable) {
            mRunning = true;
            ((AnimatedImageDrawable) mFrame).start();
            return;
        }
        if (mRunning) {
            return;
        }
        mRunning = true;
        for (AnimationCallback callback : new ArrayList<>(mCallbacks)) {
            callback.onAnimationStart(this);
        }
        mHandler.post(mStillFrameShown);
    }

    @Override
    public void stop() {
        mRunning = false;
        mHandler.removeCallbacks(mStillFrameShown);
        mHandler.removeCallbacks(mStillFrameEnd);
        if (mFrame instanceof AnimatedImageDrawable) {
            ((AnimatedImageDrawable) mFrame).stop();
        }
    }

    @Override
    public boolean isRunning() {
        return mRunning;
    }

    /** Plays again from the first frame. */
    public void startFromFirstFrame() {
        stop();
        start();
    }

    @Override
    public void registerAnimationCallback(@NonNull AnimationCallback callback) {
        mCallbacks.add(callback);
    }

    @Override
    public boolean unregisterAnimationCallback(@NonNull AnimationCallback callback) {
        return mCallbacks.remove(callback);
    }

    @Override
    public void clearAnimationCallbacks() {
        mCallbacks.clear();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        mFrame.draw(canvas);
    }

    @Override
    protected void onBoundsChange(@NonNull Rect bounds) {
        mFrame.setBounds(bounds);
    }

    @Override
    public int getIntrinsicWidth() {
        return mFrame.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return mFrame.getIntrinsicHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        mFrame.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mFrame.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void invalidateDrawable(@NonNull Drawable who) {
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(@NonNull Drawable who, @NonNull Runnable what, long when) {
        scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(@NonNull Drawable who, @NonNull Runnable what) {
        unscheduleSelf(what);
    }
}
