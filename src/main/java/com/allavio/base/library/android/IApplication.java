/*
 * Application lifecycle callbacks, with onCreate also receiving the Application instance.
 */
package com.allavio.base.library.android;

import android.app.Application;

public interface IApplication {

    void onCreate(Application application);

    void onTrimMemory(int level);

    void onTerminate();

    void onLowMemory();

}
