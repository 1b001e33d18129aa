package com.allavio.widget.textview;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

/**
 * Handler-driven countdown with pause and resume; all callbacks run inside handleMessage while
 * holding this timer's lock.
 */
public abstract class CountDownTimer {
    /**
     * 计时总时间
     */
    private final long mCountDownTime;

    /**
     * 计时间隔
     */
    private final long mIntervalTime;

    /**
     * 计时器停止的时间
     */
    private long mStopTimeInFuture;

    /**
     * 暂停的时候的剩余倒计时
     **/
    private long mLeftTime;

    /**
     * boolean representing if the timer was cancelled
     */
    private boolean mCancelled = false;

    /**
     * 暂停标记
     */
    private boolean mPaused = false;

    /**
     * 开始
     */
    private boolean mStarted = false;

    private static final int MSG = 1;

    /**
     * @param countDownTime    总计时时长，注意，不是从现在到某个将来的时间，是从现在起多久的时间
     *                   例如想要倒计时30秒，则这里传30秒的ms值
     * @param countDownIntervalInFuture The interval along the way to receive {@link #onCountDowning(long)} callbacks.
     */
    public CountDownTimer(long countDownTime, long countDownIntervalInFuture) {
        mCountDownTime = countDownTime;
        mIntervalTime = countDownIntervalInFuture;
    }

    public CountDownTimer(long countDownTime) {
        this(countDownTime, 100);
    }

    /**
     * 开始
     */
    public final CountDownTimer start() {
        return start(0);
    }

    /**
     * 延迟多长时间后开始
     * @param delay time
     * @return CountDownTimer
     */
    public final synchronized CountDownTimer start(long delay) {
        // A non-positive duration calls onFinish at once and never ticks.
        if (mCountDownTime <= 0) {
            onFinish();
        }else{
            // mStarted becomes true only when the first message is handled.
            if(!mStarted) {
                //记录结束时间
                mStopTimeInFuture = SystemClock.elapsedRealtime() + mCountDownTime + delay;
                mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG), delay);
            }
        }
        return this;
    }

    /**
     * 销毁
     */
    public final synchronized void destory() {
        // mCancelled is never reset, so once destroyed the handler ignores every later start or
        // restart.
        mCancelled = true;
        mHandler.removeMessages(MSG);
    }

    public synchronized  void pause() {
        // Before the first tick mStarted is false, so pause and restart do nothing.
        if (mStarted && !mPaused) {
            mPaused = true;
            mHandler.removeMessages(MSG);
            mLeftTime = mStopTimeInFuture - SystemClock.elapsedRealtime();
        }
    }

    public synchronized  void restart() {
        if (mStarted && mPaused) {
            mPaused = false;
            //计算出停止时间
            mStopTimeInFuture = SystemClock.elapsedRealtime() + mLeftTime;
            mHandler.sendMessage(mHandler.obtainMessage(MSG));
        }
    }

    /**
     * 计时中
     *
     * @param millisUntilFinished The amount of time until finished.
     */
    public abstract void onCountDowning(long millisUntilFinished);

    /**
     * 计时完成
     */
    public abstract void onFinish();

    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            synchronized (CountDownTimer.this) {
                // Drops messages already queued before a pause or destroy.
                if (mCancelled || mPaused) {
                    return;
                }

                mStarted = true;

                mLeftTime = mStopTimeInFuture - SystemClock.elapsedRealtime();
                if (mLeftTime <= 0) {
                    onFinish();
                } else {
                    long startTime = SystemClock.elapsedRealtime();

                    // tick for Callback
                    onCountDowning(mLeftTime);

                    // take actual time to call tick to calculate actual delay to next tick

                    long delay;

                    long lastTickDuration = SystemClock.elapsedRealtime() - startTime;
                    // In the last partial interval it waits exactly the remaining time.
                    if (mLeftTime < mIntervalTime) {
                        delay = mLeftTime - lastTickDuration;

                        // special case: user's onCountDowning() made us slow that
                        // we skipped into negative time
                        if (delay < 0) {
                            delay = 0;
                        }
                    } else {
                        delay = mIntervalTime - lastTickDuration;

                        // special case: user's onCountDowning() made us slow that
                        // we skipped an timer
                        while (delay < 0) {
                            delay += mIntervalTime;
                        }
                    }

                    sendMessageDelayed(obtainMessage(MSG), delay);
                }
            }
        }
    };
}
