/*
 * Shows shops as markers on a map, with a row of filter spinners above it, and gets its data from
 * ShopListPresenter. On creation, intent extras become presenter params, and the filters are
 * requested. handlerFilter builds one spinner per filter, and for the place filter it calls
 * cityChoose right away, which stores the city param, requests markers and moves the camera. Any
 * later city or option choice also stores its value as a param and requests markers again.
 * handlerMapShopList then replaces the old markers with the new ones. The map stays invisible
 * until the first location fix, and tapping a shop marker opens that shop's target.
 */
package com.allavio.bone.shop.shoplist.map;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.allavio.bone.shop.R;
import com.allavio.bone.shop.dialog.ChooseCityDialog;
import com.allavio.bone.shop.dialog.LabelListDialog;
import com.allavio.bone.shop.shoplist.bean.TopBean;
import com.allavio.bone.shop.shoplist.bean.filter.ExtendsBean;
import com.allavio.bone.shop.shoplist.bean.filter.FilterBean;
import com.allavio.bone.shop.shoplist.mvp.contract.IShopListContract;
import com.allavio.bone.shop.shoplist.mvp.presenter.ShopListPresenter;
import com.allavio.bone.shop.widget.map.ShopInfoMarkView;
import com.allavio.bone.shop.widget.spinner.SpinnerMenuView;
import com.allavio.bone.shop.widget.spinner.listener.SpinnerOnClickListener;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.BaseMapActivity;
import com.allavio.mall.common.android.bean.city.CityBean;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.util.service.impl.address.AddressServiceImpl;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.map.BaseMapView;
import com.allavio.mvp.root.IMvpPresenter;
import com.allavio.util.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ShopMapModeActivity extends BaseMapActivity implements IShopListContract.View, SpinnerOnClickListener, ChooseCityDialog.CityChooseListener, LabelListDialog.OptionChooseListener {
    private final ShopListPresenter mPresenter = new ShopListPresenter();
    private LabelListDialog mLabelDialog;
    private ChooseCityDialog mCityDialog;
    private LinearLayout mFilterLayout;
    private View mLine;
    /**
     * Holds the shop markers now on the map, so the next result can remove them. The location
     * marker is not kept here.
     */
    private final ArrayList<Marker> mShopMarkers = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.shop_act_map_mode_layout;
    }

    @Override
    public IMvpPresenter<IShopListContract.View> createPresenter() {
        return mPresenter;
    }

    @Override
    protected void initMapView() {
        mMapView = (BaseMapView) findViewById(R.id.shop_map);
        // Kept invisible until onLocationComplete has moved the camera to the user's position.
        mMapView.setVisibility(View.INVISIBLE);
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mFilterLayout = findViewById(R.id.shop_filter_layout);
        mLine = findViewById(R.id.line);
        mMapView.onCreate(savedInstanceState);
        mLabelDialog = new LabelListDialog(this);
        mCityDialog = new ChooseCityDialog(this);

        // Listeners are set and extras are turned into params before initData, so the filter
        // request already carries the intent's parameters.
        initEvent();
        initParam();
        initData();
    }

    private void initParam() {
        Bundle arguments = getIntent().getExtras();

        if (arguments != null) {
            Set<String> keySet = arguments.keySet();
            if (keySet != null && !keySet.isEmpty()) {
                for (String key : keySet) {
                    // Bundle.getString returns null for extras that are not Strings, so such keys
                    // are added with a null value.
                    mPresenter.addParam(key, arguments.getString(key));
                }
            }
        }
    }

    private void initData() {
        showLoading();
        mPresenter.httpGetFilters();
    }

    private void initEvent() {
        mCityDialog.setCityChooseListener(this);
        mLabelDialog.setOptionChooseListener(this);
        mMapView.setOnMarkerOnClickListener(marker -> {
            Object object = marker.getObject();
            // Markers whose object is not a ShopMapMarkBean are ignored, and so are shops without
            // a target.
            if (object instanceof ShopMapMarkBean) {
                EpetTargetBean target = ((ShopMapMarkBean) object).getTarget();
                if (target == null) {
                    return;
                }
                target.go(this);
            }
        });
    }

    private void refreshData() {
        showLoading();
        mPresenter.httpGetShopMarker();
    }

    @Override
    protected boolean isDefaultStartLocation() {
        return false;
    }

    @Override
    protected boolean isInitMoveCamera() {
        return false;
    }

    @Override
    public void onLocationComplete(AMapLocation aMapLocation) {
        super.onLocationComplete(aMapLocation);
        LatLng latLng = mMapView.getCurrentLatLng();
        mMapView.moveCameraAnimate(latLng);
        mMapView.setVisibility(View.VISIBLE);
        // This marker is not added to mShopMarkers, so handlerMapShopList never removes it.
        mMapView.addMarker(latLng, R.drawable.common_location_blue_point);
    }

    public void moveCurrentLatLng(View view) {
        LatLng latLng = mMapView.getCurrentLatLng();
        // Does nothing until a location fix exists.
        if (latLng == null) {
            return;
        }
        mMapView.moveCameraAnimate(latLng);
    }

    @Override
    public void onClickMenu(SpinnerMenuView spinnerMenuView, String paramName) {
        // The tags are set in handlerFilter: an ExtendsBean for the place filter and an option
        // list for every other filter. Menus without a tag are ignored.
        Object menuTag = spinnerMenuView.getTag();
        if (menuTag == null) {
            return;
        }
        if ("place_id".equals(paramName)) {
            // Tapping the place menu while the city dialog is open only closes it. The label
            // dialog below is instead closed and reopened for the menu that was tapped.
            if (mCityDialog.isShowing()) {
                mCityDialog.dismiss();
                return;
            }

            ExtendsBean extendsBean = (ExtendsBean) menuTag;
            mCityDialog.setBean(extendsBean.getDefaultBean(), extendsBean.getHotCitys(), extendsBean.getCityListBeans());
            mCityDialog.bindingMenuView(spinnerMenuView);
            mCityDialog.showPopupWindow(mLine);
        } else {
            if (mLabelDialog.isShowing()) {
                mLabelDialog.dismiss();
            }

            ArrayList options = (ArrayList) menuTag;
            mLabelDialog.bindingMenuView(spinnerMenuView);
            mLabelDialog.setBean(options);
            mLabelDialog.showPopupWindow(mLine);
        }
    }


    @Override
    public void cityChoose(CityBean cityBean) {
        // The param is stored and markers are requested before the camera moves, so the marker
        // reload does not wait for geocoding.
        setFilterValue("place_id", cityBean.getValue());
        if (cityBean.isCurrentCity()) {
            LatLng latLng = mMapView.getCurrentLatLng();
            // With no fix yet, a location request is started; onLocationComplete then moves the
            // camera once the fix arrives.
            if (latLng == null) {
                this.startLocation();
                return;
            }
            mMapView.moveCamera(latLng, mMapView.defaultZoomCoefficient());
        } else {
            // Any other city is geocoded by its label. The camera moves only when that
            // asynchronous lookup calls back.
            AddressServiceImpl.getInstance().getFromLocationNameAsyn(cityBean.getLabel(), latLng -> mMapView.moveCamera(latLng, mMapView.defaultZoomCoefficient()));
        }
    }

    @Override
    public void optionChoose(String paramName, String optionName, String optionValue) {
        setFilterValue(paramName, optionValue);
    }

    private void setFilterValue(String paramName, String paramValue) {
        // Params build up, so each choice reloads the markers with every filter value chosen so
        // far.
        mPresenter.addParam(paramName, paramValue);
        refreshData();
    }

    @Override
    public void handledComplete() {

    }

    @Override
    public void handledShopList(List<BaseBean> goodsListBeans, PaginationBean pagination) {

    }

    @Override
    public void handlerFilter(TopBean topBean) {
        // Loading is dismissed before the null check, so the spinner does not stay up when the
        // server sends no filters.
        dismissLoading();
        ArrayList<FilterBean> filterBeans = topBean.getFilterBeans();
        if (filterBeans == null) {
            return;
        }
        Context context = this.getContext();

        // Gives 10dp margins on both sides of each spacer and a spacer height of 50dp.
        int padding = ScreenUtils.dip2px(this, 10);

        int height = ScreenUtils.dip2px(this, 50);
        int count = filterBeans.size();
        int index = 0;
        boolean isCurrentCity = topBean.isCurrentCity();
        for (FilterBean filter : filterBeans) {
            index++;
            String paramName = filter.getParamName();
            SpinnerMenuView spinnerMenuView = new SpinnerMenuView(context);
            spinnerMenuView.setMenuText(filter.getParamName(), filter.getOptionName());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            spinnerMenuView.setLayoutParams(layoutParams);
            spinnerMenuView.setSpinnerOnClickListener(this);
            mFilterLayout.addView(spinnerMenuView);
            // Spacers go only between spinners. For example, three filters give spinner, space,
            // spinner, space, spinner.
            if (index != count) {
                Space space = new Space(this);
                layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                layoutParams.height = height;
                layoutParams.setMarginStart(padding);
                layoutParams.setMarginEnd(padding);
                space.setLayoutParams(layoutParams);
                mFilterLayout.addView(space);
            }
            // Because cityChoose calls setFilterValue, this branch sends the first marker request.
            // If no place filter is present, no markers load until the user picks an option.
            if ("place_id".equals(paramName)) {
                spinnerMenuView.setTag(filter.getExtendsBean());
                CityBean cityBean = new CityBean();
                cityBean.setCurrentCity(isCurrentCity);
                cityBean.setLabel(filter.getOptionName());
                cityBean.setValue(filter.getOptionValue());
                cityChoose(cityBean);
            } else {
                spinnerMenuView.setTag(filter.getOptions());
            }
        }
    }

    @Override
    public void handlerMapShopList(ArrayList<ShopMapMarkBean> shopMapMarkBeans) {
        dismissLoading();
        // Old markers are removed before the null check, so a null result leaves the map with no
        // shop markers.
        if (mShopMarkers != null && !mShopMarkers.isEmpty()) {
            for (Marker marker : this.mShopMarkers) {
                marker.remove();
            }
            mShopMarkers.clear();
        }
        if (shopMapMarkBeans == null) {
            return;
        }

        for (ShopMapMarkBean mapMarkBean : shopMapMarkBeans) {
            addShopInfoMarker(mapMarkBean);
        }
    }

    private void addShopInfoMarker(ShopMapMarkBean shopMapMarkBean) {
        ShopInfoMarkView shopInfoMarkView = new ShopInfoMarkView(this);
        LatLng latLng = shopMapMarkBean.getLatLng();
        // The marker is added only when the view's bitmap callback fires, so markers can appear
        // after this method has returned.
        shopInfoMarkView.setBean(shopMapMarkBean, (bitmap) -> {
            // The anchor (0.5, 1) puts the bottom centre of the view on the shop's coordinate.
            Marker marker = mMapView.addViewMarker(latLng, shopInfoMarkView, 0.5F, 1);
            // The bean is attached so the marker click listener set in initEvent can reach the
            // shop's target.
            marker.setObject(shopMapMarkBean);
            mShopMarkers.add(marker);
        });
    }
}
