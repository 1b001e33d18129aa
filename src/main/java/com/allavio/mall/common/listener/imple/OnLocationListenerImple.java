/*
 * Applies location results to a BaseMapView. The first successful fix sets the map's current
 * position, moves the camera there at the map's default zoom if asked to, and is then passed to an
 * optional OnLocationListener. Later fixes are ignored, while every failure is forwarded.
 */
package com.allavio.mall.common.listener.imple;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.allavio.mall.common.widget.map.BaseMapView;

public class OnLocationListenerImple implements com.allavio.mall.common.util.service.impl.address.OnLocationListener {
    /**
     * Set on the first success so that repeated fixes neither re-center the map nor notify again;
     * nothing here ever resets it.
     */
    private boolean isLocationSuccess = false;
    private BaseMapView mBaseMapView;
    private OnLocationListener mOnLocationListener;
    private boolean isMoveCamera;

    public interface OnLocationListener{
        void onLocationComplete(AMapLocation aMapLocation);
        void onLocationFail();
    }

    public OnLocationListenerImple(BaseMapView baseMapView, OnLocationListener onLocationListener,boolean isMoveCamera) {
        this.mBaseMapView = baseMapView;
        this.mOnLocationListener = onLocationListener;
        this.isMoveCamera = isMoveCamera;
    }

    @Override
    public void onLocationSuccess(AMapLocation aMapLocation, boolean isAutoStop) {
        if(!isLocationSuccess) {
            isLocationSuccess = true;
            LatLng currentLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            mBaseMapView.setCurrentLatLng(currentLatLng);
            if(isMoveCamera) {
                mBaseMapView.moveCamera(currentLatLng, mBaseMapView.defaultZoomCoefficient());
            }

            // The listener may be null; the map has already been updated before this check.
            if (mOnLocationListener == null) {
               return;
            }
            mOnLocationListener.onLocationComplete(aMapLocation);
        }
    }

    @Override
    public void onLocationFail(String errorInfo) {
        if (mOnLocationListener == null) {
            return;
        }
        mOnLocationListener.onLocationFail();
    }
}
