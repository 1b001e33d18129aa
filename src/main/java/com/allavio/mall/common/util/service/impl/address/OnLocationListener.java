/*
 * Reports one location fix or its failure; on success the caller always passes isFirst as true.
 */
package com.allavio.mall.common.util.service.impl.address;

import com.amap.api.location.AMapLocation;

public interface OnLocationListener {

    /**
     * 定位成功
     */
    void onLocationSuccess(AMapLocation aMapLocation, boolean isFirst);

    /**
     * 定位失败
     */
    void onLocationFail(String errorTxt);
}
