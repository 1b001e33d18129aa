/*
 * Exposes device information through IDeviceService as a lazily created singleton. Screen metrics
 * come from DeviceScreenHelper's static state, so init(Activity) must run before the screen
 * getters unless values were persisted earlier. Status-bar height and the device code come from
 * utility classes.
 */
package com.allavio.mall.common.util.service.impl.device;

import android.app.Activity;
import android.content.Context;

import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.util.service.interfase.IDeviceService;
import com.allavio.util.util.ScreenUtils;
import com.allavio.util.util.system.UUIDUtil;

public class DeviceServiceImpl implements IDeviceService {
    private static volatile DeviceServiceImpl instances = null;
    /**
     * Double-checked locking on the volatile field, so one instance is created even when threads
     * race on first use.
     */
    public static DeviceServiceImpl newInstance(){
        if(instances == null){
            synchronized (DeviceServiceImpl.class) {
                if(instances == null){
                    instances = new DeviceServiceImpl();
                }
            }
        }
        return instances;
    }
    private DeviceServiceImpl(){

    }

    @Override
    public void init(Activity activity) {
        // Reads the window manager from the given Activity, so the Activity must be non-null.
        DeviceScreenHelper.initScreen(activity.getWindowManager());
    }

    @Override
    public int getScreenWidth() {
        return DeviceScreenHelper.getScreenWidth();
    }

    @Override
    public int getScreenHeight() {
        return DeviceScreenHelper.getScreenHeight();
    }

    @Override
    public float getScreenScale() {
        return DeviceScreenHelper.getScreenScale();
    }

    @Override
    public int getStatusBarHeight(Context context) {
        return ScreenUtils.getStatusBarHeight(context);
    }

    @Override
    public String getDeviceCode() {
        // Uses the application context, so callers need not supply one.
        return UUIDUtil.getDeviceId(BaseApplication.getContext());
    }

}
