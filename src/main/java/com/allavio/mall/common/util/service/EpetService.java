/*
 * Gives one static access point to the app's service interfaces, so callers see only the interface
 * types. The account, address and circle services come from their getInstance factories, the
 * version service is constructed anew on every call, and the device and activity services come
 * from their own newInstance factories, so callers should not assume two calls return the same
 * object.
 */
package com.allavio.mall.common.util.service;

import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.allavio.mall.common.util.service.impl.activity.ActivityServiceImpl;
import com.allavio.mall.common.util.service.impl.address.AddressServiceImpl;
import com.allavio.mall.common.util.service.impl.circle.CircleServiceImpl;
import com.allavio.mall.common.util.service.impl.device.DeviceServiceImpl;
import com.allavio.mall.common.util.service.impl.version.VersionServiceImpl;
import com.allavio.mall.common.util.service.interfase.IAccountService;
import com.allavio.mall.common.util.service.interfase.IActivityService;
import com.allavio.mall.common.util.service.interfase.IAddressService;
import com.allavio.mall.common.util.service.interfase.ICircleService;
import com.allavio.mall.common.util.service.interfase.IDeviceService;
import com.allavio.mall.common.util.service.interfase.IVersionService;

public class EpetService {
    public static IDeviceService getDeviceService(){
        return DeviceServiceImpl.newInstance();
    }

    public static IVersionService getVersionService(){
        return new VersionServiceImpl();
    }

    /**
     * Returns the lazily created shared account service, the same object on every call.
     */
    public static IAccountService getAccountService(){
        return AccountServiceImpl.getInstance();
    }

    public static IAddressService getAddressService(){
        return AddressServiceImpl.getInstance();
    }

    public static ICircleService getCircleService(){
        return CircleServiceImpl.getInstance();
    }

    public static IActivityService getActivityService(){
        return ActivityServiceImpl.newInstance();
    }

}
