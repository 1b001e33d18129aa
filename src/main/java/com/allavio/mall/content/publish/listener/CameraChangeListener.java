/*
 * Callback, registered on the publish map view, that receives the camera position once a move
 * finishes.
 */
package com.allavio.mall.content.publish.listener;

import com.amap.api.maps.model.CameraPosition;

public interface CameraChangeListener {
    void onCameraChangeFinish(CameraPosition cameraPosition);
}
