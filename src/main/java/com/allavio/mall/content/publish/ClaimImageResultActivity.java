/*
 * Shows a result screen with a five-second countdown that then opens the home page, plus buttons
 * to go home at once or return to the claim flow. A main-looper handler runs a static MyRunnable
 * every second, which calls changeSecond through a weak reference until the count reaches zero.
 * goHomePage cancels any pending tick, sends a refresh broadcast when the intent carries a pid,
 * and routes home. onDestroy removes the pending tick.
 */
package com.allavio.mall.content.publish;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.allavio.base.library.android.AppManager;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.android.broadcast.PersonHomeBroadcastReceiver;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.common.CirclePublishImageHandlerReceiver;

import java.lang.ref.WeakReference;

public class ClaimImageResultActivity extends BaseMallActivity {
    private EpetTextView mTips;
    /**
     * Seconds left; the label shows it followed by "s".
     */
    private int mSecond = 5;
    private Handler mHandler;
    private MyRunnable mRunnable;
    @Override
    protected int getLayoutId() {
        return R.layout.content_activity_claim_image_result_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mTips = findViewById(R.id.tips);
        mTips.setText(String.format("即将自动跳转到主页 %ss", mSecond));
        mHandler = new Handler(Looper.getMainLooper());
        mRunnable = new MyRunnable(this);
        // The first tick comes after one second; each tick reposts itself until zero, so 5 becomes
        // 0 after about five seconds.
        mHandler.postDelayed(mRunnable, 1000L);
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
     * Takes a View so it can act as a click handler; the view is unused, and changeSecond passes
     * null.
     */
    public void goHomePage(View view){
        // Cancels the pending tick, so a manual tap is not followed by a second automatic home
        // jump.
        mHandler.removeCallbacks(mRunnable);
        //发送刷新广播
        String pid = getIntent().getStringExtra("pid");
        if(!TextUtils.isEmpty(pid)){
            // Sent only for a non-empty pid extra, with the current user's uid and the activity
            // AppManager reports as current.
            PersonHomeBroadcastReceiver.sendRefreshPersonHomeReceiver(AppManager.newInstance().currentActivity(), AccountServiceImpl.getInstance().getUid(), pid);
        }

        //更新完之后，打开首页
        EpetRouter.goHome(null);
    }
    public void goClaimPage(View view){
        // Closes the activity registered as "PublishFromActivity", sends a "clear" message with an
        // empty payload, then closes this screen.
        AppManager.newInstance().finish("PublishFromActivity");
        CirclePublishImageHandlerReceiver.sendPushMessageReceiver(this, "clear", "");
        finish();
    }



    private void changeSecond(){
        // Decrements before showing, so the labels read 4, 3, 2, 1, 0; at zero it goes home
        // without reposting.
        mSecond--;
        mTips.setText(String.format("即将自动跳转到主页 %ss", mSecond));
        if(mSecond == 0){
            goHomePage(null);
            return;
        }
        mHandler.postDelayed(mRunnable, 1000L);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacks(mRunnable);
        mRunnable = null;
    }

    private static class MyRunnable implements Runnable{
        /**
         * A weak reference, so a queued tick does not keep a closed activity alive; run returns
         * once it has been collected.
         */
        private WeakReference<ClaimImageResultActivity> mContext;

        private MyRunnable(ClaimImageResultActivity claimImageResultActivity){
            mContext = new WeakReference<>(claimImageResultActivity);
        }

        @Override
        public void run() {
            ClaimImageResultActivity activity = mContext.get();
            if(activity == null){
                return;
            }
            activity.changeSecond();
        }
    }
}
