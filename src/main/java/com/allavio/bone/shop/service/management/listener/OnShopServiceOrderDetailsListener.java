/*
 * A callback that receives the parsed data object of a successful order-detail request.
 */
package com.allavio.bone.shop.service.management.listener;

import org.json.JSONObject;

public interface OnShopServiceOrderDetailsListener {
    void getOrderDetailCallBack(JSONObject resultBean);
}
