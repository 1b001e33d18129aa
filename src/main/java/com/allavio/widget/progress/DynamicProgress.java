package com.allavio.widget.progress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * function:  自带动画的progressBar
 */

public class DynamicProgress extends ProgressBar {

    /**
     * 动画时长
     */
    private long duration = 300L;

    private ValueAnimator animator;

    public DynamicProgress(Context context) {
        super(context);
    }

    public DynamicProgress(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Steps in whole integers from the current progress to the target and starts no animation when
     * they are equal. The duration is read per call, so setDuration affects only later animations.
     */
    public void setProgressByAnim(int progress){
        if (animator != null) {
            animator.cancel();
        }
        int oldProgress = super.getProgress();
        if(oldProgress != progress){
            //如果旧的进度和新的进度值不相等则执行动画播放
            ValueAnimator valueAnimator = ValueAnimator.ofInt(oldProgress, progress);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    DynamicProgress.this.setProgress((int) animation.getAnimatedValue());
                }
            });
            valueAnimator.setDuration(duration);
            animator = valueAnimator;
            valueAnimator.start();
        }
    }

}
