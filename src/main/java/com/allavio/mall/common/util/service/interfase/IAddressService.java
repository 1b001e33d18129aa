/*
 * Declares location services: a cached location, starting location updates, geocoding a city,
 * keyword search and area lists. Asynchronous results arrive through the listener passed in, not
 * as return values.
 */
package com.allavio.mall.common.util.service.interfase;

import com.allavio.mall.common.util.service.impl.address.MyOnGeocodeSearchListener;
import com.allavio.mall.common.util.service.impl.address.OnLocationAreaListener;
import com.allavio.mall.common.util.service.impl.address.OnLocationListener;
import com.allavio.mall.common.util.service.impl.address.OnSearchListener;

public interface IAddressService {

    /**
     * 缓存位置
     */
    String[] getCacheLocation();

    /**
     * 定位监听
     */
    void startLocation(OnLocationListener onLocationListener);

    /**
     * 地址转坐标
     */
    void getFromLocationNameAsyn(String city, MyOnGeocodeSearchListener onGeocodeSearchListener);

    /**
     * Search results for the keyword are delivered to onSearchListener.
     */
    void getSearchList(String keyword, OnSearchListener onSearchListener);

    void getLocationAreaList(OnLocationAreaListener onLocationAreaListener);

    /**
     * 获取存储的当前城市
     */
    String getCurrentCity();

    /**
     * 地址是否失效
     *
     * @return
     */
    boolean isOverTime();

    void onDestroy();

}
