/*
 * Drives a floating-heart animation from a global once-per-second tick. On each tick, if the
 * screen is in the foreground and the like layout reports its arrow hidden, two hearts are queued
 * on the main looper at 350 and 700 ms. The host must forward onResume, onPause and onDestroy.
 * bindData shows or hides both views, and onDestroy cancels pending posts and releases every
 * reference.
 */
package com.allavio.bone.home.support;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.allavio.bone.home.R;
import com.allavio.bone.home.bean.HomeLikeBean;
import com.allavio.bone.home.interfase.OnHomeLikeStatusChangedListener;
import com.allavio.bone.home.view.like.HomeLikeLayout;
import com.allavio.mall.common.android.event.OnGlobalSecondListener;
import com.allavio.mall.common.util.service.impl.device.DeviceServiceImpl;
import com.allavio.widget.like.LikeAnimLayout;
import com.allavio.widget.util.ScreenUtils;

public class HomeLoveAnimSupport implements OnGlobalSecondListener, OnHomeLikeStatusChangedListener {
    private HomeLikeLayout likeLayout;
    private LikeAnimLayout likeAnimLayout;

    private boolean mActivityInTop=false;
    private Handler mHandler;
    private boolean mNeedRunAnim=false;

    public HomeLoveAnimSupport(HomeLikeLayout likeLayout, LikeAnimLayout likeAnimLayout) {
        this.likeLayout = likeLayout;
        this.likeLayout.setLikeStatusChangedListener(this);
        this.likeAnimLayout = likeAnimLayout;

        // Three drawables the animation layout uses for its hearts.
        this.likeAnimLayout.initIconRes(new int[]{R.drawable.home_like_icon_anim_red,R.drawable.home_like_icon_anim_yellow,R.drawable.home_like_icon_anim_green});

        final Context context = likeLayout.getContext();
        // Example at width 1080 and density 3: voidBottom 135, animWidth (1080-135)/2 = 472 by
        // integer division, unit5 60, unit30 236-60 = 176, and likeAnimHeight 330, so hearts start
        // at {176, 330}.
        final int unit5 = ScreenUtils.dip2px(context, 20.0f);
        final int voidBottom = ScreenUtils.dip2px(context, 45.0f);
        final int likeAnimHeight = ScreenUtils.dip2px(context, 110.0f);

        final int animWidth = (DeviceServiceImpl.newInstance().getScreenWidth() - voidBottom) / 2;
        this.likeAnimLayout.getLayoutParams().width=animWidth;

        final int unit30 = animWidth / 2-unit5;

        this.likeAnimLayout.setStartLocation(new int[]{unit30, likeAnimHeight});
        mHandler=new Handler(Looper.getMainLooper());
    }

    @Override
    public void likeStatusChanged(boolean arrowShow) {
        // Hearts run only while the like layout reports its arrow hidden.
        mNeedRunAnim=!arrowShow;
    }

    public void bindData(boolean show, HomeLikeBean homeLikeBean) {
        // A null bean hides both views and stops the animation until a status change turns it back
        // on.
        if(homeLikeBean==null){
            mNeedRunAnim=false;
            this.likeAnimLayout.setVisibility(View.GONE);
            this.likeLayout.setVisibility(View.GONE);
        }else{
            this.likeAnimLayout.setVisibility(View.VISIBLE);
            this.likeLayout.setVisibility(View.VISIBLE);
            this.likeLayout.bindData(show, homeLikeBean);
        }
    }

    public void onResume(){
        mActivityInTop=true;
    }

    public void onPause(){
        mActivityInTop=false;
    }

    public void onDestroy() {
        mActivityInTop=false;
        if(mHandler!=null){
            mHandler.removeCallbacks(loveRunnableFirst);
            mHandler.removeCallbacks(loveRunnableSecond);
        }
        if(null !=likeAnimLayout){
            likeAnimLayout.onDestroy();
            likeAnimLayout=null;
        }

        loveRunnableSecond=null;
        loveRunnableFirst=null;
        mHandler=null;
        likeLayout=null;
    }

    /**
     * Each run adds one heart. removeCallbacks(this) also drops any other queued copy of this
     * runnable.
     */
    private Runnable loveRunnableFirst=new Runnable() {
        @Override
        public void run() {
            if(null != likeAnimLayout){
                likeAnimLayout.addLoveView();
            }
            if(mHandler!=null){
                mHandler.removeCallbacks(this);
            }
        }
    };

    private Runnable loveRunnableSecond=new Runnable() {
        @Override
        public void run() {
            if(null != likeAnimLayout){
                likeAnimLayout.addLoveView();
            }
            if(mHandler!=null){
                mHandler.removeCallbacks(this);
            }
        }
    };

    @Override
    public void globalSecondChanged() {
        // Both posts are timed within the one-second tick, so hearts arrive in pairs about 350 ms
        // apart.
        if(mActivityInTop&& mNeedRunAnim){
            mHandler.postDelayed(loveRunnableFirst,350);
            mHandler.postDelayed(loveRunnableSecond,700);
        }
    }
}
