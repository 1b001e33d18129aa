/*
 * Image view that plays a short squash-and-stretch on demand. startAnim scales both axes together
 * from full size down to half, up to 1.2 and back to 1.0 over the configured duration, and reports
 * start and end to an optional listener. Each constructor resets the selected state to false and
 * the duration to 300 ms, and setSelected simply forwards to the parent.
 */
package com.allavio.mall.common.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.allavio.mall.common.android.anim.OnAnimListener;

public class LikeView extends EpetImageView {

    /**
     * Length in milliseconds of the whole animation set, applied to both scale animators. It
     * defaults to 300 and can be changed before startAnim.
     */
    private long duration = 300;

    public LikeView(Context context) {
        super(context);
        initViews(context);
    }

    public LikeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public LikeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    protected void initViews(Context context) {
        // Calls the parent setSelected directly, so each newly constructed view starts unselected.
        super.setSelected(false);
        setDuration(300);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
    }

    public void startAnim(OnAnimListener animListener) {
        AnimatorSet animatorSet = new AnimatorSet();
        //X轴缩放，Y轴不变
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(this, View.SCALE_X, 1.0f, 0.5f, 1.2f, 1.0f);
        //Y轴缩放，X轴不变
        ObjectAnimator animator6 = ObjectAnimator.ofFloat(this, View.SCALE_Y, 1.0f, 0.5f, 1.2f, 1.0f);

        // Both axes share the same keyframes, so the view keeps its proportions while it pulses.
        animatorSet.playTogether(animator3, animator6);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (animListener != null) {
                    animListener.animStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (animListener != null) {
                    animListener.animEnd();
                }
            }

            // Cancelling does not call animEnd here, but Android still fires onAnimationEnd after
            // onAnimationCancel, so the listener's end hook runs either way.
            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.setDuration(duration);
        animatorSet.start();
    }
}
