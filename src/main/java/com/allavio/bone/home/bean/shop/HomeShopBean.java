/*
 * Parses the shop block of the home page from JSON into display fields, a jump target and two
 * lists, one of services and one of activity entries. parse fills everything only when the object
 * has a shop_name key, and showShop then decides from the name alone whether the block is shown.
 * Both lists are created once and filled in place by JSONHelper.parseArray, so callers holding the
 * returned lists see the parsed items.
 */
package com.allavio.bone.home.bean.shop;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.target.EpetTargetBean;

import java.util.ArrayList;
import java.util.List;

public class HomeShopBean {
    private String distance;
    private String shopLogo;
    private String shopName;
    private String effectiveServiceNum;
    private String shopDesc;
    private EpetTargetBean target;

    /**
     * Final lists; the getters return these same instances rather than copies.
     */
    private final List<ShopServiceBean> shopServiceBeans = new ArrayList<>();
    private final List<ShopActiveBean> shopActiveBeans = new ArrayList<>();

    public HomeShopBean() {

    }

    /**
     * True only when a non-empty shop name was parsed; a missing shop_name key, a null name or an
     * empty name all hide the shop.
     */
    public boolean showShop() {
        return !TextUtils.isEmpty(shopName);
    }

    public void parse(JSONObject json) {
        if(JSONHelper.isEmpty(json)) {
            return;
        }
        // Without shop_name nothing is read, so every field keeps its previous value, which is
        // null on a fresh bean.
        if(json.containsKey("shop_name")) {
            setDistance(json.getString("distance"));
            setShopLogo(json.getString("shop_logo"));
            setShopName(json.getString("shop_name"));
            setShopDesc(json.getString("shop_desc"));
            setEffectiveServiceNum(json.getString("effective_service_num"));
            // The target is built from the string value of the target key, not from a nested
            // object as in the pet and user beans.
            setTarget(new EpetTargetBean(json.getString("target")));
            JSONHelper.parseArray(shopActiveBeans, true, json.getJSONArray("active_list"), ShopActiveBean.class);
            JSONHelper.parseArray(shopServiceBeans, true, json.getJSONArray("service_list"), ShopServiceBean.class);
        }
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

    public List<ShopServiceBean> getShopServiceBeans() {
        return shopServiceBeans;
    }

    public List<ShopActiveBean> getShopActiveBeans() {
        return shopActiveBeans;
    }
}
