/*
 * Parses one device detail from JSON: the device id, the serial, the product id, the page title
 * and the show_dist_network flag.
 */
package com.allavio.bone.device.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.util.json.JSONHelper;

public class BaseDeviceDetailBean implements JSONHelper.IData {
    private String deviceId;
    private String deviceSn;
    private String productId;
    private String pageTitle;
    private boolean showDistNetwork;

    @Override
    public void parse(JSONObject object) {
        // An empty object leaves all fields unchanged, so on a fresh bean the getters return null
        // and false.
        if (JSONHelper.isEmpty(object)) {
            return;
        }
        deviceId = object.getString("device_id");
        deviceSn = object.getString("device_sn");
        productId = object.getString("product_id");
        pageTitle = object.getString("page_title");
        // A missing key reads as false.
        showDistNetwork = object.getBooleanValue("show_dist_network");

    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public String getProductId() {
        return productId;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public boolean isShowDistNetwork() {
        return showDistNetwork;
    }
}
