package com.allavio.mall.personal.utils;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;

/**
 * Animations of the login screens.
 */
public class AnimationUtils {

    /**
     * The login background slowly zooms in and out, without end.
     */
    public static void loginBackgroundAnimation(View view) {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.1f),
                PropertyValuesHolder.ofFloat("scaleY", 1.0f, 1.1f));
        animator.setDuration(10000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.start();
    }
}
