/*
 * Holds one shop entry: distance, logo, name, service count, description and jump target, all read
 * from a fastjson JSONObject by parse. parse fills every field from its snake_case key, but only
 * when the object is non-null and has "shop_name". Values stay strings as received, e.g. distance
 * "11.4km" and service count "107"; only the target is wrapped in EpetTargetBean.
 */
package com.allavio.mall.personal.personal.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.util.target.EpetTargetBean;

public class PersonalMainShopBean {
    //distance             距离                    "11.4km"
    private String distance;
    //shop_logo            图标
    private String shopLogo;
    //shop_name            名称
    private String shopName;
    //effective_service_num有效服务数              "107"
    private String effectiveServiceNum;
    //shop_desc            描述
    private String shopDesc;
    //target               跳转地址
    private EpetTargetBean target;

    public PersonalMainShopBean() {
    }

    public void parse(JSONObject jsonObject) {
        // "shop_name" is the gate: without it the object counts as no shop and every field keeps
        // its earlier value, so a new bean stays all null.
        if (jsonObject == null || !jsonObject.containsKey("shop_name")) {
            return;
        }
        setDistance(jsonObject.getString("distance"));
        setShopLogo(jsonObject.getString("shop_logo"));
        setShopName(jsonObject.getString("shop_name"));
        setShopDesc(jsonObject.getString("shop_desc"));
        setEffectiveServiceNum(jsonObject.getString("effective_service_num"));
        // The target is read as a string for EpetTargetBean's string constructor; a missing key
        // makes getString return null, and a bean is still created.
        setTarget(new EpetTargetBean(jsonObject.getString("target")));
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public void setShopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getEffectiveServiceNum() {
        return effectiveServiceNum;
    }

    public void setEffectiveServiceNum(String effectiveServiceNum) {
        this.effectiveServiceNum = effectiveServiceNum;
    }

    public String getShopDesc() {
        return shopDesc;
    }

    public void setShopDesc(String shopDesc) {
        this.shopDesc = shopDesc;
    }

    public EpetTargetBean getTarget() {
        return target;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }
}
