/*
 * Receives the coordinate of the first geocoding match for an address; nothing is called when
 * there is no match.
 */
package com.allavio.mall.common.util.service.impl.address;

import com.amap.api.maps.model.LatLng;

public interface MyOnGeocodeSearchListener {
    void onGeocodeSearched(LatLng latLng);
}
