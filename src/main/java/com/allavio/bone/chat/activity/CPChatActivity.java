/*
 * Variant of ChatActivity that adds a loading state while switching to another CP. onNewIntent
 * clears the CP views, shows the loading view, passes the new extras into the base presenter's
 * common params and reloads. When the CP detail arrives, the loading view is hidden and
 * MyRunnable, posted on a main-thread handler, shows the pet selector one second later. initViews
 * must create the handler and the runnable before any detail result can arrive.
 */
package com.allavio.bone.chat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.allavio.base.resources.R;
import com.allavio.bone.chat.mvp.bean.cp.CPDetailBean;
import com.allavio.bone.chat.mvp.contract.IChatContract;

import java.lang.ref.WeakReference;

public class CPChatActivity extends ChatActivity implements IChatContract.ChatView {

    private CPChatActivity.MyRunnable mRunnable;
    private Handler mHandler;

    @Override
    protected void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        mHandler = new Handler(Looper.getMainLooper());
        mRunnable = new MyRunnable(this);
    }

    @Override
    public void getCpDetailResult(CPDetailBean cpDetailBean) {
        super.getCpDetailResult(cpDetailBean);
        mSwitchCpLoadingView.setVisibility(View.GONE);
        // After 1000 ms the pet selector, made invisible in onNewIntent, becomes visible again.
        mHandler.postDelayed(mRunnable, 1000L);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mSwitchCpLoadingView.setVisibility(View.VISIBLE);
        mPetSelectView.setVisibility(View.INVISIBLE);

        // 先清空cp相关信息
        if (mPetSelectView != null) {
            mPetSelectView.setEmpty();
        }
        if (mCpBarView != null) {
            mCpBarView.setEmpty();
        }
        Bundle bundle = intent == null ? null : intent.getExtras();

        if (bundle != null && !bundle.isEmpty()) {
            // Only keys present in the new intent are passed on; nothing is removed from the
            // params first.
            for (String key : bundle.keySet()) {
                mBaseChatPresenter.addCommonParam(key, bundle.get(key));
            }
        }
        initData();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.resource_fade_out_duration_300);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending callback keeps it from firing after the activity is destroyed.
        mHandler.removeCallbacks(mRunnable);
        mRunnable = null;
    }

    /**
     * The class is static and holds the activity through a WeakReference, so a queued callback
     * does not keep the activity reachable. run returns early once the activity has been
     * collected.
     */
    private static class MyRunnable implements Runnable {

        private final WeakReference<CPChatActivity> weakReference;

        public MyRunnable(CPChatActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            CPChatActivity activity = weakReference.get();
            if (activity == null) {
                return;
            }
            activity.mPetSelectView.setVisibility(View.VISIBLE);
            activity.mHandler.removeCallbacks(this);
        }
    }
}
