/*
 * Runs PublishPresenter.handlerPublishComplete after a delay on the Looper given to the
 * constructor. One runnable is built in the constructor and reused by each postDelayed call.
 * onDestroy cancels any pending run. The runnable holds the presenter only through a
 * WeakReference, so a pending post does not keep the presenter reachable.
 */
package com.allavio.bone.publish.handler;

import android.os.Handler;
import android.os.Looper;

import com.allavio.bone.publish.mvp.presenter.PublishPresenter;

import java.lang.ref.WeakReference;

public class PublishCompleteHandler extends Handler {
    private MyRunnable mRunnable;

    public PublishCompleteHandler(Looper looper, PublishPresenter presenter) {
        super(looper);
        mRunnable = new MyRunnable(presenter);
    }

    public void postDelayed(long delayMillis) {
        postDelayed(mRunnable, delayMillis);
    }

    public void onDestroy() {
        // Removing the callbacks first cancels a completion that has not fired yet. Only after
        // that is the runnable dropped.
        removeCallbacks(mRunnable);
        mRunnable = null;
    }

    private static class MyRunnable implements Runnable {
        private final WeakReference<PublishPresenter> weakPresenter;

        public MyRunnable(PublishPresenter presenter) {
            weakPresenter = new WeakReference<>(presenter);
        }

        @Override
        public void run() {
            PublishPresenter presenter = weakPresenter.get();
            // If the presenter was collected before the delay elapsed, the callback ends without
            // doing anything.
            if (presenter == null) {
                return;
            }
            presenter.handlerPublishComplete();
        }
    }
}
