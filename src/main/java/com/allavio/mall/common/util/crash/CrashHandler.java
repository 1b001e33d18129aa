/*
 * Installs one shared process-wide handler for uncaught exceptions. Each crash is written to disk
 * through CrashLog and then passed to whatever default handler existed when init ran, so the
 * platform's normal crash behaviour still follows. init accepts any Context and keeps only its
 * application context.
 */
package com.allavio.mall.common.util.crash;

import android.app.Application;
import android.content.Context;

/**
 * The uncaught-exception handler: saves the crash with CrashLog, then hands it on to the handler
 * that was installed before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final CrashHandler INSTANCE = new CrashHandler();
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private Application mApplication;

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        mApplication = (Application) context.getApplicationContext();
        // The check stops a repeated init from storing this handler as its own predecessor, which
        // would make uncaughtException call itself without end.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        CrashLog.saveCrashLog(mApplication, throwable);
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, throwable);
        }
    }
}
