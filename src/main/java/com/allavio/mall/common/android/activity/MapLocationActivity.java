/*
 * Lets the user pick a location. A list of nearby points of interest is shown for the map's
 * current centre; tapping an item selects it, and confirming or choosing from the search dialog
 * returns a LocationBean as the "address" extra with RESULT_OK. An incoming "address" extra, when
 * "is_no_show" is empty, becomes the preselected location and adds a "no_show" item at the top of
 * the list. Moving the camera resets paging to page 0 and reloads. Scrolling to the end requests
 * the next page. Results replace the list on page 0 and are appended otherwise.
 */
package com.allavio.mall.common.android.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.poisearch.PoiResult;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.BaseMapActivity;
import com.allavio.mall.common.android.adapter.PublishLocationAdapter;
import com.allavio.mall.common.android.event.CameraChangeListener;
import com.allavio.mall.common.util.service.impl.address.AddressServiceImpl;
import com.allavio.mall.common.util.service.impl.address.LocationBean;
import com.allavio.mall.common.util.service.impl.address.OnLocationAreaListener;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.EpetToast;
import com.allavio.mall.common.widget.publish.PublishMapView;
import com.allavio.mall.common.widget.publish.SearchAddressDialog;
import com.allavio.widget.recyclerview.LoadMoreEvent;

import java.util.ArrayList;
import java.util.List;

public class MapLocationActivity extends BaseMapActivity implements OnLocationAreaListener, CameraChangeListener, LoadMoreEvent.OnPreLoadMoreListener {

    private PublishMapView mPublishMapView;
    private EpetRecyclerView mRvLocation;
    private PublishLocationAdapter mAdapterLocation;
    private ArrayList<LocationBean> mLocationList = new ArrayList<>();
    /**
     * Starts as an empty bean and is handed to the adapter as its selection in initViews. The
     * confirm button returns this object.
     */
    private LocationBean mLocationBean = new LocationBean();
    /**
     * Page index for the area search: reset to 0 when the camera stops and incremented by each
     * load-more.
     */
    private int mPoiPage;
    private EpetTextView mAddress;
    private EpetTextView mEnterBtn;
    private LoadMoreEvent mLoadMoreEvent;
    /**
     * True only when an "address" extra was passed and "is_no_show" is empty; it controls whether
     * the "no_show" item is listed.
     */
    private boolean isShowNoShowLocation = false;

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_piblish_location_layout;
    }

    @Override
    protected void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        Intent intent = getIntent();
        LocationBean locationBean = intent.getParcelableExtra("address");
        String noShow = intent.getStringExtra("is_no_show");
        if (locationBean != null && TextUtils.isEmpty(noShow)) {
            isShowNoShowLocation = true;
            mLocationBean = locationBean;
        }
    }

    @Override
    protected void initMapView() {
        mMapView = findViewById(R.id.common_publish_circle_location_map);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mPublishMapView = (PublishMapView) mMapView;
        mRvLocation = findViewById(R.id.common_publish_circle_location_list);
        mAddress = findViewById(R.id.common_publish_circle_location_address);
        mEnterBtn = findViewById(R.id.common_publish_circle_location_enter_btn);
        // The map view receives onCreate with the saved state before it is used.
        mMapView.onCreate(savedInstanceState);
        mRvLocation.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapterLocation = new PublishLocationAdapter(mLocationList);
        mAdapterLocation.setLocationBean(mLocationBean);
        mRvLocation.setAdapter(mAdapterLocation);
        // On this path it only adds the "no_show" item when isShowNoShowLocation is set.
        initData(false);
        initEvent();
    }

    private void initEvent() {
        mAdapterLocation.setOnItemClickListener((adapter, view, position) -> {
            LocationBean locationBean = mAdapterLocation.getLocationBean();
            // If the adapter holds no selection bean, a fresh one is created and given to it
            // before the tapped item is copied in.
            if (locationBean == null) {
                locationBean = new LocationBean();
                mAdapterLocation.setLocationBean(locationBean);
            }
            LocationBean checkedBean = mAdapterLocation.getItem(position);
            // The tapped item's fields are copied into the existing selection bean rather than
            // replacing the reference, so other holders of that bean see the change.
            locationBean.cloneBean(checkedBean);

            mAdapterLocation.notifyDataSetChanged();
        });

        mPublishMapView.setCameraChangeListener(this);
        mRvLocation.addOnScrollListener(mLoadMoreEvent = new LoadMoreEvent(this));

        // Confirm returns mLocationBean as the result and finishes.
        mEnterBtn.setOnClickListener(v -> setResult(mLocationBean));
    }

    private void initData(boolean isCache) {
        if (isShowNoShowLocation) {
            mAdapterLocation.addData(initNotShowItem());
        }
    }

    /**
     * 初始化不显示位置数据
     */
    private LocationBean initNotShowItem() {
        LocationBean bean = new LocationBean();
        bean.setUid("no_show");
        bean.setName("不显示位置");
        return bean;
    }

    @Override
    public void onLocationComplete(AMapLocation location) {
        super.onLocationComplete(location);
        mAddress.setText(location.getCity());
        // After locating, the city is shown and the area search runs for the map's current centre,
        // starting at the current mPoiPage.
        searchPoiArea(mMapView.getCurrentLatLng());
    }

    private void searchPoiArea(LatLng latLng) {
        // Without fine location permission no search is made, so no results or failures arrive
        // from this call.
        if (hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            AddressServiceImpl.getInstance().getLocationAreaList(latLng, mPoiPage, this);
        }
    }

    @Override
    public void loadMoreData() {
        // Requests the next page at the same centre; for example, after two load-mores the request
        // asks for page 2.
        mPoiPage++;
        searchPoiArea(mMapView.getCurrentLatLng());
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Paging restarts at 0 and the old list is cleared at once, so results for the new centre
        // replace it.
        mPoiPage = 0;
        mAdapterLocation.getData().clear();
        mAdapterLocation.notifyDataSetChanged();
        searchPoiArea(cameraPosition.target);
    }

    @Override
    public void onLocationSuccess(AMapLocation mapLocation, boolean isFinish) {
        LocationBean bean = new LocationBean();
        bean.setUid("current_city");
        bean.setName(mapLocation.getCity());
        // The preset location is appended as a copy unless its type is -1 or it is the "no_show"
        // item.
        if (mLocationBean.getType() != -1 && !"no_show".equals(mLocationBean.getUid())) {
            LocationBean item = new LocationBean();
            item.cloneBean(mLocationBean);
            mAdapterLocation.addData(item);
        }
    }

    @Override
    public void onAreaSuccess(List<LocationBean> list) {
        // Every success marks that more data may exist and releases the load-more guard. An empty
        // or null list leaves the adapter unchanged.
        mLoadMoreEvent.setHasMoreData(true);
        mLoadMoreEvent.loadDataComplete();
        if (list == null || list.isEmpty()) return;
        // Page 0 replaces the whole list, so the "no_show" item is inserted again at index 0.
        // Later pages are appended.
        if (mPoiPage == 0) {
            mAdapterLocation.setNewData(list);
            if (isShowNoShowLocation) {
                mAdapterLocation.addData(0, initNotShowItem());
            }
        } else {
            mAdapterLocation.addData(list);
        }
    }

    @Override
    public void onGetGeoCodeResult(PoiResult result) {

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
        // The load-more guard is released on failure too, so another page can be requested.
        mLoadMoreEvent.loadDataComplete();
    }

    /**
     * An address chosen in the search dialog is returned straight away, just as the confirm button
     * does.
     */
    public void showSearchDialog(View view) {
        SearchAddressDialog dialog = new SearchAddressDialog(getContext());
        dialog.setOnClickAddressListener(this::setResult);
        dialog.show();
    }

    /**
     * Packs the bean as "address", sets RESULT_OK and closes the screen.
     */
    private void setResult(LocationBean locationBean) {
        Intent intent = new Intent();
        intent.putExtra("address", locationBean);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }
}
