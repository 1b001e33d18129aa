/*
 * Plays a rise-and-fade-in animation on each added View in turn, in the order the views were
 * added. start sets the running flag and calls loopStart, which advances the shared position and
 * passes that view to runAnim. This object listens to each AnimatorSet it starts, so
 * onAnimationEnd starts the next view. The optional OnAnimListener hears animStart when the first
 * view begins, animProgress after each view but the last, and animEnd at the end.
 */
package com.allavio.mall.common.android.anim;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

import com.allavio.util.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图浮层上浮动画执行工具。
 * 按添加顺序依次执行各个View的上浮与渐显动画
 */
public class AnimMapFloatingUp implements Animator.AnimatorListener {
    // 开始坐标值的偏移量
    private float startValue = 50;
    // 结束坐标值的偏移量
    private float endValue = 0;
    // 动画持续的时长
    private long duration = 350;
    // 当前动画在执行列表中的位置
    private int position = -1;
    // 地图浮层列表需要执行的动画View的个数
    private int size = 0;
    // 动画是否正则执行中...
    private boolean isRuning = false;
    // 需要执行动画的View集合
    private final List<View> targetViews = new ArrayList<>();
    public AnimMapFloatingUp(Context context){
        // Replaces the default offset with the value ScreenUtils.dip2px gives for 20, so each view
        // starts that far below its resting translation.
        startValue = ScreenUtils.dip2px(context, 20);
    }
    public AnimMapFloatingUp addView(View view){
        targetViews.add(view);
        size = targetViews.size();
        return this;
    }
    public void setDuration(long duration) {
        this.duration = duration;
    }
    // 设置周期监听
    private OnAnimListener animatorListener;
    public void setAnimatorListener(OnAnimListener animatorListener) {
        this.animatorListener = animatorListener;
    }

    /**
     * 重置数据
     */
    public void reset(){
        // position goes back to -1 so the next loopStart raises it to 0. start does not do this
        // itself, so replaying from the first view needs reset before start.
        position = -1;
        isRuning = false;
    }
    /**
     * 启动动画
     */
    public void start(){
        isRuning = true;
        loopStart();
    }
    /**
     * 停止动画
     */
    public void stop(){
        isRuning = false;
    }
    /**
     * 循环启动动画
     */
    private void loopStart(){
        // With no views, animEnd fires at once and no animStart comes before it.
        if(null == targetViews || targetViews.isEmpty()){
            animEnd();
            return;
        }
        position ++;
        if(position < 0 || position >= size){
            animEnd();
            return;
        }
        runAnim(position, targetViews.get(position));
    }
    /**
     * 执行动画
     */
    private void runAnim(int position, View targetView){
        if(!isRuning){
            return;
        }
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                // 位移动画
                ObjectAnimator.ofFloat(targetView, View.TRANSLATION_Y, startValue, endValue),
                // 透明度变化动画
                ObjectAnimator.ofFloat(targetView, View.ALPHA, 0f, 1f)
        );
        animatorSet.setDuration(duration);
        animatorSet.addListener(this);
        animatorSet.start();
    }
    @Override
    public void onAnimationStart(Animator animation) {
        // Each view is made VISIBLE only when its own animation starts, so views hidden beforehand
        // appear one by one.
        targetViews.get(position).setVisibility(View.VISIBLE);
        if(position == 0){
            animStart();
        }
    }
    @Override
    public void onAnimationEnd(Animator animation) {
        // With three views, positions 0 and 1 report animProgress and start the next view, and
        // position 2 ends the run with animEnd.
        if(position >= size - 1){
            animEnd();
            return;
        }else{
            animProgress(position);
        }
        loopStart();
    }
    @Override
    public void onAnimationCancel(Animator animation) {
    }
    @Override
    public void onAnimationRepeat(Animator animation) {
    }
    private void animStart(){
        if(null != animatorListener){
            animatorListener.animStart();
        }
    }
    private void animEnd(){
        if(null != animatorListener){
            animatorListener.animEnd();
        }
    }
    private void animProgress(int position){
        if(null != animatorListener && animatorListener instanceof OnAnimProgressListener){
            ((OnAnimProgressListener) animatorListener).animProgress(position);
        }
    }
}
