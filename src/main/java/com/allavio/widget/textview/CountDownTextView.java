/*
 * A TextView that runs a countdown through a MyCountDownTimer. While ticking, its clickable and
 * enabled state follow enableBeforeFinish, and at finish or cancel it is enabled again. The
 * chained setters only store values, and start() reads them when it builds a fresh timer. At
 * construction the view registers as a lifecycle observer of a matching fragment or of the
 * context, so that ON_DESTROY cancels the timer. pause and restart forward to the current timer
 * and do nothing before start.
 */
package com.allavio.widget.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import java.lang.ref.WeakReference;
import java.util.List;

public class CountDownTextView extends TextView implements LifecycleObserver {
    private OnCountDownListener countDownListener;
    /**
     * Defaults are no start delay, a 1000 ms tick and a 60000 ms total.
     */
    private long delayTime = 0;
    private long intervalTime = 1000;
    private long countDownTime = 60 * 1000;
    private boolean enableBeforeFinish = false;

    /**
     * Null before the first start and after cancel.
     */
    private CountDownTimer countDownTimer;

    public CountDownTextView(Context context) {
        super(context);
        autoBindLifecycle(context);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        autoBindLifecycle(context);
    }

    public CountDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        autoBindLifecycle(context);
    }

    private void autoBindLifecycle(Context context){
        if(context instanceof FragmentActivity){
            FragmentActivity fragmentActivity = (FragmentActivity)context;
            List<Fragment> fragments = fragmentActivity.getSupportFragmentManager().getFragments();
            // With no fragments the method returns without binding to the activity either.
            if(fragments.isEmpty()){
                return;
            }
            for (Fragment fragment : fragments) {
                View view = fragment.getView();
                if(view == null){
                    continue;
                }

                // A match requires the found view to be this same instance, so another view that
                // shares the id is not counted.
                View ownView = view.findViewById(getId());
                if (ownView == this){
                    // Returning here keeps the view from also observing the activity's lifecycle.
                    fragment.getLifecycle().addObserver(this);
                    return;
                }
            }

        }
        // Fallback for any LifecycleOwner context, including a FragmentActivity where no fragment
        // view held this view.
        if (context instanceof LifecycleOwner){
            ((LifecycleOwner)context).getLifecycle().addObserver(this);

        }
    }

    /**
     * 设置显示前的内容
     * @param beforeText text
     * @return CountDownTextView
     */
    public CountDownTextView setBeforeText(String beforeText){
        super.setText(beforeText);
        return this;
    }

    /**
     * 设置计时结束前是否可点击
     * @param enableBeforeFinish boolean
     * @return CountDownTextView
     */
    public CountDownTextView setEnableClickBeforeFinish(boolean enableBeforeFinish){
        this.enableBeforeFinish = enableBeforeFinish;
        return this;
    }

    /**
     * 设置默认点击事件
     * @param onClickListener OnClickListener
     * @return CountDownTextView
     */
    public CountDownTextView setClickListener(OnClickListener onClickListener){
        this.setOnClickListener(onClickListener);
        return this;
    }

    /**
     * 设置延迟时间
     * @param delayTime time
     * @return CountDownTextView
     */
    public CountDownTextView setDelayTime(long delayTime){
        this.delayTime = delayTime;
        return this;
    }

    /**
     * 设置计数间隔
     * @param intervalTime time
     * @return CountDownTextView
     */
    public CountDownTextView setIntervalTime(long intervalTime){
        this.intervalTime = intervalTime;
        return this;
    }

    /**
    * 设置计数时间
    * @param countDownTime time
    * @return CountDownTextView
    */
    public CountDownTextView setCountDownTime(long countDownTime){
        this.countDownTime = countDownTime;
        return this;
    }

    /**
     * 设置计数监听回调
     * @param countDownListener OnCountDownListener
     * @return CountDownTextView
     */
    public CountDownTextView setCountDownListener(OnCountDownListener countDownListener){
        this.countDownListener = countDownListener;
        return this;
    }


    /**
     * 启动开始计数
     */
    public void start() {

        // Reads countDownTime, intervalTime and delayTime at this moment; later setter calls do not
        // change a running timer.
        if(countDownTimer != null){
            // The old timer is destroyed first so its pending messages cannot keep ticking and
            // toggling this view's state. A countDownTime of 0 or less makes the new timer call
            // onFinish immediately.
            countDownTimer.destory();
        }
        countDownTimer = new MyCountDownTimer(CountDownTextView.this, countDownTime, intervalTime).start(delayTime);
    }

    /**
     * 暂停
     */
    public void pause(){
        if(countDownTimer != null){
            // CountDownTimer.pause acts only after the first tick has run, so a pause during the
            // start delay is ignored.
            countDownTimer.pause();
        }
    }

    /**
     * 重新启动计时
     */
    public void restart() {
        if(countDownTimer != null){
            // Resumes from the remaining time saved by pause; without a prior pause it does
            // nothing.
            countDownTimer.restart();
        }
    }

    /**
     * 主动取消计时
     */
    public void cancel() {
        if(countDownTimer!=null){
            // The view is re-enabled here because a destroyed timer drops its messages and never
            // reaches onFinish.
            setClickable(true);
            setEnabled(true);
            countDownTimer.destory();
            countDownTimer = null;
        }
    }


    /**
     * 计时回调接口
     */
    public interface OnCountDownListener {

        /**
         * 计数回调
         * @param millisUntilFinished 剩余时间
         */
        void onCountDowning(long millisUntilFinished);

        /**
         * 计数完成
         */
        void onComplete();
    }

    /**
     * Only ON_DESTROY has an effect; the pause and resume handlers are empty, so the timer keeps
     * running while the owner is paused.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void onDestroy(){
        cancel();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private void onPause(){

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void onResume(){

    }

    /**
     * 内部CountDownTimer
     */
    private static class MyCountDownTimer extends CountDownTimer {
        /**
         * Holding the view weakly lets it be collected while handler messages are pending, and
         * each callback returns early once it is gone.
         */
        private WeakReference<CountDownTextView> weakReference;
        public MyCountDownTimer(CountDownTextView countDownTextView,long countDownTime, long intervalTime) {
            super(countDownTime, intervalTime);
            weakReference = new WeakReference<>(countDownTextView);
        }

        @Override
        public void onCountDowning(long millisUntilFinished) {
            CountDownTextView countDownTextView = weakReference.get();
            if(countDownTextView == null){
                return;
            }

            // Ticks apply enableBeforeFinish to both clickable and enabled, and the default false
            // blocks clicks until finish.
            countDownTextView.setClickable(countDownTextView.enableBeforeFinish);
            countDownTextView.setEnabled(countDownTextView.enableBeforeFinish);
            if(countDownTextView.countDownListener != null){
                countDownTextView.countDownListener.onCountDowning(millisUntilFinished);
            }
        }

        @Override
        public void onFinish() {
            CountDownTextView countDownTextView = weakReference.get();
            if(countDownTextView == null){
                return;
            }
            countDownTextView.setClickable(true);
            countDownTextView.setEnabled(true);
            if(countDownTextView.countDownListener != null){
                countDownTextView.countDownListener.onComplete();
            }
        }

    }

}
