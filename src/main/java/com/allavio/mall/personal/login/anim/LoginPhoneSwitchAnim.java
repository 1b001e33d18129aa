/*
 * Animates the switch between two login modes. switchToCode lifts the phone-number view by 60 dp
 * and shrinks it to 0.6 scale while fading the verify-code view in; switchToPhone reverses this.
 * Each switch builds a fresh AnimatorSet of four tweens played together over 360 ms, and forwards
 * its start and end to an optional OnAnimListener. isCode changes as soon as a switch is called,
 * not when its animation ends, so it reports the target mode even mid-animation.
 */
package com.allavio.mall.personal.login.anim;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.allavio.mall.common.android.anim.OnAnimListener;
import com.allavio.widget.util.ScreenUtils;

/**
 * 短信登录和手机号登录切换动画效果
 */
public class LoginPhoneSwitchAnim {

    /**
     * Starts false, so the phone-number mode is assumed until switchToCode is called.
     */
    private boolean isCode = false;
    private View mVerifyCodeView;
    private View mPhoneNumberView;
    private long duration = 360;
    /**
     * Scale applied to the phone-number view in code mode; both switch methods use it as one end
     * of their scale tweens.
     */
    private float smallScaling = 0.6f;

    /**
     * 偏移量
     */
    private float phoneNumberOffset;

    public LoginPhoneSwitchAnim(View verifyCodeView, View phoneNumberView){
        mVerifyCodeView = verifyCodeView;
        mPhoneNumberView = phoneNumberView;
        // Converted once from 60 dp to pixels using the verify view's context; switchToCode moves
        // the phone view up by exactly this amount.
        phoneNumberOffset = ScreenUtils.dip2px(verifyCodeView.getContext(), 60);
    }

    public boolean isCode(){
        return isCode;
    }

    /**
     * 切换到验证码登录
     */
    public void switchToCode(OnAnimListener onAnimListener){
        // Set before the animation runs, so callers checking isCode during the animation already
        // see code mode.
        isCode = true;
        AnimatorSet animatorSet = new AnimatorSet();
        // Translation starts from the view's current translationY, so an interrupted switch
        // continues from where the view is, while the scale tweens always restart from 1.
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(mPhoneNumberView, View.TRANSLATION_Y, mPhoneNumberView.getTranslationY(), -phoneNumberOffset),
                ObjectAnimator.ofFloat(mPhoneNumberView, View.SCALE_X, 1f, smallScaling),
                ObjectAnimator.ofFloat(mPhoneNumberView, View.SCALE_Y, 1f, smallScaling),
                ObjectAnimator.ofFloat(mVerifyCodeView,View.ALPHA,0f,1f)
        );
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Shown at the start so the 0 to 1 alpha tween is visible.
                mVerifyCodeView.setVisibility(View.VISIBLE);
                if(null != onAnimListener){
                    onAnimListener.animStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if(null != onAnimListener){
                    onAnimListener.animEnd();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // The set's duration is applied to every child tween, so all four finish together after
        // 360 ms.
        animatorSet.setDuration(duration);
        animatorSet.start();
    }

    /**
     * 切换到手机号登录
     */
    public void switchToPhone(OnAnimListener onAnimListener){
        isCode = false;
        AnimatorSet animatorSet = new AnimatorSet();
        // The Y tween ends at a fixed 0, so the view lands back at its original position
        // wherever it starts from.
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(mPhoneNumberView, View.TRANSLATION_Y, mPhoneNumberView.getTranslationY(), 0f),
                ObjectAnimator.ofFloat(mPhoneNumberView, View.SCALE_X, smallScaling, 1f),
                ObjectAnimator.ofFloat(mPhoneNumberView, View.SCALE_Y, smallScaling, 1f),
                ObjectAnimator.ofFloat(mVerifyCodeView,View.ALPHA,1f,0f)
        );
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Removed from layout as the set begins, so its space is freed at once while the
                // phone view moves back down.
                mVerifyCodeView.setVisibility(View.GONE);
                if(null != onAnimListener){
                    onAnimListener.animStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if(null != onAnimListener){
                    onAnimListener.animEnd();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // As in switchToCode, all four tweens share the 360 ms duration.
        animatorSet.setDuration(duration);
        animatorSet.start();
    }
}
