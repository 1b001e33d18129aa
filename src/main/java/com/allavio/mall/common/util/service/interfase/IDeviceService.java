/*
 * Declares screen metrics, status bar height and a device code, plus an init step that takes an
 * Activity.
 */
package com.allavio.mall.common.util.service.interfase;

import android.app.Activity;
import android.content.Context;

public interface IDeviceService {

    void init(Activity activity);

    int getStatusBarHeight(Context context);

    float getScreenScale();

    int getScreenHeight();

    int getScreenWidth();

    String getDeviceCode();

}
