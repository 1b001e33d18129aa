/*
 * Debug application entry that starts each module application named in mModuleList, then
 * initialises the HttpClient network framework with this application.
 */
package com.allavio.mall.common.debug;

import android.app.Application;
import android.util.Log;

import com.allavio.base.library.android.IApplication;
import com.allavio.network.HttpClient;

public class DebugApplication extends Application {
	private final String[] mModuleList = {"com.allavio.mall.common.android.BaseApplication"};
	private final IApplication[] mApplications = new IApplication[mModuleList.length];
	@Override
	public void onCreate() {
		super.onCreate();
		Log.d("common", "DebugApplication:应用程序创建！");

		// 模块应用程序。
		Object obj = null;
		for(int i = 0; i < mModuleList.length; i ++){
			try {
				// Each class is created by reflection through its no-argument constructor; one
				// that cannot be found or created is logged and skipped, and one that is not an
				// IApplication leaves its slot null.
				obj = Class.forName(mModuleList[i]).newInstance();
				if(obj instanceof  IApplication){
					mApplications[i] = (IApplication)obj;
					mApplications[i] .onCreate(this);
				}
			} catch (ClassNotFoundException | IllegalAccessException | InstantiationException e) {
				e.printStackTrace();
			}
		}

		// 网络框架
		HttpClient.Configure.get().init(this);
	}
}
