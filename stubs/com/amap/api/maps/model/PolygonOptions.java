// Stand-in for the AMap map SDK (com.amap.api.maps): the served 3dmap 8.0.0 lacks the privacy calls the app
// makes and draws with native code; a plain map that keeps its camera and overlays. Only the members this app calls.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public class PolygonOptions {
    final List<LatLng> points = new ArrayList<>();
    float strokeWidth;
    int strokeColor;
    int fillColor;
    float zIndex;
    AMapPara.LineJoinType lineJoinType;

    public PolygonOptions addAll(Iterable<LatLng> points) {
        for (LatLng point : points) {
            this.points.add(point);
        }
        return this;
    }

    public PolygonOptions strokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    public PolygonOptions strokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }

    public PolygonOptions fillColor(int fillColor) {
        this.fillColor = fillColor;
        return this;
    }

    public PolygonOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public PolygonOptions lineJoinType(AMapPara.LineJoinType lineJoinType) {
        this.lineJoinType = lineJoinType;
        return this;
    }
}
