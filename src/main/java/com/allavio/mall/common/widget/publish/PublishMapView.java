/*
 * Map view used while publishing that turns on the AMap my-location layer as it is built, drawing
 * a blue-dot icon with no accuracy circle. It supplies a default zoom of 16 and a maximum of 20
 * through the base class hooks. When the camera stops moving, the base class handles the event
 * first and the new position is then passed to an optional CameraChangeListener.
 */
package com.allavio.mall.common.widget.publish;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.AttributeSet;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.MyLocationStyle;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.event.CameraChangeListener;
import com.allavio.mall.common.widget.map.BaseMapView;

/**
 * 发布中的地图
 **/
public class PublishMapView extends BaseMapView  {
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
        mMyLocationStyle.myLocationType(1);
        final Bitmap bitmap = BitmapFactory.decodeResource(getResources() , R.drawable.common_location_blue_point);
        // The icon bitmap is decoded from the drawable resource once for each view, during
        // construction.
        mMyLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
        // A stroke width of zero together with a transparent stroke and fill hides the accuracy
        // circle and leaves only the icon.
        mMyLocationStyle.strokeWidth(0);
        mMyLocationStyle.strokeColor(Color.TRANSPARENT);
        mMyLocationStyle.radiusFillColor(Color.TRANSPARENT);
        AMap amap = getAMap();
        // Every constructor calls init after super, so each instance enables the location layer
        // and applies this style.
        amap.setMyLocationEnabled(true);
        amap.setMyLocationStyle(mMyLocationStyle);
    }

    @Override
    protected float defaultMaxZoomCoefficient() {
        return 20;
    }

    @Override
    public float defaultZoomCoefficient() {
        return 16;
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // The base handling always runs first, and forwarding is skipped when no listener has been
        // set.
        super.onCameraChangeFinish(cameraPosition);
        if(null != mCameraChangeListener) {
            mCameraChangeListener.onCameraChangeFinish(cameraPosition);
        }
    }

    public void setCameraChangeListener(CameraChangeListener cameraChangeListener){
        mCameraChangeListener = cameraChangeListener;
    }



}
