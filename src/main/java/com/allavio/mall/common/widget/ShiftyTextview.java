/*
 * Animates a TextView's number from a start value to an end value with a linear ValueAnimator,
 * rewriting the text on every frame. When a run ends, it reports the stored id to the listener.
 * Set duration before setNumberString, because it is applied when the animator is built. The id
 * and listener are read only when the run finishes.
 */
package com.allavio.mall.common.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatTextView;

import com.allavio.mall.common.listener.ShiftyAnimatorListener;

/**
 * 数字滚动的文本：在duration内从起始数字匀速变到目标数字，小数位数与目标数字的写法相同
 * （目标"0.00"显示两位小数）。滚动结束时把animatorId交给ShiftyAnimatorListener。
 */
public class ShiftyTextview extends AppCompatTextView {
    private String animatorId;
    /**
     * Milliseconds. Read only when setNumberString builds the animator, so a change during a run
     * affects only the next run.
     */
    private long duration = 1000;
    private ShiftyAnimatorListener shiftyAnimatorListener;
    private ValueAnimator animator;

    public ShiftyTextview(Context context) {
        super(context);
    }

    public ShiftyTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShiftyTextview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAnimatorId(String animatorId) {
        this.animatorId = animatorId;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setShiftyAnimatorListener(ShiftyAnimatorListener shiftyAnimatorListener) {
        this.shiftyAnimatorListener = shiftyAnimatorListener;
    }

    /**
     * 开始从numberStart滚动到numberEnd，之前的滚动会被取消
     */
    public void setNumberString(String numberStart, String numberEnd) {
        if (animator != null) {
            // Listeners are removed before cancel. Otherwise the cancelled run would fire
            // onAnimationEnd and report a finish the user never saw.
            animator.removeAllListeners();
            animator.cancel();
        }
        int dot = numberEnd.indexOf('.');
        // The number of decimal places equals the digits after the dot in numberEnd: "12.50" gives
        // "%.2f" and "8" gives "%.0f".
        final String format = "%." + (dot < 0 ? 0 : numberEnd.length() - dot - 1) + "f";
        // parseFloat throws NumberFormatException for text that is not a number. A null numberEnd
        // already fails earlier, at indexOf.
        animator = ValueAnimator.ofFloat(Float.parseFloat(numberStart), Float.parseFloat(numberEnd));
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        // String.format uses the default locale, so the decimal separator follows the device
        // setting.
        animator.addUpdateListener(animation -> setText(String.format(format, (float) animation.getAnimatedValue())));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The listener is looked up when the run ends, so one set during the run is still
                // called.
                if (shiftyAnimatorListener != null) {
                    shiftyAnimatorListener.onAnimationEnd(animatorId);
                }
            }
        });
        animator.start();
    }
}
