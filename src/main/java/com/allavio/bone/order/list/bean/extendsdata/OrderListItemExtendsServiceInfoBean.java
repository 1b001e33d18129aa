/*
 * Extension data for service order entries (item type "1"): the booking deposit text and the
 * booked service as a GoodInfoBean. OrderListItemBeanParseHelper builds it from an entry's
 * "extend_data" object and attaches it through setExtendData.
 */
package com.allavio.bone.order.list.bean.extendsdata;

import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.order.bean.GoodInfoBean;

public class OrderListItemExtendsServiceInfoBean {
    //服务的订金
    private String bookingMoney;
    //所订购服务信息
    private GoodInfoBean serviceInfo;

    public OrderListItemExtendsServiceInfoBean() {
    }

    public OrderListItemExtendsServiceInfoBean(JSONObject data) {
        parse(data);
    }

    /**
     * The deposit stays the server's string and is never converted to a number. GoodInfoBean
     * receives whatever getJSONObject returns, which is null when "service_info" is missing.
     */
    public void parse(JSONObject data) {
        setBookingMoney(data.getString("booking_money"));
        setServiceInfo(new GoodInfoBean(data.getJSONObject("service_info")));
    }

    public void setServiceInfo(GoodInfoBean serviceInfo) {
        this.serviceInfo = serviceInfo;
    }

    public void setBookingMoney(String bookingMoney) {
        this.bookingMoney = bookingMoney;
    }

    public GoodInfoBean getServiceInfo() {
        return serviceInfo;
    }

    public String getBookingMoney() {
        return bookingMoney;
    }
}
