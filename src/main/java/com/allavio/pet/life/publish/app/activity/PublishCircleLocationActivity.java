/*
 * Lets the user pick the location shown on a circle post and hands it back to the caller. The
 * current choice arrives as the "address" extra. initViews then fills the list with a fixed
 * hide-location row, the located city, the current choice and the nearby areas from
 * AddressServiceImpl, skipping any entry whose name matches the current choice. Tapping a row, or
 * picking an address in the search dialog, returns that LocationBean under the same "address" key
 * with RESULT_OK and closes the screen.
 */
package com.allavio.pet.life.publish.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.poisearch.PoiResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.util.service.impl.address.AddressServiceImpl;
import com.allavio.mall.common.util.service.impl.address.LocationBean;
import com.allavio.mall.common.util.service.impl.address.OnLocationAreaListener;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.EpetToast;
import com.allavio.pet.life.R;
import com.allavio.pet.life.publish.app.adapter.PublishCircleLocationAdapter;
import com.allavio.pet.life.publish.widget.SearchAddressDialog;

import java.util.ArrayList;
import java.util.List;

public class PublishCircleLocationActivity extends BaseMallActivity {
    private EpetRecyclerView mRvLocation;
    private PublishCircleLocationAdapter mAdapterLocation;
    private ArrayList<LocationBean> mLocationList = new ArrayList<>();

    private LocationBean mLocationBean = new LocationBean();    //当前已选择的地址

    @Override
    protected void onBeforeCreate(@Nullable Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        // Replaces the empty default with the caller's selection. shouldAdd and the location
        // callback read its type, name and uid, and type -1 turns off both the name filter and the
        // re-adding of the selection.
        mLocationBean = getIntent().getParcelableExtra( "address");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pet_life_activity_piblish_circle_location_layout;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mRvLocation = findViewById(R.id.pet_life_rv_publish_circle_location);
        mRvLocation.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapterLocation = new PublishCircleLocationAdapter(mLocationList);
        mAdapterLocation.setLocationBean(mLocationBean);
        mAdapterLocation.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The row at the tapped position is returned at once, including the "no_show"
                // placeholder.
                setResult(mAdapterLocation.getData().get(position));
            }
        });
        mRvLocation.setAdapter(mAdapterLocation);
        //"不显示位置"
        LocationBean location0 = new LocationBean();
        // Type 0 with uid "no_show" marks this placeholder. The location callback checks the same
        // uid, so a selection equal to it is never added a second time.
        location0.setType(0);
        location0.setUid("no_show");
        location0.setName("不显示位置");
        mAdapterLocation.addData(location0);
        //获取当前定位城市和附近城市
        showLoading();
        AddressServiceImpl.getInstance().getLocationAreaList( new OnLocationAreaListener() {
            @Override
            public void onLocationSuccess(AMapLocation aMapLocation, boolean isError) {
                //显示当前城市
                LocationBean city = new LocationBean();
                city.setType(0);
                city.setUid("current_city");
                city.setName(aMapLocation.getCity());
                // Example: if the selection is named X and the device is located in city X,
                // shouldAdd returns false. The city row is then skipped, and the selection row
                // added next stands in its place.
                if (shouldAdd(city)) {
                    mAdapterLocation.addData(city);
                }
                if (mLocationBean.getType() != -1 && !mLocationBean.getUid().equals("no_show")) {
                    mAdapterLocation.addData(mLocationBean);
                }
            }

            @Override
            public void onAreaSuccess(List<LocationBean> mList) {
                int size = mList.size();
                for (int i = 0; i < size; i++) {
                    LocationBean bean = mList.get(i);
                    if (!shouldAdd(bean)) {
                        continue;
                    }
                    // Rows go straight into mLocationList, the list given to the adapter, so a
                    // single notifyDataSetChanged after the loop draws them all.
                    mLocationList.add(bean);
                }
                mAdapterLocation.notifyDataSetChanged();
                dismissLoading();
            }

            @Override
            public void onLocationFail(String errMsg) {
                EpetToast.getInstance().show(errMsg);
                dismissLoading();
            }

            @Override
            public void onAreaFail(String errMsg) {
                EpetToast.getInstance().show(errMsg);
                dismissLoading();
            }

            @Override
            public void onGetGeoCodeResult(PoiResult poiResult) {}
        });
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }


    /***
     * 搜索周边
     */
    public void showSearchDialog(View view) {
        // The view argument is not read; the bean chosen in the dialog is returned the same way as
        // a tapped row.
        SearchAddressDialog dialog = new SearchAddressDialog(getContext());
        dialog.setOnClickAddressListener( new SearchAddressDialog.OnClickAddressListener() {
            @Override
            public void onClickAddress(LocationBean bean) {
                setResult(bean);
            }
        });
        dialog.show();
    }

    /***
     * 回到地址
     */
    private void setResult(LocationBean bean) {
        // Puts the bean under the "address" key that onBeforeCreate reads, sets RESULT_OK and
        // finishes the screen.
        Intent data = new Intent();
        data.putExtra("address", bean);
        setResult(Activity.RESULT_OK, data);
        super.finish();
    }


    /***
     * 添加判断
     */
    private boolean shouldAdd(LocationBean bean) {
        // When the selection's type is -1, every entry passes. Otherwise an entry is dropped when
        // its name equals the selection's name; this uses equals, so the selection's name must not
        // be null.
        if (mLocationBean.getType() == -1) {
            return true;
        } else {
            return !mLocationBean.getName().equals(bean.getName());
        }
    }
}
