/*
 * Map view subclass that only fixes the base map view's default and maximum zoom values; its
 * camera-change hook passes straight through to the base class.
 */
package com.allavio.mall.content.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.amap.api.maps.model.CameraPosition;
import com.allavio.mall.common.widget.map.BaseMapView;

public class CircleMapView extends BaseMapView {
    public CircleMapView(Context context) {
        super(context);
    }

    public CircleMapView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleMapView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Delegates, so whatever the base class does when camera movement ends still runs.
        super.onCameraChangeFinish(cameraPosition);

    }

    @Override
    protected float defaultMaxZoomCoefficient() {
        return 25;
    }

    @Override
    public float defaultZoomCoefficient() {
        return 15;
    }
}
