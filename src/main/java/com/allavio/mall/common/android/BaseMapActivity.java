/*
 * Base activity that hosts a map view and drives one location lookup. initViews has the subclass
 * build mMapView, checks the fine-location permission and wraps the map in a location listener. If
 * the permission was already held and the subclass allows it, it then starts locating with a
 * loading dialog shown. The location callbacks hide that dialog, and on success move the map's
 * current point to the reported coordinates. The map view's save, resume, pause and destroy calls
 * follow the activity's own lifecycle, so initMapView must assign mMapView before any of them run.
 */
package com.allavio.mall.common.android;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.allavio.mall.common.R;
import com.allavio.mall.common.listener.imple.OnLocationListenerImple;
import com.allavio.mall.common.util.service.impl.address.AddressServiceImpl;
import com.allavio.mall.common.widget.dialog.ApplyPermissionTipsDialog;
import com.allavio.mall.common.widget.map.BaseMapView;

import java.util.List;

public abstract class BaseMapActivity extends BaseMallActivity implements OnLocationListenerImple.OnLocationListener {

    protected BaseMapView mMapView;
    protected OnLocationListenerImple mLocationListener;

    /**
     * Holds the permission state as checked in initViews; nothing in this class updates it when
     * the user grants the permission later.
     */
    protected boolean mHasPermission;

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // initMapView must run first because the listener built two lines below receives mMapView.
        initMapView();
        checkPermissions();
        mLocationListener = new OnLocationListenerImple(mMapView, this, isInitMoveCamera());
        // Without permission at start-up, no location is requested here; a later grant does not
        // start it automatically.
        if (mHasPermission && isDefaultStartLocation()) {
            startLocation();
        }
    }

    protected void startLocation() {
        // The loading dialog shown here is dismissed by onLocationComplete or onLocationFail.
        showLoading();
        AddressServiceImpl.getInstance().startLocation(mLocationListener);
    }

    protected boolean isDefaultStartLocation() {
        return true;
    }

    protected abstract void initMapView();

    protected boolean isInitMoveCamera() {
        return true;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    protected void checkPermissions() {
        mHasPermission = hasPermissions(this, "android.permission.ACCESS_FINE_LOCATION");
        if (!mHasPermission) {
            new ApplyPermissionTipsDialog.Builder()
                    .setTipsTopIcon(R.drawable.common_apply_permission_location_icon)
                    .setTipsContent("开启定位服务，才能使用地图功能哦~")
                    .setEnterText("立刻开启")
                    .setCancelText("暂时不了")
                    .setActionButtonListener(new ApplyPermissionTipsDialog.ActionButtonListener() {
                        @Override
                        public void enterOnclick() {
                            // Request code 2084 marks this location request in the permission
                            // callbacks.
                            BaseMapActivity.this.applyPermission("开启定位服务，才能使用地图功能哦~", 2084, "android.permission.ACCESS_FINE_LOCATION");
                        }

                        @Override
                        public void cancelOnclick() {
                            // Declining the tip closes the whole activity, since the map depends
                            // on location.
                            BaseMapActivity.this.finish();
                        }
                    })
                    .builder(getContext()).show();
        }
    }

    @Override
    public void onLocationComplete(AMapLocation location) {
        dismissLoading();
        // Builds the point from the reported latitude and longitude and hands it to the map view
        // as the current position.
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        mMapView.setCurrentLatLng(latLng);
    }

    @Override
    public void onLocationFail() {
        dismissLoading();
    }


    @Override
    public void onPermissionsComplete(int requestCode, boolean isAllGranted, List<String> grantedPermissions, List<String> deniedPermissions) {
        super.onPermissionsComplete(requestCode, isAllGranted, grantedPermissions, deniedPermissions);

    }

    @Override
    public void onRationaleAccepted(int requestCode) {
        super.onRationaleAccepted(requestCode);
        // Once the rationale is accepted, the user is sent to the system permission settings.
        jumpSettingPermission();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }
}
