/*
 * Callback interface that receives the Marker touched by a map click.
 */
package com.allavio.mall.common.widget.map.listener;

import com.amap.api.maps.model.Marker;

public interface OnMarkerOnclickListener {
    void onMarkerClickCallBack(Marker marker);
}
