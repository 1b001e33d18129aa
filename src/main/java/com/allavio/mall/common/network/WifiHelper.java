/*
 * Lazily creates one shared WifiHelper bound to the application context. Double-checked locking on
 * a volatile field makes concurrent first calls through getInstance return the same instance.
 */
package com.allavio.mall.common.network;

import com.allavio.mall.common.android.BaseApplication;
import com.milavia.wifi.module.BaseWifiUtils;

public class WifiHelper extends BaseWifiUtils {

    private static volatile WifiHelper INSTANCE = null;

    public WifiHelper() {
        super(BaseApplication.getContext());
    }

    public static WifiHelper getInstance() {
        if (INSTANCE == null) {
            synchronized (WifiHelper.class) {
                //加锁后再次判断，避免多个线程重复创建实例
                if (INSTANCE == null) {
                    INSTANCE = new WifiHelper();
                }
            }
        }
        return INSTANCE;
    }

}
