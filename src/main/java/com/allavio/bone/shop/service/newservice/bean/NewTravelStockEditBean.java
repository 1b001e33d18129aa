/*
 * Holds the form for editing the stock and prices of one travel date. getInitParams builds the
 * request to load an entry, and parseByInit fills the fields from the answer. The UI changes them
 * through setters, isAllFull checks them, and getPostParams builds the submit map. The two empty
 * flags record whether the answer included a bus or a self-drive price group, and only present
 * groups have their prices checked. Callers must set serviceId themselves, since parseByInit never
 * reads it.
 */
package com.allavio.bone.shop.service.newservice.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.util.MLog;

import java.util.TreeMap;

public class NewTravelStockEditBean extends BaseBean {
    private String serviceId;
    private String skuId;
    private String travel_date;
    private String travel_date_dis;
    private String stock_num;
    /**
     * Price fields start as empty strings, so a group the server left out is posted as "" rather
     * than null, unless a value was set earlier.
     */
    private String bus_normal_price = "";
    private String bus_child_price = "";
    private String drive_normal_price = "";
    private String drive_child_price = "";
    private String stock_tip = "";//库存提示

    /**
     * True until parseByInit sees the group. isAllFull skips the price checks for a group while
     * its flag is true.
     */
    private boolean busIsEmpty = true;
    private boolean driveIsEmpty = true;

    @Override
    public String toString() {
        return "NewTravelStockEditBean{" +
                "serviceId='" + serviceId + '\'' +
                ", skuId='" + skuId + '\'' +
                ", travel_date='" + travel_date + '\'' +
                ", travel_date_dis='" + travel_date_dis + '\'' +
                ", stock_num='" + stock_num + '\'' +
                ", bus_normal_price='" + bus_normal_price + '\'' +
                ", bus_child_price='" + bus_child_price + '\'' +
                ", drive_normal_price='" + drive_normal_price + '\'' +
                ", drive_child_price='" + drive_child_price + '\'' +
                ", stock_tip='" + stock_tip + '\'' +
                '}';
    }

    public TreeMap<String, Object> getInitParams() {
        // TreeMap keeps the keys sorted by name. sku_id is put here even when null, unlike in
        // getPostParams.
        final TreeMap<String, Object> params = new TreeMap<>();
        params.put("service_id", serviceId);
        params.put("sku_id", skuId);
        return params;
    }

    public TreeMap<String, Object> getPostParams() {
        final TreeMap<String, Object> params = new TreeMap<>();
        params.put("service_id", serviceId);
        // An empty SKU id is left out, so the key is absent rather than empty.
        if (!TextUtils.isEmpty(skuId)) {
            params.put("sku_id", skuId);
        }
        params.put("travel_date", travel_date);
        params.put("stock_num", stock_num);
        params.put("bus_normal_price", bus_normal_price);
        params.put("bus_child_price", bus_child_price);
        params.put("drive_normal_price", drive_normal_price);
        params.put("drive_child_price", drive_child_price);
        return params;
    }

    public void parseByInit(JSONObject data) {
        // A null or empty answer leaves every field unchanged. Past this point "basic_data" is
        // required, since its fields are read without a null check.
        if (null == data || data.isEmpty()) {
            return;
        }
        final JSONObject basic = data.getJSONObject("basic_data");
        setSkuId(basic.getString("sku_id"));
        setTravel_date(basic.getString("travel_date"));
        setTravel_date_dis(basic.getString("travel_date_show"));
        setStock_num(basic.getString("stock_num"));
        setStock_tip(basic.getString("stock_tip"));

        final JSONObject bus = data.getJSONObject("bus_price_items");
        // A group counts as present only when it has "normal_price", and its "child_price" object
        // is then read as well. When the group is absent, the flag is set but earlier price values
        // are kept.
        if (null != bus && bus.containsKey("normal_price")) {
            busIsEmpty = false;
            setBus_normal_price(bus.getJSONObject("normal_price").getString("value"));
            setBus_child_price(bus.getJSONObject("child_price").getString("value"));
        } else {
            busIsEmpty = true;
        }

        final JSONObject drive = data.getJSONObject("drive_price_items");
        if (null != drive && drive.containsKey("normal_price")) {
            driveIsEmpty = false;
            setDrive_normal_price(drive.getJSONObject("normal_price").getString("value"));
            setDrive_child_price(drive.getJSONObject("child_price").getString("value"));
        } else {
            driveIsEmpty = true;
        }
    }

    /**
     * 检查必填项目是否全部填写完毕
     */
    public boolean isAllFull() {
        // As in BaseNewServiceBean.checkAvailable, each failure overwrites tips, so only the last
        // failing message is logged, and the result is false if any check failed. A stock count of
        // "0" is treated as unset, while other values such as "00" pass.
        boolean result = true;
        String tips = "编辑库存已经全部完善！";
        if (TextUtils.isEmpty(travel_date)) {
            tips = "请选择日期！";
            result = false;
        }
        if (TextUtils.isEmpty(stock_num) || "0".equals(stock_num)) {
            tips = "请设置库存！";
            result = false;
        }
        // Both prices of a present group are required; an absent group needs neither.
        if (!busIsEmpty) {
            if (TextUtils.isEmpty(bus_normal_price)) {
                tips = "请设置BUS成人价格！";
                result = false;
            }
            if (TextUtils.isEmpty(bus_child_price)) {
                tips = "请设置BUS儿童价格！";
                result = false;
            }
        }
        if (!driveIsEmpty) {
            if (TextUtils.isEmpty(drive_normal_price)) {
                tips = "请设置自驾成人价格！";
                result = false;
            }
            if (TextUtils.isEmpty(drive_child_price)) {
                tips = "请设置自驾儿童价格！";
                result = false;
            }
        }
        MLog.d("编辑团期库存-检查提交：" + tips);
        return result;
    }

    //region 工具

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setTravel_date(String travel_date) {
        this.travel_date = travel_date;
    }

    public void setTravel_date_dis(String travel_date_dis) {
        this.travel_date_dis = travel_date_dis;
    }

    public void setStock_num(String stock_num) {
        this.stock_num = stock_num;
    }

    public void setBus_normal_price(String bus_normal_price) {
        this.bus_normal_price = bus_normal_price;
    }

    public void setBus_child_price(String bus_child_price) {
        this.bus_child_price = bus_child_price;
    }

    public void setDrive_normal_price(String drive_normal_price) {
        this.drive_normal_price = drive_normal_price;
    }

    public void setDrive_child_price(String drive_child_price) {
        this.drive_child_price = drive_child_price;
    }

    public void setStock_tip(String stock_tip) {
        this.stock_tip = stock_tip;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getTravel_date() {
        return travel_date;
    }

    public String getTravel_date_dis() {
        return travel_date_dis;
    }

    public String getStock_num() {
        return stock_num;
    }

    public String getBus_normal_price() {
        return bus_normal_price;
    }

    public String getBus_child_price() {
        return bus_child_price;
    }

    public String getDrive_normal_price() {
        return drive_normal_price;
    }

    public String getDrive_child_price() {
        return drive_child_price;
    }

    public String getStock_tip() {
        return stock_tip;
    }

    /**
     * True before any parse, and after a parse whose answer had no bus group with "normal_price".
     */
    public boolean isBusIsEmpty() {
        return busIsEmpty;
    }

    public boolean isDriveIsEmpty() {
        return driveIsEmpty;
    }
    //endregion
}
