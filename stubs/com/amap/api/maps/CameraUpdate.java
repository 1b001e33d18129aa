// Stand-in for the AMap map SDK (com.amap.api.maps): the served 3dmap 8.0.0 lacks the privacy calls the app
// makes and draws with native code; a plain map that keeps its camera and overlays. Only the members this app calls.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

/** A change of the camera: a new centre, a new zoom, or both (null keeps the current one). */
public class CameraUpdate {
    final LatLng target;
    final Float zoom;

    CameraUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    CameraPosition applyTo(CameraPosition position) {
        return new CameraPosition(target != null ? target : position.target, zoom != null ? zoom : position.zoom);
    }
}
