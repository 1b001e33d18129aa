/*
 * Lets the user pick a location for a post from a map and a list of nearby places, with the map
 * view's lifecycle forwarded from the activity's own callbacks. Once location permission is held,
 * a one-shot location fix centres the map and starts a nearby-place search at the map's current
 * point. Each time the camera stops moving, the list is cleared and searched again from page 0,
 * and scrolling near the end asks for the next page. A tapped row is copied into the selection
 * object that both the adapter and the confirm button read. Confirming, or choosing in the search
 * dialog, returns the place under the "address" extra.
 */
package com.allavio.mall.content.publish;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.poisearch.PoiResult;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.listener.imple.OnLocationListenerImple;
import com.allavio.mall.common.util.service.impl.address.AddressServiceImpl;
import com.allavio.mall.common.util.service.impl.address.LocationBean;
import com.allavio.mall.common.util.service.impl.address.OnLocationAreaListener;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.EpetToast;
import com.allavio.mall.common.widget.dialog.ApplyPermissionTipsDialog;
import com.allavio.mall.content.R;
import com.allavio.mall.content.publish.adapter.PublishLocationAdapter;
import com.allavio.mall.content.publish.listener.CameraChangeListener;
import com.allavio.mall.content.widget.publish.PublishMapView;
import com.allavio.mall.content.widget.publish.SearchAddressDialog;
import com.allavio.widget.recyclerview.LoadMoreEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 功    能：发布页的选择位置
 */
public class PublishLocationActivity extends BaseMallActivity implements OnLocationListenerImple.OnLocationListener, OnLocationAreaListener, CameraChangeListener, LoadMoreEvent.OnPreLoadMoreListener {

    private EpetRecyclerView mRvLocation;
    private PublishMapView mMapView;
    private EpetTextView mAddress, mEnterBtn;

    /**
     * Backed by mLocationList, so the adapter and this field share one list.
     */
    private PublishLocationAdapter mAdapterLocation;
    private ArrayList<LocationBean> mLocationList = new ArrayList<>();

    /**
     * Written by startOnceLocation and read in onResume to notice a permission granted while the
     * user was away.
     */
    private boolean mHasPermission;  // 是否有location 权限
    /**
     * Zero-based page of the nearby-place search. It is reset to 0 on each camera stop and raised
     * by one per load-more, so page 0 replaces the list and later pages append.
     */
    private int mPoiPage;

    /**
     * Replaced in onBeforeCreate by the "address" extra when one is passed. That is the same key
     * setResult writes back.
     */
    private LocationBean mLocationBean = new LocationBean();
    /**
     * Its has-more and pre-load flags are switched back on by every successful search reply.
     */
    private LoadMoreEvent mLoadMoreEvent;

    @Override
    protected int getLayoutId() {
        return R.layout.content_activity_piblish_location_layout;
    }

    @Override
    protected void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        LocationBean address = getIntent().getParcelableExtra("address");
        if (address != null) {
            mLocationBean = address;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
        // mHasPermission is false only when startOnceLocation last found the permission missing,
        // so a grant made elsewhere reloads once here, and an ordinary resume does not reload.
        if (!mHasPermission && hasPermissions(PublishLocationActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            // 从设置页面返回后，申请到权限
            initData();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mRvLocation = findViewById(R.id.content_publish_circle_location_list);
        mMapView = findViewById(R.id.content_publish_circle_location_map);
        mAddress = findViewById(R.id.content_publish_circle_location_address);
        mEnterBtn = findViewById(R.id.content_publish_circle_location_enter_btn);
        // The saved state is handed to the map here so it can restore itself; the other lifecycle
        // overrides forward the remaining calls.
        mMapView.onCreate(savedInstanceState);

        mRvLocation.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapterLocation = new PublishLocationAdapter(mLocationList);
        // The adapter gets the same object as mLocationBean. The check mark therefore starts on
        // the passed-in address, and row taps, which copy into this object, change what the
        // confirm button returns.
        mAdapterLocation.setLocationBean(mLocationBean);
        mRvLocation.setAdapter(mAdapterLocation);

        // Both calls need the adapter and map view set up above.
        initData();
        initEvent();
    }

    private void initEvent() {
        // Copies the tapped row's fields into the selection object instead of swapping the
        // reference, so the object shared with mLocationBean stays the one being returned. The
        // full refresh moves the check mark.
        mAdapterLocation.setOnItemClickListener((adapter, view, position) -> {
            LocationBean item = mAdapterLocation.getLocationBean();
            if (item == null) {
                item = new LocationBean();
                mAdapterLocation.setLocationBean(item);
            }

            item.cloneBean(mAdapterLocation.getItem(position));
            mAdapterLocation.notifyDataSetChanged();
        });

        mMapView.setCameraChangeListener(this);
        // This activity is the pre-load listener, so reaching the end of the list calls
        // loadMoreData.
        mLoadMoreEvent = new LoadMoreEvent(this);
        mRvLocation.addOnScrollListener(mLoadMoreEvent);

        mEnterBtn.setOnClickListener(v -> {
            // Returns whatever the shared selection holds, which is the passed-in address until a
            // row is tapped.
            setResult(mLocationBean);
        });
    }

    private void initData() {
        // The no_show entry is added first so it is listed before any search results arrive.
        mAdapterLocation.addData(initNotShowItem());
        startOnceLocation();
    }

    /**
     * Builds the pseudo-row with uid no_show that lets the user choose to show no location.
     */
    private LocationBean initNotShowItem() {
        LocationBean locationBean = new LocationBean();
        locationBean.setUid("no_show");
        locationBean.setName("不显示位置");
        return locationBean;
    }

    private void startOnceLocation() {
        // 先判断是否申请了权限
        mHasPermission = hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION);
        // Confirm requests the permission and cancel closes the picker; the request's outcome
        // comes back through onPermissionsComplete.
        if (!mHasPermission) {
            new ApplyPermissionTipsDialog.Builder()
                    .setTipsTopIcon(com.allavio.mall.common.R.drawable.common_apply_permission_location_icon)
                    .setTipsContent("开启定位服务，才能使用地图功能哦~")
                    .setEnterText("立刻开启")
                    .setCancelText("暂时不了")
                    .setActionButtonListener(new ApplyPermissionTipsDialog.ActionButtonListener() {
                        @Override
                        public void enterOnclick() {
                            applyPermission("开启定位服务，才能使用地图功能哦~", 2084, Manifest.permission.ACCESS_FINE_LOCATION);
                        }

                        @Override
                        public void cancelOnclick() {
                            finish();
                        }
                    })
                    .builder(getContext())
                    .show();
        } else {
            // 获取到权限
            // 先定位到当前所在位置
            AddressServiceImpl.getInstance().startLocation(new OnLocationListenerImple(mMapView, this, true));
        }
    }

    @Override
    public void onLocationFail() {}

    @Override
    public void onLocationComplete(AMapLocation location) {
        mAddress.setText(location.getCity());
        // The search uses the map's current point rather than the fix itself, at the page mPoiPage
        // holds, which is 0 on the first load.
        searchPoiArea(mMapView.getCurrentLatLng());
    }

    @Override
    public void onGetGeoCodeResult(PoiResult result) {
    }

    /**
     * 根据经纬度搜索附近的位置信息
     *
     * @param latLng 经纬度
     */
    private void searchPoiArea(LatLng latLng) {
        // The permission is checked again because camera moves and load-more also search; without
        // it no request is made and the list stays as it is.
        boolean hasPermissions = hasPermissions(PublishLocationActivity.this, Manifest.permission.ACCESS_FINE_LOCATION);
        if (hasPermissions) {
            AddressServiceImpl.getInstance().getLocationAreaList(latLng, mPoiPage, this);
        }
    }


    @Override
    public void loadMoreData() {
        // Example: after page 0 is shown, the first load-more asks for page 1, which onAreaSuccess
        // appends.
        mPoiPage++;
        searchPoiArea(mMapView.getCurrentLatLng());
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Page and list are reset before the new search, so onAreaSuccess treats the reply as a
        // first page.
        mPoiPage = 0;
        mAdapterLocation.getData().clear();
        mAdapterLocation.notifyDataSetChanged();
        searchPoiArea(cameraPosition.target);
    }


    @Override
    public void onLocationSuccess(AMapLocation location, boolean isAdd) {
        LocationBean locationBean = new LocationBean();
        locationBean.setUid("current_city");
        locationBean.setName(location.getCity());

        // The place passed in is added to the list unless it is the no_show entry or has type -1.
        if (mLocationBean.getType() != -1 && !"no_show".equals(mLocationBean.getUid())) {
            mAdapterLocation.addData(mLocationBean);
        }
    }

    @Override
    public void onLocationFail(String msg) {
        EpetToast.getInstance().show(msg);
        dismissLoading();
    }

    @Override
    public void onAreaFail(String msg) {
        EpetToast.getInstance().show(msg);
        dismissLoading();
    }

    @Override
    public void onAreaSuccess(List<LocationBean> idList) {
        // Load-more is re-armed on every reply; an empty or null reply then leaves the list
        // unchanged.
        mLoadMoreEvent.setHasMoreData(true);
        mLoadMoreEvent.setCanPreLoadMore(true);
        if (idList == null || idList.isEmpty()) {
            return;
        }

        // A first page replaces the list and puts no_show back at the top, because
        // onCameraChangeFinish cleared it.
        if (mPoiPage == 0) {
            mAdapterLocation.setNewData(idList);
            mAdapterLocation.addData(0,initNotShowItem());
        } else {
            mAdapterLocation.addData(idList);
        }
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }

    /**
     * 搜索位置信息
     *
     * @param view
     */
    public void showSearchDialog(View view) {
        SearchAddressDialog searchDialog = new SearchAddressDialog(getContext());
        // Picking an address in the search dialog returns it at once and closes the picker,
        // bypassing the list selection.
        searchDialog.setOnClickAddressListener(this::setResult);
        searchDialog.show();
    }


    @Override
    public void onPermissionsComplete(int requestCode, boolean isAllGranted, List<String> successPermissionList, List<String> errorPermissionList) {
        super.onPermissionsComplete(requestCode, isAllGranted, successPermissionList, errorPermissionList);
        // Grant loads the data. A permanent denial opens the settings page, where onResume picks
        // up a later grant. Any other denial closes the picker.
        if (isAllGranted) {

            initData();
        } else {
            if (somePermissionPermanentlyDenied(errorPermissionList)) {
                jumpSettingPermission();
            } else {
                finish();
            }
        }

    }

    @Override
    public void onRationaleAccepted(int requestCode) {
        super.onRationaleAccepted(requestCode);
        jumpSettingPermission();
    }

    /**
     * Puts the place under the same "address" key that onBeforeCreate reads, then ends the
     * activity with RESULT_OK.
     */
    private void setResult(LocationBean item) {
        Intent intent = new Intent();
        intent.putExtra("address", item);
        setResult(Activity.RESULT_OK, intent);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }
}
