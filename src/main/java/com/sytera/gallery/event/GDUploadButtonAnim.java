/*
 * Shows and hides an upload button with a slide-and-fade animation, but only when both setSelf and
 * setHasPermission have been given true; otherwise show and hide both just set the button to GONE.
 * The button starts hidden. Each show or hide call builds a fresh AnimatorSet that plays
 * translation and alpha together over 300 ms.
 */
package com.sytera.gallery.event;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.util.util.ScreenUtils;

public class GDUploadButtonAnim {
    private EpetImageView imageView;
    private long duration = 300;
    private boolean isSelf = false;
    private boolean hasPermission = false;
    /**
     * The constructor replaces this 70 with ScreenUtils.dip2px of it, so after construction the
     * field holds the converted value.
     */
    private int distance = 70;

    public GDUploadButtonAnim(EpetImageView imageView) {
        this.imageView = imageView;
        // Starts hidden, so nothing appears until show runs with both flags set.
        this.imageView.setVisibility(View.GONE);
        distance = ScreenUtils.dip2px(imageView.getContext(), distance);
    }

    public void setSelf(boolean isSelf) {
        this.isSelf = isSelf;
    }

    public void setHasPermission(boolean hasPermission) {
        this.hasPermission = hasPermission;
    }

    public void show() {
        if (imageView == null) {
            throw new NullPointerException("请先绑定上传按钮！");
        }
        // Both flags are read at call time, so they must be set before show; with either one false
        // the button is forced to GONE with no animation.
        if (isSelf && hasPermission) {
            AnimatorSet animatorSet = new AnimatorSet();
            // Moves from distance pixels below to an offset of 1 while fading in from transparent.
            ObjectAnimator translation = ObjectAnimator.ofFloat(imageView, View.TRANSLATION_Y, distance, 1);
            ObjectAnimator alpha = ObjectAnimator.ofFloat(imageView, View.ALPHA, 0, 1);
            animatorSet.playTogether(translation, alpha);
            animatorSet.setDuration(duration);
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // Made visible at start because the constructor or an earlier hide left it
                    // GONE, and a GONE view would not show the animation.
                    imageView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    imageView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animatorSet.start();
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    public void hide() {
        if (imageView == null) {
            throw new NullPointerException("请先绑定上传按钮！");
        }
        // Mirrors show: slides down by distance and fades out, then sets GONE at the end so the
        // hidden button takes no layout space.
        if (isSelf && hasPermission) {
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator translation = ObjectAnimator.ofFloat(imageView, View.TRANSLATION_Y, 1, distance);
            ObjectAnimator alpha = ObjectAnimator.ofFloat(imageView, View.ALPHA, 1, 0);
            animatorSet.playTogether(translation, alpha);
            animatorSet.setDuration(duration);
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    imageView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    imageView.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animatorSet.start();
        } else {
            imageView.setVisibility(View.GONE);
        }
    }
}
