/*
 * Callbacks for the chained locate-then-search flow: the fix's success or failure first, then the
 * raw POI result, and then either the converted entries or a failure message.
 */
package com.allavio.mall.common.util.service.impl.address;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.poisearch.PoiResult;

import java.util.List;

/**
 * 定位区域回调接口
 */
public interface OnLocationAreaListener {

    /**
     * 定位成功
     */
    void onLocationSuccess(AMapLocation aMapLocation, boolean isFirst);

    /**
     * 定位失败
     */
    void onLocationFail(String errorTxt);

    /**
     * 定位区域地点成功
     */
    void onAreaSuccess(List<LocationBean> list);

    /**
     * 定位区域失败
     */
    void onAreaFail(String errorTxt);

    void onGetGeoCodeResult(PoiResult geoCodeResult);

}
