/*
 * Holds order fields read from a fastjson object: id, date, price, an optional detail target and
 * nested service info. Build it from the object, or call parse on an empty instance. A null object
 * leaves every field unset.
 */
package com.allavio.bone.shop.service.result.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.util.target.EpetTargetBean;

public class OrderServiceInfo {
    private String oid;
    private String orderDate;
    private EpetTargetBean detailTarget;
    private String orderPrice;
    private ServiceInfo serviceInfo;

    public OrderServiceInfo() {
    }

    public OrderServiceInfo(JSONObject object) {
        parse(object);
    }

    public void parse(JSONObject object) {
        if (object == null) {
            return;
        }
        setOid(object.getString("oid"));
        setOrderDate(object.getString("order_date"));
        // detail_target is wrapped only when it is present and non-empty, so detailTarget stays
        // null when the key is missing.
        if (!TextUtils.isEmpty(object.getString("detail_target"))) {
            setDetailTarget(new EpetTargetBean(object.getJSONObject("detail_target")));
        }
        setOrderPrice(object.getString("order_price"));
        // A ServiceInfo is built every time, even when service_info is missing and getJSONObject
        // hands it null.
        setServiceInfo(new ServiceInfo(object.getJSONObject("service_info")));
    }


    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public EpetTargetBean getDetailTarget() {
        return detailTarget;
    }

    public void setDetailTarget(EpetTargetBean detailTarget) {
        this.detailTarget = detailTarget;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public ServiceInfo getServiceInfo() {
        return serviceInfo;
    }

    public void setServiceInfo(ServiceInfo serviceInfo) {
        this.serviceInfo = serviceInfo;
    }
}
