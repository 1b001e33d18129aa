/*
 * A horizontal scroller for a wide background that moves a bound BucketTipView along X on every
 * scroll change and switches that view's location display on or off by scroll range. initLocation
 * scrolls the content to half the difference between the header width and the screen width, after
 * a delay. Scrolls run either at once or through a main-thread handler, and the handler is
 * released when the view is detached.
 */
package com.allavio.bone.home.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import com.allavio.bone.home.R;
import com.allavio.bone.home.view.bucket.BucketTipView;
import com.allavio.mall.common.util.service.impl.device.DeviceServiceImpl;
import com.allavio.util.util.ScreenUtils;
import com.allavio.util.util.number.CalculationUtils;

public class HomeBgHorizontalScrollView extends HorizontalScrollView {
    /**
     * These three distances are pixel values converted from 160, 170 and 400 dp at construction;
     * followTrans2 uses them as its range limits.
     */
    private int mMixTransDistance;
    private int mMaxTransDistance;
    private int mBoxMarginLeft;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private BucketTipView mBucketTipLayoutView;
    public HomeBgHorizontalScrollView(Context context) {
        super(context);
        initViews(context);
    }

    public HomeBgHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public HomeBgHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {

        mMixTransDistance = ScreenUtils.dip2px(context, 160);
        mMaxTransDistance = ScreenUtils.dip2px(context, 170);
        mBoxMarginLeft = ScreenUtils.dip2px(context, 400);
    }

    /**
     * The tip view follows the scroll only after this has been called; before that, followTrans2
     * returns without doing anything.
     */
    public void bindScrollView(BucketTipView bucketTipLayoutView) {
        this.mBucketTipLayoutView = bucketTipLayoutView;
    }

    public void initLocation() {
        // For example, with a header 1200 px wide on a screen 1080 px wide, the difference is 120
        // px, so the view scrolls to 60 px after 300 ms, without animation.
        int diffScreenW = getResources().getDimensionPixelOffset(R.dimen.home_main_header_width) - DeviceServiceImpl.newInstance().getScreenWidth();
        horizontalScrollToByDelayMillis((int) CalculationUtils.divide(diffScreenW, 2.0F, 2), false, 300);
    }

    /**
     * A delay of 0 scrolls right away on the caller's thread; any other delay posts the scroll to
     * the main-thread handler.
     */
    public void horizontalScrollToByDelayMillis(int x, final boolean anim, final int delayMillis){
        if(delayMillis == 0){
            horizontalScrollTo(x, anim);
        }else{
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    horizontalScrollTo(x, anim);
                    if (mHandler != null) {
                        // Removes this runnable from the handler once it has run.
                        mHandler.removeCallbacks(this);
                    }
                }
            }, delayMillis);
        }
    }

    public void horizontalScrollTo(int x, boolean anim){
        if(anim){
            super.smoothScrollTo(x, 0);
        }else{
            super.scrollTo(x, 0);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        followTrans2(l);
    }

    /**
     * Three scroll ranges are handled. Below 160 dp, X = 170 dp − scrollX, so the tip slides left
     * as the content scrolls, and its location display is off. From 160 dp up to 400 dp, the tip
     * is pinned at 30 px and shown. From 400 dp on, X = 340 dp − scrollX. At density 3, for
     * example, scrollX 300 gives X = 510 − 300 = 210.
     */
    private void followTrans2(int scrollX) {
        if (mBucketTipLayoutView == null) {
            return;
        }
        if (scrollX < mMixTransDistance) {
            mBucketTipLayoutView.setX(mMaxTransDistance - scrollX);
            mBucketTipLayoutView.setLocationShow(false);
        } else if (scrollX < mBoxMarginLeft) {
            mBucketTipLayoutView.setX(30);
            mBucketTipLayoutView.setLocationShow(true);
        } else {
            mBucketTipLayoutView.setX(mMaxTransDistance - (scrollX - mMaxTransDistance));
            mBucketTipLayoutView.setLocationShow(true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mHandler = null;
    }
}
