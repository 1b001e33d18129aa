/*
 * Shows a map for the publish screen that marks the user's location with a custom blue-point icon
 * and reports finished camera moves to an optional listener. Every constructor runs init after the
 * BaseMapView constructor. init configures a location style on the AMap from getAMap and turns the
 * location layer on. The zoom overrides give this map a default of 16 and a maximum of 20.
 */
package com.allavio.mall.content.widget.publish;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.AttributeSet;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.MyLocationStyle;
import com.allavio.mall.common.widget.map.BaseMapView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.publish.listener.CameraChangeListener;

public class PublishMapView extends BaseMapView {
    private MyLocationStyle mMyLocationStyle;
    private CameraChangeListener mCameraChangeListener;

    public PublishMapView(Context context) {
        super(context);
        init(context);
    }

    public PublishMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PublishMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mMyLocationStyle = new MyLocationStyle();
        // LOCATE mode has AMap locate once and move the camera to that position, instead of
        // following the user continuously.
        mMyLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.content_publish_circle_location_blue_point);
        mMyLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
        // Zero stroke width and transparent stroke and fill hide the accuracy circle, so only the
        // icon is drawn.
        mMyLocationStyle.strokeWidth(0);
        mMyLocationStyle.strokeColor(Color.TRANSPARENT);
        mMyLocationStyle.radiusFillColor(Color.TRANSPARENT);
        AMap map = getAMap();
        map.setMyLocationEnabled(true);
        // The style is applied after the location layer is enabled, so it replaces the SDK's
        // default marker.
        map.setMyLocationStyle(mMyLocationStyle);
    }

    @Override
    protected float defaultMaxZoomCoefficient() {
        return 20.0f;
    }

    @Override
    public float defaultZoomCoefficient() {
        return 16.0f;
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // BaseMapView handles the move first, then the final camera position goes to the listener.
        // With no listener set, nothing more happens.
        super.onCameraChangeFinish(cameraPosition);
        if (mCameraChangeListener != null) {
            mCameraChangeListener.onCameraChangeFinish(cameraPosition);
        }
    }

    public void setCameraChangeListener(CameraChangeListener listener) {
        this.mCameraChangeListener = listener;
    }
}
