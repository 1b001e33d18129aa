/*
 * Fades a camera view in and out with a 200 ms alpha ObjectAnimator, but only while the isSelf
 * flag is set; otherwise both public methods just make the view INVISIBLE. setCameraGone fades
 * alpha 1 to 0 and hides the view when the fade ends. It keeps its animator in mGoneAnimator so a
 * later setCameraVisible can find a fade-out that is still running, cancel it and fade back in
 * from alpha 0. isSelf starts false, so setSelf(true) must be called before either method can
 * animate.
 */
package com.allavio.mall.personal.personal.anim;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class PersonalHomeCameraAnim {
    private View mCameraView;
    /**
     * Fade length in milliseconds, passed to ObjectAnimator.setDuration for both fades.
     */
    private long duration = 200;
    private boolean isSelf = false;
    /**
     * Most recent fade-out animator. It stays set after that fade finishes; setCameraVisible
     * checks isStarted() to tell a running fade-out from a finished one.
     */
    private ObjectAnimator mGoneAnimator;

    public PersonalHomeCameraAnim(View mCameraView) {
        this.mCameraView = mCameraView;
    }

    public void setSelf(boolean isSelf) {
        this.isSelf = isSelf;
    }

    /**
     * When isSelf is set, fades the view out instead of hiding it at once, and does nothing if it
     * is already hidden.
     */
    public void setCameraGone() {
        if (!isSelf) {
            mCameraView.setVisibility(View.INVISIBLE);
            return;
        }
        if (mCameraView != null) {
            // Both INVISIBLE and GONE count as hidden, so a repeated call on a hidden view starts
            // no new fade.
            if (mCameraView.getVisibility() == View.INVISIBLE || mCameraView.getVisibility() == View.GONE) {
                return;
            }
            ObjectAnimator animator = ObjectAnimator.ofFloat(mCameraView, View.ALPHA, 1f, 0f);
            mGoneAnimator = animator;
            animator.setDuration(duration);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    mCameraView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // INVISIBLE rather than GONE, so the view keeps its layout space; alpha stays
                    // at 0 until setCameraVisible animates it back.
                    mCameraView.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animator.start();
        }
    }

    /**
     * Fades alpha 0 to 1 and returns early when already VISIBLE with no fade-out running. A
     * running fade-out is cancelled first. Starting from 0 lets a view hidden by the fade-out
     * come back from transparent.
     */
    public void setCameraVisible() {
        if (!isSelf) {
            mCameraView.setVisibility(View.INVISIBLE);
            return;
        }
        if (mCameraView != null) {
            if (mGoneAnimator != null && mGoneAnimator.isStarted()) {
                // Listeners are removed before cancel() because Android's cancel also fires
                // onAnimationEnd, which here would set INVISIBLE right as the fade-in starts.
                mGoneAnimator.removeAllListeners();
                mGoneAnimator.cancel();
                mGoneAnimator = null;
            } else if (mCameraView.getVisibility() == View.VISIBLE) {
                return;
            }
            ObjectAnimator animator = ObjectAnimator.ofFloat(mCameraView, View.ALPHA, 0f, 1f);
            animator.setDuration(duration);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    mCameraView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Sets VISIBLE again at the end as well as at the start, so the view ends up
                    // shown whatever changed its visibility during the fade.
                    mCameraView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animator.start();
        }
    }
}
