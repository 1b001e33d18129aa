/*
 * Carries the shop id and price for the purchase footer, read from top-level keys of the given
 * object, and splits the price for display.
 */
package com.allavio.bone.shop.dynamic.bean;

import android.text.TextUtils;

import com.allavio.mall.common.android.BaseBean;

import org.json.JSONObject;

/**
 * 底部购买相关bean
 */

public class ShopDynamicFooterBean extends BaseBean{
    String shop_id;
    String price;

    /**
     * This constructor leaves shop_id and price null until the setters are called.
     */
    public ShopDynamicFooterBean() {
    }

    public ShopDynamicFooterBean(JSONObject data) {
        super();
        parseData(data);
    }
    public void parseData(JSONObject data) {
        if(null != data){
            shop_id=data.optString("shop_id");
            price=data.optString("price");
        }
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Returns the integer part followed by a dot: "12.50" gives "12.", "12" also gives "12.", and
     * null or "" gives "".
     */
    public String getWholeNumber() {
        if (!TextUtils.isEmpty(price)) {
            String[] price_number = price.split("\\.");
            if (price_number.length > 0)
                return price_number[0] + ".";
        }
        return "";
    }


}
