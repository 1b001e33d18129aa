/*
 * Shows a full-screen transparent dialog that plays a webp animation from animUrl once and then
 * flies the image onto an anchor view inside animTargetView, shrinking and fading it on the way.
 * The three setters must be called before show(): animUrl is read when the load starts, and the
 * target view and listener are read when the delayed flight runs. The listener gets animStart as
 * soon as the dialog shows. It gets animEnd when the flight finishes, or at once if there is no
 * target or anchor to fly to.
 */
package com.allavio.pet.life.cp.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.mall.common.android.anim.AnimListenerImpl;
import com.allavio.mall.common.android.anim.OnAnimListener;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.pet.life.R;

public class CPLuckDaySucceedDialog extends Dialog {
    private final EpetImageView photoView;

    /**
     * Container searched for the anchor view; if it is null the flight is skipped and animEnd
     * fires straight away.
     */
    private View animTargetView;
    private String animUrl;
    private OnAnimListener onAnimListener;

    public CPLuckDaySucceedDialog(Context context) {
        super(context, R.style.dialog_style_bg_trans);
        super.setFullScreen(true);
        super.setContentView(R.layout.pet_life_cp_luck_day_succeed_dialog_layout);
        this.photoView = findViewById(R.id.pet_life_cp_lucky_day_anim_1);
        photoView.clearAnimation();
    }

    public void setOnAnimListener(OnAnimListener onAnimListener) {
        this.onAnimListener = onAnimListener;
    }

    public void setAnimTargetView(View animTargetView) {
        this.animTargetView = animTargetView;
    }

    public void setAnimUrl(String animUrl) {
        this.animUrl = animUrl;
    }

    @Override
    public void show() {
        super.show();
        if (onAnimListener != null) {
            onAnimListener.animStart();
        }
        // The flight is scheduled on a fixed 1800 ms timer from show(), not from the end of the
        // webp load or playback, so a slow load can still be running when the image starts to
        // move.
        new Handler(Looper.getMainLooper()).postDelayed(this::startFlightAnim, 1800L);
        Glide.with(getContext()).as(WebpDrawable.class)
                .listener(new RequestListener<WebpDrawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<WebpDrawable> target, boolean isFirstResource) {
                        // Returning false leaves Glide's default failure handling in place; the
                        // flight timer still fires and moves whatever photoView shows.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(WebpDrawable resource, Object model, Target<WebpDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Play the webp animation only once
                        resource.setLoopCount(1);

                        // The loop count is set before start() so playback stops after one pass;
                        // returning false then lets Glide put the drawable into photoView.
                        resource.start();
                        return false;
                    }
                })
                .load(animUrl).into(photoView);
    }

    private void startFlightAnim() {
        // Each early exit still reports animEnd, so a listener that waits for it is never left
        // hanging.
        if (animTargetView == null) {
            if (onAnimListener != null) {
                onAnimListener.animEnd();
            }
            return;
        }
        View anchorView = animTargetView.findViewById(R.id.pet_life_cp_lucky_day_item_name2);
        if (anchorView == null) {
            if (onAnimListener != null) {
                onAnimListener.animEnd();
            }
            return;
        }
        // getLocationOnScreen fills the array as {x, y} in screen pixels, so both positions share
        // one coordinate space.
        int[] anchorViewPos = new int[2];
        anchorView.getLocationOnScreen(anchorViewPos);

        int[] imageViewPos = new int[2];
        // With the pivot at the top-left corner, scaling shrinks toward the same corner that the
        // translation lands on the anchor's top-left corner.
        photoView.setPivotX(0.0f);
        photoView.setPivotY(0.0f);
        photoView.getLocationOnScreen(imageViewPos);

        // Offset from the image to the anchor view on screen
        int transX = anchorViewPos[0] - imageViewPos[0];
        // Example: image at (100, 400) and anchor at (300, 150) give transX = 200 and transY =
        // -250, so the image moves right and up.
        int transY = anchorViewPos[1] - imageViewPos[1];


        ObjectAnimator animation1 = ObjectAnimator.ofFloat(photoView, "translationX", 0f, transX);
        // Accelerating X with linear Y makes the path curve: the image first rises mostly
        // straight, then sweeps sideways near the end.
        animation1.setInterpolator(new AccelerateInterpolator());

        ObjectAnimator animation2 = ObjectAnimator.ofFloat(photoView, "translationY", 0f, transY);
        animation2.setInterpolator(new LinearInterpolator());

        // The keyframe values are spread evenly over the set's 800 ms, so the scale reaches 0.6 at
        // about 267 ms and 0.2 at about 533 ms.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(photoView, "scaleX", 1.f, 0.6f, 0.2f, 0.1f);

        ObjectAnimator scaleY = ObjectAnimator.ofFloat(photoView, "scaleY", 1.f, 0.6f, 0.2f, 0.1f);

        ObjectAnimator alpha = ObjectAnimator.ofFloat(photoView, "alpha", 1.f, 0.6f, 0.2f, 0.f);

        AnimatorSet animatorSet = new AnimatorSet();
        // The duration set on the AnimatorSet overrides each child animator's own duration, so all
        // five end together.
        animatorSet.setDuration(800L);
        animatorSet.playTogether(animation1, animation2, scaleX, scaleY, alpha);
        animatorSet.addListener(new AnimListenerImpl() {
            @Override
            public void onAnimationEnd(Animator animation, boolean isNatureEnd) {
                super.onAnimationEnd(animation, isNatureEnd);
                // The image is hidden once it has faded out; nothing here dismisses the dialog
                // itself.
                photoView.setVisibility(View.INVISIBLE);
                if (onAnimListener != null) {
                    onAnimListener.animEnd();
                }
            }
        });
        animatorSet.start();
    }
}
