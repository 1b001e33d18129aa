/*
 * Wraps the AMap location client, POI search, input tips and geocoding behind one lazily created
 * shared instance. A one-shot or continuous location call queues its listener in
 * mLocationListenerList; onLocationChanged notifies and then clears every queued listener, caches
 * the coordinates and time in preferences, and updates the city that keyword search is scoped to.
 * Area, keyword and geocode searches each keep only their latest listener, held weakly, and start
 * an asynchronous SDK request. That request returns through onPoiSearched, onGetInputtips or
 * onGeocodeSearched, which turn the results into LocationBean lists or a LatLng. The location,
 * area and keyword entry points report a failure to their listener when fine location permission
 * is missing.
 */
package com.allavio.mall.common.util.service.impl.address;

import android.Manifest;
import android.app.Activity;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.allavio.base.library.android.AppManager;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.android.broadcast.LocationBroadcastReceiver;
import com.allavio.mall.common.sensors.SensorsUtils;
import com.allavio.mall.common.util.EpetPrePreferences;
import com.allavio.mall.common.util.service.interfase.IAddressService;
import com.allavio.permiss.EasyPermissions;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class AddressServiceImpl implements IAddressService, AMapLocationListener,
        PoiSearch.OnPoiSearchListener, Inputtips.InputtipsListener, GeocodeSearch.OnGeocodeSearchListener {
    /**
     * This preferences key holds the last good fix as a "lat-lon" string, written by
     * onLocationChanged and parsed by getCacheLocation.
     */
    private static final String KEY_LAST_LOCATION = "location";
    private static final String KEY_LAST_LOCATION_TIME = "last_location_time";
    /**
     * 30 * 60 * 1000 = 1,800,000 ms, which is thirty minutes; isOverTime compares the age of the
     * last fix against it.
     */
    private static final long INTERVAL = 30 * 60 * 1000;
    /**
     * This is the keyword from the latest getSearchList call; onGetInputtips ignores results while
     * it is empty and passes it back with the results.
     */
    private String searchKey;
    /**
     * When non-null, POI and tip results whose id equals its uid are marked checked.
     */
    private LocationBean mLocationBean;
    private Inputtips inputTips;
    private InputtipsQuery inputQuery;
    private static AddressServiceImpl addressService;
    /**
     * This city scopes input-tip queries until a successful fix replaces it with the fix's city.
     */
    private String mCurrentCity = "重庆";
    /**
     * Listeners wait here for the next fix and are cleared once it is delivered.
     */
    private final ArrayList<OnLocationListener> mLocationListenerList = new ArrayList<>();
    /**
     * This wraps the same list that the field above holds strongly, so get() returns it for as
     * long as this instance lives.
     */
    private final WeakReference<ArrayList<OnLocationListener>> onLocationListeners = new WeakReference<>(mLocationListenerList);
    /**
     * All area searches share this one query, and each call overwrites its page size and page
     * number.
     */
    private final PoiSearch.Query query = new PoiSearch.Query("", "", "");
    /**
     * Only the latest area listener is kept, and only weakly; if nothing else references it, it
     * can be collected before results arrive, and the results are then dropped.
     */
    private WeakReference<OnLocationAreaListener> onLocationAreaListener;
    private WeakReference<OnSearchListener> onSearchListener;

    private WeakReference<MyOnGeocodeSearchListener> mOnGeocodeSearchListener;

    /**
     * 定位的客户端
     */
    public AMapLocationClient mLocationClient;
    /**
     * 设置定位参数
     */
    private AMapLocationClientOption mLocationOption;
    private PoiSearch poiSearch;


    /**
     * Any exception here is only printed, so the fields after the failing step stay null.
     */
    private AddressServiceImpl() {
        try {
            mLocationClient = new AMapLocationClient(BaseApplication.getApplication());
            poiSearch = new PoiSearch(BaseApplication.getContext(), query);
            mLocationOption = new AMapLocationClientOption();
            //设置定位参数
            //设置定位模式为高精度模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //给定位客户端对象设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The instance is built on first use with the same double-checked lock as the activity
     * service.
     */
    public static AddressServiceImpl getInstance() {
        if (addressService == null) {
            synchronized (AddressServiceImpl.class) {
                if (addressService == null) {
                    addressService = new AddressServiceImpl();
                }
            }
        }
        return addressService;
    }

    /**
     * 判断是否有权限
     *
     * @return 权限结果
     */
    public boolean havePermission() {
        // Only ACCESS_FINE_LOCATION counts; coarse permission alone reads as no permission.
        return EasyPermissions.hasPermissions(BaseApplication.getContext(),
                Manifest.permission.ACCESS_FINE_LOCATION);
    }


    /**
     * 申请定位权限
     */
    public void applyPermission(Activity activity) {
        // The permission-result callback receives the request code passed here, which identifies
        // this request.
        EasyPermissions.requestPermissions(
                activity,
                "为了能更好的服务您，请你务必要授权我们一些必要的权限！",
                2084,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * 开始地图连续定位
     */
    public void startAlwaysLocation(OnLocationListener onLocationListener) {
        // The options change before the permission check, so even a denied or null-listener call
        // switches the shared client to 5-second, GPS-first continuous mode.
        mLocationOption.setOnceLocation(false);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(5 * 1000)
                .setGpsFirst(true);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        if (null != onLocationListener) {
            if (!havePermission()) {
                onLocationListener.onLocationFail("定位权限未开启");
                return;
            }
            // onLocationChanged clears the list after each fix, so this listener hears only the
            // next fix; later fixes still update the cache, the city and the broadcast.
            mLocationListenerList.add(onLocationListener);
            //设置定位监听
            mLocationClient.setLocationListener(this);
            //停止定位
            mLocationClient.stopLocation();
            //启动定位
            mLocationClient.startLocation();
        }
    }

    /**
     * This asks for a single, most recent fix, with a 10,000 ms (10 s) network timeout.
     */
    public void startLocation(OnLocationListener onLocationListener) {
        //设置定位参数
        //设置为单次定位
        mLocationOption.setOnceLocation(true)
                // 设置定位超时时间为10s
                .setHttpTimeOut(10000)
                //设置定位间隔,单位毫秒
                .setInterval(5 * 1000)
                .setOnceLocationLatest(true);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        if (null != onLocationListener) {
            if (!havePermission()) {
                onLocationListener.onLocationFail("定位权限未开启~");
                return;
            }
            // stopLocation detaches the client's listener but leaves earlier queued listeners in
            // the list, so they also receive this fix.
            stopLocation();
            //将当前定位监听添加进列表
            mLocationListenerList.add(onLocationListener);
            //设置定位监听
            mLocationClient.setLocationListener(this);
            //启动定位
            mLocationClient.startLocation();
        }
    }

    /**
     * Queued listeners are not removed; they are still notified if a later start produces a fix.
     */
    public void stopLocation() {
        mLocationClient.stopLocation();
        mLocationClient.setLocationListener(null);
    }

    @Override
    public void getLocationAreaList(OnLocationAreaListener onLocationAreaListener) {
        if (null != onLocationAreaListener) {
            if (!havePermission()) {
                onLocationAreaListener.onLocationFail("定位权限未开启");
                return;
            }
            // This chains a one-shot fix into an area search on page 0 around that fix, so the
            // same listener first gets onLocationSuccess and then the area results.
            startLocation(new OnLocationListener() {
                @Override
                public void onLocationSuccess(AMapLocation location, boolean isFirst) {
                    onLocationAreaListener.onLocationSuccess(location, isFirst);
                    LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                    getLocationAreaList(latLng, onLocationAreaListener);
                }

                @Override
                public void onLocationFail(String errorText) {
                    onLocationAreaListener.onLocationFail(errorText);
                }
            });
        }
    }

    /**
     * 通过经纬度搜索区域列表
     */
    public void getLocationAreaList(LatLng center, OnLocationAreaListener onLocationAreaListener) {
        getLocationAreaList(center, 0, onLocationAreaListener);
    }

    /**
     * 通过经纬度搜索区域列表(分页)
     */
    public void getLocationAreaList(LatLng center, int pageNum, OnLocationAreaListener onLocationAreaListener) { // lat-lng
        // Unlike the overload above, a missing permission here reports through onAreaFail, not
        // onLocationFail.
        if (null != onLocationAreaListener) {
            if (!havePermission()) {
                onLocationAreaListener.onAreaFail("定位权限未开启");
                return;
            }
            // This replaces any earlier area listener, so when area searches overlap only the last
            // caller receives results.
            this.onLocationAreaListener = new WeakReference<>(onLocationAreaListener);
            query.setPageSize(25);
            query.setPageNum(pageNum);
            // The search covers a circle of 5000 metres around the given centre.
            poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(center.latitude, center.longitude), 5000));
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn(); //NOTE: 异步搜索
        }
    }

    @Override
    public void getSearchList(String key, OnSearchListener onSearchListener) {
        if (null != onSearchListener) {
            if (!havePermission()) {
                onSearchListener.onSearchFail("定位权限未开启");
                return;
            }
            // The key is stored before the request so the asynchronous callback can check and
            // return it.
            this.searchKey = key;
            this.onSearchListener = new WeakReference<>(onSearchListener);
            // Tips are limited to mCurrentCity, which is the default city until a fix has set it.
            inputQuery = new InputtipsQuery(key, mCurrentCity);
            inputTips = new Inputtips(BaseApplication.getContext(), inputQuery);
            inputTips.setInputtipsListener(this);
            inputTips.requestInputtipsAsyn();
        }
    }

    /**
     *    地理编码查询接口,通过地址获取经纬度
     */
    @Override
    public void getFromLocationNameAsyn(String address, MyOnGeocodeSearchListener listener) {
        // No permission check is made here; a null listener returns before any request is sent.
        if(listener == null) {
            return;
        }

        mOnGeocodeSearchListener = new WeakReference<>(listener);

        try {
            GeocodeSearch geocodeSearch = new GeocodeSearch(BaseApplication.getContext());
            //设置异步解析监听器
            geocodeSearch.setOnGeocodeSearchListener(this);
            //填写查询地址
            GeocodeQuery geocodeQuery = new GeocodeQuery(address, address);
            //发送请求 ----> 结果回调:onGeocodeSearched
            geocodeSearch.getFromLocationNameAsyn(geocodeQuery);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getCurrentCity() {
        return mCurrentCity;
    }

    /**
     * 判断定位是否超时
     */
    @Override
    public boolean isOverTime() {
        // For example, a fix stored 31 minutes ago gives an age of 1,860,000 ms, which is more
        // than 1,800,000, so this returns true.
        return (System.currentTimeMillis() - EpetPrePreferences.newInstance().getLongDate(KEY_LAST_LOCATION_TIME)) > INTERVAL;
    }

    @Override
    public String[] getCacheLocation() {
        // For example, "29.56-106.55" splits into {"29.56", "106.55"}; a missing value, or one
        // that splits into a number of parts other than two, gives {"", ""}.
        String location = EpetPrePreferences.newInstance().getStringDate(KEY_LAST_LOCATION);
        if (TextUtils.isEmpty(location) || location.split("-").length != 2) {
            return new String[]{"", ""};
        }

        return location.split("-");
    }

    /**
     * 计算两个点之间的距离
     */
    private double calculateDistance(double latNow, double lonNow, double latTo, double lonTo) {
        return AMapUtils.calculateLineDistance(new LatLng(latNow, lonNow), new LatLng(latTo, lonTo));
    }

    private Disposable disposable;

    @Override
    public void onDestroy() {
        if (null != disposable) {
            if (!disposable.isDisposed()) {
                disposable.isDisposed();
            }
            disposable = null;
        }
    }

    /**
     * 地理坐标定位回调
     */
    @Override
    public void onLocationChanged(AMapLocation location) {
        // A null fix, or one at exactly 0,0, fails every queued listener once and empties the
        // list; a fix is not cached in either case.
        if (null == location) {
            ArrayList<OnLocationListener> onLocationListeners = this.onLocationListeners.get();
            if (null != onLocationListeners) {
                for (OnLocationListener onLocationListener : onLocationListeners) {
                    onLocationListener.onLocationFail("定位失败");
                }
                onLocationListeners.clear();
            }
        } else if (location.getLatitude() == 0 && location.getLongitude() == 0) {
            //经纬度无效,通知定位失败
            ArrayList<OnLocationListener> onLocationListeners = this.onLocationListeners.get();
            if (null != onLocationListeners) {
                for (OnLocationListener onLocationListener : onLocationListeners) {
                    onLocationListener.onLocationFail("定位失败");
                }
                onLocationListeners.clear();
            }
        } else {
            // For example, latitude 29.56 and longitude 106.55 are stored as "29.56-106.55", the
            // form getCacheLocation splits on "-".
            String location1 = location.getLatitude() + "-" + location.getLongitude();
            //保存本地，经纬度保存
            EpetPrePreferences.newInstance().putStringDate(KEY_LAST_LOCATION, location1);
            ArrayList<OnLocationListener> onLocationListeners = this.onLocationListeners.get();
            if (null != onLocationListeners) {
                for (OnLocationListener onLocationListener : onLocationListeners) {
                    onLocationListener.onLocationSuccess(location, true);
                }
                // Clearing after notifying makes each queued listener fire at most once.
                onLocationListeners.clear();
            }
            //记录最后一次定位成功时间
            EpetPrePreferences.newInstance().putLongDate(KEY_LAST_LOCATION_TIME, System.currentTimeMillis());
            // From here on, keyword searches are scoped to this city.
            mCurrentCity = location.getCity();
            //设置Gps位置
            SensorsUtils.sharedInstance().setGPSLocation();
            //发送定位成功的广播
            AppManager.newInstance().currentActivity().sendBroadcast(LocationBroadcastReceiver.sendLocationBroadcast());
        }
    }

    /**
     * 通过经纬度获取区域列表
     */
    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // A failed search ends in onAreaFail. Otherwise the raw PoiResult goes to the listener
        // before filtering; an empty or null POI list then ends in onAreaFail.
        OnLocationAreaListener onLocationAreaListener = this.onLocationAreaListener.get();
        if (i != AMapException.CODE_AMAP_SUCCESS || null == poiResult) {
            if (null != onLocationAreaListener) {
                onLocationAreaListener.onAreaFail("暂无区域地址");
            }
            return;
        }
        if (null != onLocationAreaListener) {
            onLocationAreaListener.onGetGeoCodeResult(poiResult);
        }
        ArrayList<PoiItem> itemArrayList = poiResult.getPois();
        if (null == itemArrayList || itemArrayList.isEmpty()) {
            if (null != onLocationAreaListener) {
                onLocationAreaListener.onAreaFail("暂无区域地址");
            }
            return;
        }
        // POIs without coordinates are skipped, so onAreaSuccess can receive fewer entries than
        // were returned, or an empty list.
        ArrayList<LocationBean> items = new ArrayList<>();
        LocationBean locationBean;
        for (PoiItem item : itemArrayList) {
            locationBean = new LocationBean();
            if (null != mLocationBean && item.getPoiId().equals(mLocationBean.getUid())) {
                locationBean.setChecked(true);
            }
            // Both POI and tip results are tagged with type 1.
            locationBean.setType(1);
            locationBean.setAddress(item.getSnippet());
            locationBean.setName(item.getTitle());
            locationBean.setUid(item.getPoiId());
            locationBean.setCompleteAddress(item.getProvinceName() + item.getCityName() + item.getSnippet());
            //判断是否为空,若为空，精确名赋值为title,snippet
            if (TextUtils.isEmpty(item.getSnippet())) {
                locationBean.setCompleteAddress(item.getProvinceName() + item.getCityName() + item.getTitle());
            } else {
                locationBean.setCompleteAddress(item.getProvinceName() + item.getCityName() + item.getSnippet());
            }
            if (null != item.getLatLonPoint()) {
                locationBean.setLatitude(item.getLatLonPoint().getLatitude());
                locationBean.setLongitude(item.getLatLonPoint().getLongitude());
                items.add(locationBean);
            }
        }
        if (null != onLocationAreaListener) {
            onLocationAreaListener.onAreaSuccess(items);
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }

    @Override
    public void onGetInputtips(List<Tip> list, int code) {
        // Success is judged only from the list; the result code is not examined.
        OnSearchListener onSearchListener = this.onSearchListener.get();
        //搜索关键字为空则不处理
        if (TextUtils.isEmpty(searchKey)) {
            return;
        }
        //返回结果为空
        if (null == list || list.isEmpty()) {
            if (null != onSearchListener) {
                onSearchListener.onSearchFail("未搜索到位置");
            }
            return;
        }

        ArrayList<LocationBean> locationBeans = new ArrayList<>();
        LocationBean locationBean;
        for (Tip tip : list) {
            // Tips without a point are skipped, so the list passed on can be empty even when tips
            // were returned.
            if (tip.getPoint() != null) {
                locationBean = new LocationBean();
                if (null != mLocationBean && tip.getPoiID().equals(mLocationBean.getUid())) {
                    locationBean.setChecked(true);
                }
                locationBean.setType(1);
                locationBean.setAddress(tip.getAddress());
                locationBean.setName(tip.getName());
                locationBean.setUid(tip.getPoiID());
                if (null != tip.getPoint()) {
                    locationBean.setLatitude(tip.getPoint().getLatitude());
                    locationBean.setLongitude(tip.getPoint().getLongitude());
                    locationBeans.add(locationBean);
                }
            }
        }
        if (null == onSearchListener) {
            return;
        }
        // searchKey is read now, so if a newer search started after this request, the newer
        // keyword is the one returned.
        onSearchListener.onSearchSuccess(searchKey, locationBeans);
    }

/**-------------------------------------   俺的回调   ----------------------------------------------------*/


    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        // When there is no match, the listener is never called, so callers get no failure signal.
        if(result == null || result.getGeocodeAddressList() == null || result.getGeocodeAddressList().size() <= 0) {
            return;
        }

        //拿一个 默认就拿第0个...
        GeocodeAddress address = result.getGeocodeAddressList().get(0);
        double lat = address.getLatLonPoint().getLatitude();//纬度
        double lon = address.getLatLonPoint().getLongitude();//经度

        LatLng position = new LatLng(lat, lon);

        // The listener is held weakly; if it has been collected, the result is dropped.
        MyOnGeocodeSearchListener listener = this.mOnGeocodeSearchListener.get();
        if(listener == null) return;
        listener.onGeocodeSearched(position);
    }

}
