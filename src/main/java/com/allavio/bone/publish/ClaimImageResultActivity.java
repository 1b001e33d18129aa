/*
 * Shows a success page with a five-second countdown that then opens the home page through the
 * router. A main-looper Handler reposts a static Runnable every second, and the Runnable reaches
 * the activity only through a WeakReference. onDestroy removes any pending callback, which ends
 * the repost chain. The claim button instead finishes the activity named "PublishMainActivity",
 * broadcasts "clear" and closes this page.
 */
package com.allavio.bone.publish;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.allavio.base.library.android.AppManager;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.broadcast.PublishImageHandlerReceiver;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.widget.EpetTextView;

import java.lang.ref.WeakReference;

/**
 * @ClassName ClaimImageResultActivity
 * @Description 认领图片成功后的成功页面
 */
public class ClaimImageResultActivity extends BaseMallActivity {
    private EpetTextView mTips;
    /**
     * Seconds left before the automatic jump, counted down once per callback.
     */
    private int mSecond = 5;
    private Handler mHandler;
    private MyRunnable mRunnable;


    @Override
    protected int getLayoutId() {
        return R.layout.publish_act_claim_image_result_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mTips = findViewById(R.id.tips);
        mTips.setText(String.format("即将自动跳转到主页 %ss", mSecond));

        mHandler = new Handler(Looper.getMainLooper());
        mRunnable = new MyRunnable(this);
        // The first tick runs one second after the views are set up.
        mHandler.postDelayed(mRunnable, 1000);
    }

    /**
     * 返回首页
     *
     * @param view 当前view
     */
    public void goHomePage(View view) {
        EpetRouter.goHome(null);
    }

    /**
     * 跳转到认领页
     *
     * @param view 当前view
     */
    public void goClaimPage(View view) {
        // Closes the publish main page by name and broadcasts "clear" before closing this page.
        AppManager.newInstance().finish("PublishMainActivity");
        PublishImageHandlerReceiver.sendPushMessageReceiver(this, "clear", "");
        finish();
    }


    @Override
    public boolean isEnableImmerseStatusBar() {
        return true;
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }

    /**
     * 每秒更新一次倒计时
     */
    private void changeSecond() {
        // Each tick lowers the count and redraws the text; for example, 5 becomes 4 and shows
        // "即将自动跳转到主页 4s".
        mSecond--;
        mTips.setText(String.format("即将自动跳转到主页 %ss", mSecond));
        if (mSecond == 0) {
            goHomePage(null);
        }
        // The callback reposts itself every time, so the chain continues until onDestroy removes
        // it.
        mHandler.postDelayed(mRunnable, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending callback keeps ticks from running after the page is destroyed.
        mHandler.removeCallbacks(mRunnable);
        mRunnable = null;
    }

    /**
     * A static class with a weak reference, so a queued tick does not hold the activity; a
     * collected activity turns the tick into a no-op.
     */
    private static class MyRunnable implements Runnable {
        private WeakReference<ClaimImageResultActivity> mContext;

        private MyRunnable(ClaimImageResultActivity activity) {
            mContext = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            ClaimImageResultActivity activity = mContext.get();
            if (null == activity) {
                return;
            }
            activity.changeSecond();
        }
    }
}
