/*
 * Holds the city-picker data for the "place_id" filter: a default entry, a hot-city list and a
 * full city list. It is built from the "extends" object of a filter. ShopListFragment stores it as
 * the tag of the city spinner menu and hands its three parts to ChooseCityDialog.setBean when that
 * menu is clicked.
 */
package com.allavio.bone.shop.shoplist.bean.filter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.city.CityBean;
import com.allavio.mall.common.android.bean.city.CityListBean;
import com.allavio.mall.common.android.bean.city.DefaultBean;

import java.util.ArrayList;

/**
 * desc: 商家列表 筛选菜单
 */
public class ExtendsBean{
    private DefaultBean defaultBean;

    private ArrayList<CityBean> hotCitys;

    private ArrayList<CityListBean> cityListBeans;

    public ExtendsBean() {
    }

    public ExtendsBean(JSONObject source) {
        parse(source);
    }

    public void parse(JSONObject source) {
        // A null source leaves all three fields null. A non-null source always ends with non-null
        // lists, empty when the arrays are missing.
        if (source == null) {
            return;
        }
        // A DefaultBean is built even when "default" is absent, so getDefaultBean is non-null
        // after any non-null parse.
        setDefaultBean(new DefaultBean(source.getJSONObject("default")));

        ArrayList<CityBean> hotCitys1 = new ArrayList<>();
        JSONArray array = source.getJSONArray("hot_city");
        // A missing or empty "hot_city" array gives an empty list, not null.
        if (array != null && !array.isEmpty()) {
            int size = array.size();
            for (int i = 0; i < size; i++) {
                hotCitys1.add(new CityBean(array.getJSONObject(i)));
            }
        }
        setHotCitys(hotCitys1);

        ArrayList<CityListBean> cityListBeans1 = new ArrayList<>();
        // Same rule as the hot cities: each element of "list" becomes one CityListBean in order,
        // and a missing array yields an empty list.
        JSONArray listArray = source.getJSONArray("list");
        if (listArray != null && !listArray.isEmpty()) {
            int size = listArray.size();
            for (int i = 0; i < size; i++) {
                cityListBeans1.add(new CityListBean(listArray.getJSONObject(i)));
            }
        }
        setCityListBeans(cityListBeans1);
    }
    public ArrayList<CityBean> getHotCitys() {
        return hotCitys;
    }

    public void setHotCitys(ArrayList<CityBean> hotCitys) {
        this.hotCitys = hotCitys;
    }

    public ArrayList<CityListBean> getCityListBeans() {
        return cityListBeans;
    }

    public void setCityListBeans(ArrayList<CityListBean> cityListBeans) {
        this.cityListBeans = cityListBeans;
    }

    public DefaultBean getDefaultBean() {
        return defaultBean;
    }

    public void setDefaultBean(DefaultBean defaultBean) {
        this.defaultBean = defaultBean;
    }

}
