/*
 * Static helpers for the main thread. One Handler bound to the main Looper is created lazily under
 * the class lock and shared by every post, and isMainThread compares the calling thread with the
 * main looper's thread.
 */
package com.allavio.base.library.android;

import android.os.Handler;
import android.os.Looper;

public class MainThread {
	//静态变量，用于保存主线程的Handler实例
	private static volatile Handler mHandler;

	/**
	 * 获取主线程的Handler
	 *
	 * @return Handler
	 */
	public static Handler getMainHandler() {
		synchronized (MainThread.class) {
			if (null == mHandler) {
				mHandler = new Handler(Looper.getMainLooper());
			}
			return mHandler;
		}
	}

	public static void runOnUiThread(Runnable runnable) {
		internalRunOnUiThread(runnable, 0L);
	}

	public static void runOnUiThread(Runnable runnable, long delay) {
		internalRunOnUiThread(runnable, delay);
	}

	private static void internalRunOnUiThread(Runnable runnable, long delay) {
		// A delay of 0 still queues the runnable instead of running it inline, even on the main
		// thread.
		getMainHandler().postDelayed(runnable, delay);
	}

	/**
	 * 判断当前线程是否为主线程
	 * @return true  当主线程
	 */
	public static boolean isMainThread() {
		return Looper.getMainLooper().getThread() == Thread.currentThread();
	}


}
