// Stand-in for the app's Tangram fork (com.tmall.wireless.tangram, with vlayout and ultraviewpager): the served
// tangram 3.3.6 is support-library based and lacks members the app calls; only the members this app calls.
package com.tmall.wireless.tangram.support;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/** Calls each registered listener every interval (in seconds) on the main thread. */
public class TimerSupport {
    public interface OnTickListener {
        void onTick();
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Map<OnTickListener, Runnable> mTicks = new HashMap<>();

    /** intime: the first tick comes at once instead of after one interval. */
    public void register(int interval, OnTickListener onTickListener, boolean intime) {
        unregister(onTickListener);
        long period = interval * 1000L;
        Runnable tick = new Runnable() {
            @Override
            public void run() {
                onTickListener.onTick();
                mHandler.postDelayed(this, period);
            }
        };
        mTicks.put(onTickListener, tick);
        mHandler.postDelayed(tick, intime ? 0 : period);
    }

    public void unregister(OnTickListener onTickListener) {
        Runnable tick = mTicks.remove(onTickListener);
        if (tick != null) {
            mHandler.removeCallbacks(tick);
        }
    }

    public boolean isRegistered(OnTickListener onTickListener) {
        return mTicks.containsKey(onTickListener);
    }
}
