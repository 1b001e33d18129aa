/*
 * Shows a tappable fertilizer image with a count badge and a floating pick tip. setNumber shows
 * "x<n>" for a positive count and hides the badge otherwise. showManureTipAnim writes "+<text>"
 * into the tip and runs an up-and-fade animation, reporting its start and end to an optional
 * listener. Click listeners set on this view go to the inner image, not to the frame.
 */
package com.allavio.activity.dung.view;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allavio.activity.R;
import com.allavio.base.resources.EpetAnimator;
import com.allavio.mall.common.android.anim.OnAnimListener;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;

public class FertilizererView extends FrameLayout {


    private EpetImageView fertilizerView;
    private EpetTextView pickAnimTipView;
    private EpetTextView numberView;

    public FertilizererView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public FertilizererView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FertilizererView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * A subclass can override this to use another layout. It is called from the constructors,
     * before a subclass's fields are set, so an override must not read them.
     */
    protected int getLayoutRes() {
        return R.layout.activity_fermentation_item_view_layout;
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(getLayoutRes(), this, true);
        fertilizerView = findViewById(R.id.activity_fertilizer_item_view);
        pickAnimTipView = findViewById(R.id.activity_fertilizer_item_view_tip);
        numberView = findViewById(R.id.activity_fertilizer_item_view_num);
    }

    /**
     * For example, 3 shows "x3", while 0 or any negative number hides the badge with GONE.
     */
    public void setNumber(int number) {
        if (number <= 0) {
            numberView.setVisibility(GONE);
        } else {
            numberView.setVisibility(VISIBLE);
            numberView.setText(String.format("x%s", String.valueOf(number)));
        }
    }

    /**
     * Redirected to the image, so only taps on the image reach the listener, and the frame itself
     * is given no listener.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        fertilizerView.setOnClickListener(listener);
    }


    public void showManureTipAnim(String pickText, OnAnimListener animationListener) {
        // With pickText "5" the tip reads "+5"; the full tip text, the picked value alone and the
        // size 15 go to setTextAssSize.
        String tipText = String.format("+%s", pickText);
        pickAnimTipView.setTextAssSize(tipText, pickText, 15);
        // The tip is visible only while the animation runs: start shows it, and end or cancel
        // hides it with INVISIBLE, which keeps its layout space.
        EpetAnimator.upFadeAnimation(pickAnimTipView, 1000, 0f, -100, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                pickAnimTipView.setVisibility(VISIBLE);
                // 开始动画
                if (animationListener != null) {
                    animationListener.animStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                pickAnimTipView.setVisibility(INVISIBLE);
                if (animationListener != null) {
                    animationListener.animEnd();
                }
            }

            // Cancelling does not call animEnd, so a listener that got animStart never gets a
            // matching end in this case.
            @Override
            public void onAnimationCancel(Animator animation) {
                pickAnimTipView.setVisibility(INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }
}
