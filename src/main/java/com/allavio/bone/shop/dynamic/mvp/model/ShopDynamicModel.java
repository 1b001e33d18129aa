/*
 * Holds the shop dynamic page data parsed from a response: the footer, share object and order
 * button, plus a page counter. parseJson fills the same footer and button objects in place on each
 * call.
 */
package com.allavio.bone.shop.dynamic.mvp.model;

import com.alibaba.fastjson.JSON;
import com.allavio.bone.shop.dynamic.bean.ShopDynamicFooterBean;
import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.common.android.mvp.BaseModel;

import org.json.JSONObject;

public class ShopDynamicModel extends BaseModel {
    ShopDynamicFooterBean footerBean = new ShopDynamicFooterBean();
    ButtonBean orderButton = new ButtonBean();
    String shareObject;
    int current = 0;
    public void parseJson(JSONObject info, boolean isRefresh){
        if (null != info){
            JSONObject footerInfo = info.optJSONObject("footer");
            footerBean.parseData(footerInfo);
            shareObject = info.optString("share_object");
            orderButton.parse(JSON.parseObject(info.optString("order_button")));
        }
        // The counter moves even when info is null: a refresh resets it to 0 and each other load
        // adds 1, so a refresh then two loads gives 2.
        if(!isRefresh){
            current ++;
        }else{
            current = 0;
        }
    }

    public ShopDynamicFooterBean getFooterBean() {
        return footerBean;
    }

    public int getCurrent() {
        return current;
    }

    public String getShareObject() {
        return shareObject;
    }

    public ButtonBean getOrderButton() {
        return orderButton;
    }
}
