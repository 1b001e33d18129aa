package com.allavio.mall.common.android.bean.city;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The cities under one index letter ("key") of the full city list.
 */
public class CityListBean {
    private String key;
    private final List<CityBean> list = new ArrayList<>();

    public CityListBean(JSONObject object) {
        if (object == null) {
            return;
        }
        key = object.getString("key");
        JSONArray array = object.getJSONArray("list");
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                CityBean bean = new CityBean(array.getJSONObject(i));
                // Rows of the full list are drawn as CityAdapter.CITY.
                bean.setViewType(1);
                list.add(bean);
            }
        }
    }

    public String getKey() {
        return key;
    }

    public List<CityBean> getList() {
        return list;
    }
}
