package com.allavio.mall.common.android.event;

import com.amap.api.maps.model.CameraPosition;

/**
 * 地图控件在移动完成后的回调接口
 */
public interface CameraChangeListener {

    /**
     * 接口回调方法，在地图移动停止后
     * @param cameraPosition 地图中心点的经纬度信息
     */
    void onCameraChangeFinish(CameraPosition cameraPosition);

}
