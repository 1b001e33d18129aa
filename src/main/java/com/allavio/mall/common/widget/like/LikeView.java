/*
 * An image view that plays a squash-and-bounce scale animation when startAnim is called. The
 * caller's listener is told when the animation starts and ends. The duration is kept in a field
 * and read each time an animation is built.
 */
package com.allavio.mall.common.widget.like;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.allavio.mall.common.android.anim.OnAnimListener;
import com.allavio.mall.common.widget.EpetImageView;

/**
 * 喜欢控件
 */
public class LikeView extends EpetImageView {
    /**
     * Default animation length in milliseconds. It can be changed with setDuration.
     */
    private long duration = 300;//动画时间

    public LikeView(Context context) {
        super(context);
    }

    public LikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LikeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initViews(Context context) {
        super.initViews(context);

        // Starts unselected. It calls the superclass directly rather than this class's
        // setSelected.
        super.setSelected(false);

        setDuration(300);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
    }

    /**
     * 开始缩放动画
     *
     * @param animListener 动画回调
     */
    public void startAnim(OnAnimListener animListener) {
        // A new set is built on every call, so two quick calls run two animations on the same view
        // at once.
        AnimatorSet set = new AnimatorSet();
        // Both axes go through 1.0 → 0.5 → 1.2 → 1.0 together, so the view shrinks, overshoots and
        // settles, with no distortion.
        set.playTogether(
                ObjectAnimator.ofFloat(this, View.SCALE_X, new float[]{1.0F, 0.5F, 1.2F, 1.0F}),
                ObjectAnimator.ofFloat(this, View.SCALE_Y, new float[]{1.0F, 0.5F, 1.2F, 1.0F})
        );
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animator) {
                // A null listener is allowed; the events are then dropped.
                if (null != animListener) animListener.animStart();
            }

            @Override
            public void onAnimationEnd(@NonNull Animator animator) {
                // Android calls onAnimationEnd after a cancel as well, so animEnd also arrives
                // when the animation is cancelled.
                if (null != animListener) animListener.animEnd();
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animator) {

            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animator) {

            }
        });
        // The duration is read now, so setDuration only affects animations started after it.
        set.setDuration(duration);
        set.start();
    }
}
