/*
 * Hands each view passed to addView to an AnimMapFloatingUp that runs for 600 ms, and registers
 * itself as that animation's progress listener. Of the three listener callbacks only animEnd does
 * work: when the float reports its end, it fades the head view from fully transparent to opaque
 * over another 600 ms. setHeadView must be called before the float ends for that fade to happen;
 * without a head view nothing follows the float.
 */
package com.allavio.mall.personal.login.anim;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

import com.allavio.mall.common.android.anim.AnimMapFloatingUp;
import com.allavio.mall.common.android.anim.OnAnimProgressListener;

public class LoginPhoneStartAnimation implements OnAnimProgressListener {

    private final AnimMapFloatingUp mAnimMapFloatingUp;
    private View mHeadView;

    public LoginPhoneStartAnimation(Context context){
        mAnimMapFloatingUp = new AnimMapFloatingUp(context);
        mAnimMapFloatingUp.setAnimatorListener(this);
        mAnimMapFloatingUp.setDuration(600);
    }
    public void addView(View view){
        mAnimMapFloatingUp.addView(view);
    }

    public void setHeadView(View headView){
        mHeadView = headView;
    }

    public void start(){
        mAnimMapFloatingUp.start();
    }

    @Override
    public void animStart() {

    }

    @Override
    public void animProgress(int progress) {

    }

    @Override
    public void animEnd() {
        // The head view is optional, so the fade is skipped when none was set.
        if(null != mHeadView){
            ObjectAnimator objectAnimator=ObjectAnimator.ofFloat(mHeadView,View.ALPHA,0f,1f);
            objectAnimator.setDuration(600);
            objectAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // Made visible only once the fade starts, so a view hidden beforehand appears
                    // at alpha 0 and then fades in rather than popping in.
                    mHeadView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            objectAnimator.start();
        }
    }
}
