// Stand-in for the AMap map SDK (com.amap.api.maps): the served 3dmap 8.0.0 lacks the privacy calls the app
// makes and draws with native code; a plain map that keeps its camera and overlays. Only the members this app calls.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

/** An image drawn on the map; a copy, so the caller may recycle its bitmap. */
public class BitmapDescriptor {
    final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
