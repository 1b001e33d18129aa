/*
 * Shows a round message icon with an unread-count badge and opens the "message" route when tapped.
 * Both bindBean overloads pass the count to newMessageIconState, which compares it with the
 * previous count kept in mUnreadNum. A change from zero to non-zero starts a blink loop, and a
 * zero count stops the loop and calls badgerRemoveAll. The loop works like this: onAnimationEnd
 * flips isShow and posts MyRunnable 500 ms later, and MyRunnable starts the next fade, whose end
 * repeats the cycle. The handler is bound to the main looper, so the posted steps run on the UI
 * thread.
 */
package com.allavio.mall.personal.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.mall.common.util.badge.BadgerManger;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.personal.R;
import com.allavio.mall.personal.personal.bean.PersonalMainNotifyTipBean;
import com.allavio.mall.personal.personal.mvp.PersonMainTopModel;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.BadgeView;
import com.allavio.widget.image.transformation.CircleTransformation;

public class MessageEntranceView extends FrameLayout implements View.OnClickListener, Animation.AnimationListener {
    private EpetImageView mImage;
    private BadgeView mBadge;

    private boolean isShow;

    private AlphaAnimation animationFadeOut;
    private AlphaAnimation animationFadeIn;

    private Handler mHandler;
    private MyRunnable mRunnable;
    private int mUnreadNum;

    public MessageEntranceView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public MessageEntranceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MessageEntranceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.personal_view_message_entrance_layout, this, true);
        // The view gives itself a fixed 55 dp square, converted to pixels with the screen density.
        int layoutSize =  ScreenUtils.dip2px(context, 55f);
        setLayoutParams(new FrameLayout.LayoutParams(layoutSize, layoutSize));
        mImage = findViewById(R.id.image);
        mBadge = findViewById(R.id.badge);
        mBadge.setBadgeType(1);
        mImage.configTransformations(new CenterCrop(), new CircleTransformation());
        mHandler = new Handler(Looper.getMainLooper());
        mRunnable = new MyRunnable();
        initEvent();
    }

    private void initEvent() {
        this.setOnClickListener(this);
    }

    public void bindBean(@NonNull PersonMainTopModel topModel) {
        // When the model is not self, the entrance is hidden and nothing is bound, so the unread
        // count, the animation and the app badge keep their previous state.
        if (topModel.isSelf()) {
            PersonalMainNotifyTipBean notifyTipBean = topModel.getNotifyTipBean();
            mImage.setImageBean(notifyTipBean.getIconBean());
            int unreadNum =notifyTipBean.getUnreadNum();
            mBadge.setBadge(unreadNum);
            newMessageIconState(unreadNum);
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * Unlike the model overload, this one never changes visibility; it only refreshes the icon,
     * the badge and the animation state.
     */
    public void bindBean(PersonalMainNotifyTipBean personalMainNotifyTipBean) {
        mImage.setImageBean(personalMainNotifyTipBean.getIconBean());
        int unreadNum = personalMainNotifyTipBean.getUnreadNum();
        mBadge.setBadge(unreadNum);
        newMessageIconState(unreadNum);
    }

    private void newMessageIconState(int unreadNum) {
        // Only a move from zero to non-zero builds and starts the animation. A second non-zero
        // count, such as 3 followed by 5, leaves the running loop alone but still calls
        // addBadgerNum with 5.
        if(unreadNum != 0){
            if(mUnreadNum == 0){
                initAnimation();
            }
            BadgerManger.addBadgerNum(getContext(),unreadNum);
        }else{
            //现在没动画
            mHandler.removeCallbacks(mRunnable);
            // The pending runnable is removed and both listeners are cleared so that a queued
            // MyRunnable or an ending fade cannot start the cycle again once the count is zero.
            mImage.clearAnimation();
            if(animationFadeOut != null && animationFadeIn != null){
                animationFadeOut.setAnimationListener(null);
                animationFadeIn.setAnimationListener(null);
            }
            BadgerManger.badgerRemoveAll(getContext());
        }
        // The count is stored last so that the next call can detect a change from zero to
        // non-zero.
        mUnreadNum = unreadNum;
    }

    private void initAnimation(){
        // Both fades last zero ms and have fill-after set, so each step switches the icon to fully
        // transparent or fully opaque at once. The 500 ms delay between steps sets the blink rate.
        animationFadeOut = new AlphaAnimation(1, 0);
        animationFadeOut.setDuration(0);
        animationFadeOut.setFillAfter(true);
        animationFadeIn = new AlphaAnimation(0, 1);
        animationFadeIn.setDuration(0);
        animationFadeIn.setFillAfter(true);
        animationFadeIn.setAnimationListener(this);
        animationFadeOut.setAnimationListener(this);
        mImage.clearAnimation();
        mImage.startAnimation(animationFadeOut);
    }

    @Override
    public void onClick(View view) {
        // Clearing the animation drops any fill-after alpha, so the icon is drawn fully opaque
        // when the page is opened.
        mImage.clearAnimation();
        EpetRouter.goPage(view.getContext(), "message");
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // isShow chooses which fade MyRunnable starts next, and the delayed post spaces the steps
        // 500 ms apart.
        isShow = !isShow;
        mHandler.postDelayed(mRunnable,500);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    /**
     * Runs one blink step by starting the fade that isShow selects; that fade's end reaches
     * onAnimationEnd, which posts this runnable again. Calling removeCallbacks drops any other
     * queued copy of this runnable, so at most one step is left pending.
     */
    private class MyRunnable implements Runnable{

        @Override
        public void run() {
            mImage.startAnimation(isShow ? animationFadeOut : animationFadeIn);
            mHandler.removeCallbacks(mRunnable);
        }
    }
}
