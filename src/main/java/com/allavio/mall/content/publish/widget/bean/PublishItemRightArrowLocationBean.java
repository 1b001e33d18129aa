/*
 * Address item whose request value is built from its LocationBean, not from the string paramValue.
 */
package com.allavio.mall.content.publish.widget.bean;

import android.text.TextUtils;

import com.allavio.mall.common.util.service.impl.address.LocationBean;

import java.util.TreeMap;

public class PublishItemRightArrowLocationBean extends PublishItemRightArrowBean {

    private LocationBean locationBean = new LocationBean();

    public PublishItemRightArrowLocationBean() {

    }

    @Override
    public Object getRequestParamValue() {
        TreeMap<String, Object> map = new TreeMap<>();
        // A null bean or empty name sends an empty map; otherwise the map holds address, lat and
        // lng, in the TreeMap's sorted key order, carrying the name and coordinates.
        if (locationBean != null && ! TextUtils.isEmpty(locationBean.getName())) {
            map.put("lng",locationBean.getLongitude());
            map.put("lat",locationBean.getLatitude());
            map.put("address",locationBean.getName());
        }
        return map;
    }

    public LocationBean getLocationBean() {
        return locationBean;
    }

    public void setLocationBean(LocationBean locationBean) {
        this.locationBean = locationBean;
    }

}
