package com.allavio.mall.common.android.anim;

import android.animation.Animator;

/**
 * An animator listener that does nothing, so callers override only the callbacks they need
 * (onAnimStart/onAnimEnd are the start and end callbacks under the names callers override).
 */
public class AnimListenerImpl implements Animator.AnimatorListener {
    @Override
    public void onAnimationStart(Animator animation) {
        onAnimStart(animation);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        onAnimEnd(animation);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    protected void onAnimStart(Animator animation) {
    }

    protected void onAnimEnd(Animator animation) {
    }
}
