/*
 * Animates the pager's layout height to a target value. setHeightByAnim runs a ValueAnimator from
 * the current measured height to the target, and each frame passes the value to setHeight_, which
 * writes it into the layout params; the duration field sets the run length.
 */
package com.allavio.widget.viewpager;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

//用于设置带高度动画的ViewPager
public class DynamicHeightViewPager extends ViewPager {
    private long duration = 300L;

    public DynamicHeightViewPager(Context context) {
        super(context);
    }

    public DynamicHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDuration(long duration) {
        this.duration  = duration;
    }

    public void setHeightByAnim(int newHeight) {
        // Starts from the measured height rather than the layout param, so the animation begins at
        // the last laid-out size even when the params hold wrap_content; equal heights start no
        // animator.
        int oldHeight = super.getMeasuredHeight();
        if (oldHeight != newHeight) {
            ValueAnimator va = ValueAnimator.ofInt(new int[]{oldHeight, newHeight});
            va.addUpdateListener((animation) -> {
                setHeight_((int)animation.getAnimatedValue());

            });
            va.setDuration(duration);
            va.start();
        }
    }

    public void setHeight_(int height) {
        ViewGroup.LayoutParams lp = super.getLayoutParams();
        // Without existing params a new set is made with match_parent width; reassigning the
        // params makes the view lay out again with the new height.
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            lp.height = height;
        }

        super.setLayoutParams(lp);
    }
}
