/*
 * Holds one service of the shop block: a price, a name and a jump target. parse fills it when
 * JSONHelper.parseArray creates it through the IData interface.
 */
package com.allavio.bone.home.bean.shop;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.target.EpetTargetBean;

public class ShopServiceBean implements JSONHelper.IData {
    private String price;
    private String name;
    private EpetTargetBean target;
    public ShopServiceBean() {

    }

    @Override
    public void parse(JSONObject json) {
        // Null input is skipped; the price stays the string as sent, and the target is built from
        // the string value of target rather than from a nested object.
        if(json != null) {
            setPrice(json.getString("price"));
            setName(json.getString("name"));
            setTarget(new EpetTargetBean(json.getString("target")));
        }
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public String getPrice() {
        return price;
    }

    public String getName() {
        return name;
    }

    public EpetTargetBean getTarget() {
        return target;
    }
}
