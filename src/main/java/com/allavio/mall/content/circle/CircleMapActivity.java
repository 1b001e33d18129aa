/*
 * Shows a place passed in the "lat", "lng" and "address" extras on a map and offers navigation to
 * it. When onLocationComplete delivers the user's location, the activity stores that address,
 * animates the camera to the target, and only after the animation finishes adds two markers. After
 * a further 300 ms it opens the info window of the second marker through a main-looper handler.
 * The info window, built by this class as the map's adapter, shows the address and a navigation
 * button. That button prefers Gaode, falls back to Baidu, and otherwise shows a toast. onDestroy
 * removes the pending runnable.
 */
package com.allavio.mall.content.circle;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.allavio.mall.common.android.BaseMapActivity;
import com.allavio.mall.common.util.MapNaviUtils;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.EpetToast;
import com.allavio.mall.content.R;

public class CircleMapActivity extends BaseMapActivity implements AMap.InfoWindowAdapter {
    /**
     * The user's address from the location result; it is used as the start name when navigation
     * opens.
     */
    private String mCurrentAddress;
    /**
     * Set only once the camera animation finishes; the navigation button and MyRunnable both read
     * it.
     */
    private Marker mMarker;

    /**
     * Posts to the main looper; cleared together with the runnable in onDestroy.
     */
    private Handler myHandler;
    private CircleMapActivity.MyRunnable mMyRunnable;
    @Override
    protected int getLayoutId() {
        return R.layout.content_activity_circle_map_layout;
    }

    @Override
    protected void initMapView() {
        mMapView = findViewById(R.id.circle_map);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        myHandler = new Handler(Looper.getMainLooper());

        mMyRunnable = new MyRunnable();

        mMapView.onCreate(savedInstanceState);
        // Info windows for markers on this map come from getInfoWindow below.
        mMapView.getAMap().setInfoWindowAdapter(this);

        // Returning false does not consume the click, so the map's default marker handling still
        // runs.
        mMapView.getAMap().setOnMarkerClickListener(marker -> {
            return false;
        });
    }

    @Override
    public void onLocationComplete(AMapLocation result) {
        super.onLocationComplete(result);
        // Stored before showLocationInfo so that it is available when the navigation button is
        // pressed.
        mCurrentAddress = result.getAddress();
        showLocationInfo();
    }

    private void showLocationInfo() {
        Intent intent = getIntent();
        String lat = intent.getStringExtra("lat");
        String lng = intent.getStringExtra("lng");
        String address = intent.getStringExtra("address");
        // Both coordinates are needed, or nothing is shown; a non-numeric value makes
        // Double.parseDouble throw NumberFormatException.
        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
            LatLng latLng = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));

            mMapView.moveCameraAnimate(latLng, new AMap.CancelableCallback() {
                @Override
                public void onFinish() {

                    // Markers are added only on finish; onCancel is empty, so an interrupted
                    // animation leaves the map without markers.
                    mMapView.addMarker(latLng, R.drawable.common_location_blue_point);
                    // Only this second marker is kept. Its title, the "address" extra, is shown in
                    // the info window and passed as the navigation destination name.
                    mMarker = mMapView.addMarker(latLng, R.drawable.content_publish_circle_location_marker, 0.5f, 1.0f);
                    mMarker.setTitle(address);

                    // The info window opens 300 ms after the markers are added.
                    myHandler.postDelayed(mMyRunnable, 300);
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // A new view is inflated on every call; its button reads mMarker, not the marker argument.
        View infoWindow = getLayoutInflater().inflate(R.layout.content_view_circle_map_mark_window_layout, null);

        EpetTextView address = infoWindow.findViewById(R.id.address);

        EpetImageView naviBtn = infoWindow.findViewById(R.id.navi_btn);
        naviBtn.setOnClickListener(v -> {
            // The route runs from the map's current position to mMarker's position.
            LatLng currentLatLng = mMapView.getCurrentLatLng();
            LatLng markerLatLng = mMarker.getPosition();
            if (MapNaviUtils.isGdMapInstalled()) {
                MapNaviUtils.openGaoDeNavi(this, currentLatLng.latitude, currentLatLng.longitude, mCurrentAddress, markerLatLng.latitude, markerLatLng.longitude, mMarker.getTitle());
            } else if (MapNaviUtils.isBaiduMapInstalled()) {
                MapNaviUtils.openBaiDuNavi(this, currentLatLng.latitude, currentLatLng.longitude, mCurrentAddress, markerLatLng.latitude, markerLatLng.longitude, mMarker.getTitle());
            } else {
                EpetToast.getInstance().show("请先安装高德或者百度地图");
            }
        });

        address.setText(marker.getTitle());
        return infoWindow;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Returns no content view because the whole window is supplied by getInfoWindow.
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the callback stops a pending showInfoWindow from running after the activity is
        // destroyed.
        myHandler.removeCallbacks(mMyRunnable);
        mMyRunnable = null;
        myHandler = null;
    }

    /**
     * Opens the info window of the kept marker; as an inner class it holds a reference to the
     * activity.
     */
    private class MyRunnable implements Runnable{
        @Override
        public void run() {
            mMarker.showInfoWindow();
        }
    }

    @Override
    public boolean isEnableImmerseStatusBar() {
        return true;
    }

    @Override public boolean isUseCommonStyle() {
        return false;
    }
}
