/*
 * Plays a vertical text ticker through a list of strings using three text views. bindData pads the
 * list with an empty string at each end, shows the first three entries and starts the first step.
 * In each step the first view shrinks and fades out, the second moves up and grows, and the third
 * moves up. When the third view's animation ends, the next step is posted 500 ms later on a
 * main-thread handler. Before every step except the first, the head of the list is removed and the
 * views are rebound, so the text moves up by one entry.
 */
package com.allavio.bone.home.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allavio.bone.home.R;
import com.allavio.mall.common.android.anim.AnimListenerImpl;
import com.allavio.mall.common.android.anim.OnAnimListener;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class InitAnimLayout extends FrameLayout {
    /**
     * Index 0 is the outgoing entry, index 1 the current entry and index 2 the next entry,
     * matching the animation each one receives in doAllAnim.
     */
    private final int[] viewIds = new int[]{
            R.id.home_init_anim_layout_1, R.id.home_init_anim_layout_2, R.id.home_init_anim_layout_3
    };
    private long mDuration = 1000L;
    private int mTransYDistance;
    private final EpetTextView[] mTextViews = new EpetTextView[3];
    private final List<String> mContent = new ArrayList<>();
    /**
     * Counts steps already started, and is compared with mAnimTotalCount, the size of the padded
     * list, to decide when to stop.
     */
    private int mDoAnimCount = 0;
    private int mAnimTotalCount = 0;
    private Handler mHandler;
    private OnAnimListener onAnimListener;

    public InitAnimLayout(@NonNull Context context) {
        super(context);
        init(context);
    }

    public InitAnimLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public InitAnimLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        final LayoutInflater layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(R.layout.home_init_anim_layout, InitAnimLayout.this, true);

        mTransYDistance = ScreenUtils.dip2px(context, 35);

        for (int i = 0; i < viewIds.length; i++) {
            mTextViews[i] = findViewById(viewIds[i]);
        }

        mHandler = new Handler(Looper.getMainLooper());
    }

    public void setOnAnimListener(OnAnimListener onAnimListener) {
        this.onAnimListener = onAnimListener;
    }

    /**
     * Trace with ["A","B"]: the list becomes ["", "A", "B", ""] and the total is 4, so the views
     * show "", "A", "B". Step 0 animates without rebinding. Step 1 drops the leading "", so the
     * views show "A", "B", "". The counter then reaches 2 and animEnd fires.
     */
    public void bindData(List<String> content){
        mContent.clear();
        mContent.add("");
        mContent.addAll(content);
        mContent.add("");

        mAnimTotalCount = mContent.size();

        reBindData(false);

        if(onAnimListener != null){
            onAnimListener.animStart();
        }

        startScrollAnim(0);
    }

    private void startScrollAnim(int delayMillis) {
        // One step runs per original item, because the limit is the padded size minus 2. Three
        // items give a total of 5 and steps 0, 1 and 2. An empty list gives a total of 2, so
        // animEnd fires at once.
        if(mDoAnimCount >= mAnimTotalCount - 2){
            if(onAnimListener != null){
                onAnimListener.animEnd();
            }
            return;
        }

        if(delayMillis == 0){
            doAllAnim();
        }else{
            if(mHandler != null){
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        doAllAnim();
                        if (mHandler != null) {
                            mHandler.removeCallbacks(this);
                        }
                    }
                }, delayMillis);
            }
        }
        // The counter is raised as soon as a step is scheduled, before the delayed runnable runs.
        // doAllAnim therefore sees a non-zero count on every step after the first and rebinds.
        mDoAnimCount += 1;
    }

    /**
     * Views beyond the end of the list get empty text. After the steps, the list has shrunk to
     * three entries, ending with the trailing "".
     */
    private void reBindData(boolean anim){
        if(anim){
            mContent.remove(0);
        }

        int dataSize = mContent.size();
        for (int i = 0; i < mTextViews.length; i++) {
            if(i < dataSize){
                mTextViews[i].setText(mContent.get(i));
            }else{
                mTextViews[i].setText("");
            }
        }
    }

    /**
     * The first step skips rebinding because bindData has already put the starting text into the
     * views.
     */
    private void doAllAnim(){
        if(mDoAnimCount != 0){
            if(!mContent.isEmpty()){
                reBindData(true);
            }
        }

        // Every animator starts from fixed values, such as translationY 0 and scale 1. Each step
        // therefore snaps the views back to their resting places, and the shift in text makes the
        // ticker look continuous.
        doFirstAnim(mDuration, mTextViews[0]);
        doCurrentAnim(mDuration, mTextViews[1]);
        doOtherNextAnim(mDuration, mTextViews[2]);
    }

    /**
     * 执行第一个条目的动画
     * 效果：逐渐缩小消失，透明度逐渐从1变成0
     */
    private void doFirstAnim(long duration, View firstTextView){
        // The scale starts at 1.2, the size the current view grew to in the step before. With
        // three alpha values spread evenly, the view is fully transparent by the midpoint and
        // stays that way.
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(firstTextView, "scaleX", 1.2F, 0);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(firstTextView, "scaleY", 1.2F, 0);
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(firstTextView, "alpha", 1, 0, 0);
        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(duration);
        animatorSet.playTogether(scaleXAnim, scaleYAnim, alphaAnim);
        animatorSet.start();
    }


    /**
     * 第二个条目的动画，效果：上移35dp,放大至1.2倍，透明变成1
     */
    private void doCurrentAnim(long duration, View currentTextView){
        ObjectAnimator transAnim = ObjectAnimator.ofFloat(currentTextView, "translationY", 0, -mTransYDistance);
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(currentTextView, "scaleX", 1, 1.2F);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(currentTextView, "scaleY", 1, 1.2F);
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(currentTextView, "alpha", 0.8F, 1);
        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(duration);
        animatorSet.playTogether(transAnim, scaleXAnim, scaleYAnim, alphaAnim);
        animatorSet.start();
    }

    /**
     * All three animator sets use the same duration. Only this set has an end listener, so it
     * alone chains the next step, and the other two have finished by then.
     */
    private void doOtherNextAnim(long duration, View... otherViews){
        int otherViewsCount = otherViews == null ? 0 : otherViews.length;
        if(otherViewsCount == 0){
            return;
        }
        List<ObjectAnimator> animatorList = new ArrayList<>();
        for (View otherView : otherViews) {
            final ObjectAnimator transAnim = ObjectAnimator.ofFloat(otherView, "translationY", 0, -mTransYDistance);
            // Alpha runs from 0.8 to 0.8, so the incoming view stays at 0.8 for the whole move.
            final ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(otherView, "alpha", 0.8F, 0.8F);
            animatorList.add(transAnim);
            animatorList.add(alphaAnim);
        }

        ObjectAnimator[] objectAnimators = new ObjectAnimator[animatorList.size()];
        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(duration);
        animatorSet.playTogether(animatorList.toArray(objectAnimators));
        animatorSet.addListener(new AnimListenerImpl() {
            @Override
            protected void onAnimEnd(Animator animation) {
                super.onAnimEnd(animation);
                // Schedules the next step with a pause of 500 ms; startScrollAnim decides whether
                // to stop instead.
                startScrollAnim(500);
            }
        });
        animatorSet.start();
    }


}
