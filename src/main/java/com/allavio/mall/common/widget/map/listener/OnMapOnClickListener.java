/*
 * Callback interface that receives the LatLng of a map click.
 */
package com.allavio.mall.common.widget.map.listener;

import com.amap.api.maps.model.LatLng;

public interface OnMapOnClickListener {
    void onMapClickCallBack(LatLng latLng);
}
