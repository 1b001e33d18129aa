/*
 * Runs the subclass hook onRefresh at a fixed interval, counted in globalSecondChanged callbacks
 * from BaseApplication, where the constructor registers the timer. The hosting screen's lifecycle
 * drives it. onResume restarts the count and refreshes at once, onPause stops counting, and
 * onDestroy unregisters the listener. Counting starts as soon as the timer is built, because the
 * visible flag begins true.
 */
package com.allavio.bone.equity.support;

import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.android.event.OnGlobalSecondListener;

/**
 * 类的介绍: 成交记录列表的定时器
 */
public class TradeTimer implements OnGlobalSecondListener {
    private int time = 0;
    private int duration = 5;
    private boolean activityIsVisible = true;

    public TradeTimer() {
        onCreate();
    }

    public TradeTimer(int duration) {
        onCreate();
        setDuration(duration);
    }
    /*-----------------------------以下为可供外部调用的行为方法-----------------------*/
    /**
     * 设置间隔执行多少个秒执行
     * @param duration  间隔时间：不得小于5秒
     */
    public void setDuration(int duration) {
        // Values below 5 are raised to 5, so setDuration(3) gives 5. This also keeps the modulo in
        // globalSecondChanged from ever dividing by zero.
        this.duration = Math.max(duration, 5);
    }

    /*---------------------------------以下生命周期方法需协同生命周期调用----------------------------*/
    /**
     * 生命周期方法，在构造函数中调用
     */
    private void onCreate(){
        activityIsVisible = true;
        BaseApplication.addOnSecondListener(this);
    }

    /**
     * 恢复可见啦
     */
    public void onResume(){
        // Resetting the count here means the next periodic refresh comes a full duration after
        // this immediate one.
        time = 0;
        activityIsVisible = true;
        onRefresh();
    }

    /**
     * 不可见了
     */
    public void onPause(){
        time = 0;
        activityIsVisible = false;
    }

    public void onDestroy(){
        activityIsVisible = false;
        BaseApplication.removeOnSecondListener(this);
    }

    /*--------------------------以下为全局监听器-----------------------------*/
    @Override
    public void globalSecondChanged() {
        if(!activityIsVisible){
            return;
        }
        // With duration 5, callbacks 5, 10 and 15 trigger onRefresh. Ticks counted before a pause
        // are dropped, because onPause zeroes time.
        time++;
        if(time % duration == 0){
            onRefresh();
        }
    }

    /*------------------------------------以下为子类需要重载方法--------------------------------*/
    protected void onRefresh() {
    }
}
