// Stand-in for the AMap map SDK (com.amap.api.maps): the served 3dmap 8.0.0 lacks the privacy calls the app
// makes and draws with native code; a plain map that keeps its camera and overlays. Only the members this app calls.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public class CameraUpdateFactory {
    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(null, zoom);
    }

    public static CameraUpdate changeLatLng(LatLng latLng) {
        return new CameraUpdate(latLng, null);
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(latLng, zoom);
    }
}
