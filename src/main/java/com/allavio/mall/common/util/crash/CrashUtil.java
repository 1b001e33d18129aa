/*
 * Installs a Cockroach ExceptionHandler for the application: uncaught exceptions are logged, saved
 * through CrashLog and followed by a post to the main thread, while a suspected black screen is
 * handed to the default uncaught-exception handler captured when this object was built. Nothing
 * takes effect until crashProtectInstall is called on a constructed instance.
 */
package com.allavio.mall.common.util.crash;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.allavio.mall.common.R;
import com.allavio.util.util.cockroach.Cockroach;
import com.allavio.util.util.cockroach.ExceptionHandler;

public class CrashUtil {
    /**
     * Captured in the constructor, so it holds whatever default handler existed then, before
     * crashProtectInstall runs.
     */
    private Thread.UncaughtExceptionHandler mSysExceptionHandler;
    private Handler mHandler = null;
    private MyRunnable myRunnable = null;
    private Application mApplication;

    public CrashUtil(Application application) {
        mHandler = new Handler(Looper.getMainLooper());
        myRunnable = new MyRunnable(application);
        mSysExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        mApplication = application;
    }

    private static class MyRunnable implements Runnable {
        private Application application;

        public MyRunnable(Application application) {
            this.application = application;
        }

        @Override
        public void run() {
        }
    }

    public void crashProtectInstall() {
        Cockroach.install(mApplication, new ExceptionHandler() {
            @Override
            protected void onUncaughtExceptionHappened(Thread thread, Throwable throwable) {
                //捕捉到异常，记录日志
                Log.e("AndroidRuntime", "--->onUncaughtExceptionHappened:" + thread + "<---", throwable);
                CrashLog.saveCrashLog(mApplication, throwable);
                // Posts the one shared myRunnable to the main looper, so its run happens on the
                // main thread after this callback returns, whichever thread crashed.
                mHandler.post(myRunnable);
            }

            @Override
            protected void onBandageExceptionHappened(Throwable throwable) {
                throwable.printStackTrace();
            }

            @Override
            protected void onEnterSafeMode() {
                //当App即将进入安全模式的时候回调这个方法
                int common_safe_mode_tips = R.string.common_safe_mode_tips;
            }

            @Override
            protected void onMayBeBlackScreen(Throwable throwable) {
                // This callback receives no thread, so the main looper's thread is used; the
                // default handler gets a new RuntimeException rather than the original throwable,
                // which is only logged here.
                Thread thread = Looper.getMainLooper().getThread();
                Log.e("AndroidRuntime", "--->onUncaughtExceptionHappened:" + thread + "<---", throwable);
                //黑屏时交由系统异常处理器处理
                mSysExceptionHandler.uncaughtException(thread, new RuntimeException("black screen"));
            }
        });
    }

}
