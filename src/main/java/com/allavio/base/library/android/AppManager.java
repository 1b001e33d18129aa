/*
 * Process-wide registry of live activities, reached through the lazily created singleton from
 * newInstance. Activities are pushed with addActivity and taken out by remove or the finish
 * methods, and the stack's last element counts as current. A separately held main activity lives
 * outside the stack and is the fallback when the stack is empty or a lookup finds nothing.
 */
package com.allavio.base.library.android;

import android.app.Activity;

import com.allavio.android.app.dialog.helper.DialogManager;

import java.util.Iterator;
import java.util.Stack;

/**
 * 应用程序Activity管理类：用于Activity管理和应用程序退出
 */
public class AppManager {
	/**
	 * Double-checked locking: volatile makes a fully built instance visible to threads that skip
	 * the synchronized block.
	 */
	private static volatile AppManager mInstance;
	/**
	 * Stays null until the first addActivity, and isEmpty and size treat null as empty.
	 */
	private Stack<Activity> activities;
	//主页面Activity
	private Activity mMainActivity;

	public static AppManager newInstance(){
		if(mInstance == null){
			synchronized (AppManager.class){
				if(mInstance == null){
					mInstance = new AppManager();
				}
			}
		}
		return mInstance;
	}
	
	private AppManager(){
	}

	/**
	 * 判断当前Activity列表是否为空
	 * @return true 为空
	 */
	public boolean isEmpty() {
		return activities == null || activities.isEmpty();
	}

	public boolean isDestroy() {
		return isEmpty() && null == mMainActivity;
	}

	private int size() {
		return activities == null ? 0 : activities.size();
	}
	
	public Stack<Activity> getActivityList(){
		return activities;
	}
	
	/**
	 * 添加Activity到堆栈
	 */
	public void addActivity(Activity activity) {
		if (activities == null) {
			activities = new Stack<Activity>();
		}
		activities.add(activity);
	}

	/**
	 * 保存主页面Activity对象，用于以后统一管理，会在不需要的时候清空
	 * @param activity  主页面Activity
	 */
	public void setMainActivity(Activity activity) {
		this.mMainActivity = activity;
	}

	/**
	 * 获取主页面Activity
	 * @return 主页面Activity ，可能为空，由调用者自行处理空指针
	 */
	public Activity getMainActivity() {
		return mMainActivity;
	}

	/**
	 * 结束主页面Activity
	 */
	public void finishMainActivity() {
		if (null != mMainActivity) {
			mMainActivity.finish();
			mMainActivity = null;
		}
	}

	/**
	 * 获取当前Activity(堆栈中最后一个压入的)，堆栈为空时返回主页面Activity
	 */
	public Activity currentActivity() {
		// With the stack [A, B] this returns B. With an empty or never-created stack it returns
		// the main activity, which may be null.
		return isEmpty() ? getMainActivity() : activities.lastElement();
	}

	/**
	 * 结束当前Activity(堆栈中最后一个压入的)
	 */
	public void finishCurrentActivity() {
		Activity activity = currentActivity();
		if (null != activity) {
			finish(activity);
		}
	}

	/**
	 * 结束堆栈中所有Activity
	 */
	public void finishAllActivity() {
		if (isEmpty()) return;

		// Every stacked activity is finished, but the main activity is not. The finally block
		// empties the stack even if a finish call throws partway through.
		try {
			for (Activity activity : activities) {
				activity.finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			activities.clear();
		}
	}

	/**
	 * 结束指定类名的Activity
	 *
	 * @param cls cls
	 */
	public void finish(Class<?> cls) {
		if (isEmpty()) return;

		// Matches only the exact runtime class, starting from the oldest entry. The break is
		// required because finish removes from this same stack, and advancing the iterator
		// afterwards would throw ConcurrentModificationException.
		Iterator<Activity> iterator = activities.iterator();
		while (iterator.hasNext()) {
			Activity activity = iterator.next();
			if (activity.getClass().equals(cls)) {
				finish(activity);
				break;
			}
		}
	}

	/**
	 * 按照指定名称结束Activity
	 *
	 * @param simpleClassName 类名
	 */
	public void finish(String simpleClassName) {
		if (isEmpty()) return;

		// Same walk as the class version but compares simple names, so classes in different
		// packages with the same simple name match. Only the first one found is finished.
		Iterator<Activity> iterator = activities.iterator();
		while (iterator.hasNext()) {
			Activity activity = iterator.next();
			if (activity.getClass().getSimpleName().equals(simpleClassName)) {
				finish(activity);
				break;
			}
		}
	}

	/**
	 * 结束指定的Activity
	 */
	public void finish(Activity activity) {
		// 先移除集合,再对activity 执行finish 操作
		remove(activity);
		activity.finish();
	}

	/**
	 * 从集合中移除Activity
	 *
	 * @param activity activity
	 */
	public void remove(Activity activity) {
		if (!isEmpty()) {
			activities.remove(activity);
		}
	}

	/**
	 * 查找堆栈中是否存在指定的活动
	 *
	 * @param cls cls
	 * @return boolean
	 */
	public boolean existActivity(Class<?> cls) {
		if (null == activities || activities.isEmpty()) return false;

		for (Activity activity : activities) {
			// Compares Class objects by identity, so a subclass of cls does not count.
			if (activity.getClass() == cls) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 根据指定类名，查找堆栈中所处于此类的实例进行返回
	 *
	 * @param simpleClassName 类名
	 * @return Activity，找不到时返回主页面Activity
	 */
	public Activity findActivityByClassName(String simpleClassName) {
		// Returns the main activity both for an empty stack and when no name matches, so a
		// non-null result does not prove a match.
		if (null == activities || activities.isEmpty()) return mMainActivity;

		for (Activity activity : activities) {
			if (activity.getClass().getSimpleName().equals(simpleClassName)) {
				return activity;
			}
		}
		return mMainActivity;
	}

	/**
	 * 返回堆栈中倒数第二个Activity
	 *
	 * @return Activity or null
	 */
	public Activity findSecondLastActivity() {
		// With three stacked activities, size is 3 and index 1 is returned. Fewer than two gives
		// null.
		int size = size();
		if (size >= 2) {
			return activities.get(size - 2);
		}
		return null;
	}

	//////////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * 获取主Activity 的hashcode
	 * @return  0 if mMainActivity = null
	 */
	public int getMainHashCode(){
		if(mMainActivity == null)
			return 0;
		else
			return mMainActivity.hashCode();
	}

	/**
	 * 获取当前Activity的hashcode
	 *
	 * @return 0 if current activity is null
	 */
	public int getCurrentHashCode() {
		Activity currentActivity = currentActivity();
		return null == currentActivity ? 0 : currentActivity.hashCode();
	}

	/**
	 * 关闭所有对话框
	 */
	public void dismissAllDialog() {
		DialogManager.newInstance().dismissAll();
	}

}
