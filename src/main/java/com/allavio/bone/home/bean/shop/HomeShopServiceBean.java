/*
 * Holds one store service entry (price, name and jump target) filled from a fastjson object by
 * parse, which reads the price and name keys as strings and builds the target from the string
 * under the target key.
 */
package com.allavio.bone.home.bean.shop;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.util.target.EpetTargetBean;

public class HomeShopServiceBean {
    private String price;
    private String name;
    private EpetTargetBean target;

    public void parse(JSONObject jsonObject){
        // A null object leaves all three fields as they were; a non-null one overwrites all three,
        // so a missing price or name key turns that field to null.
        if (jsonObject != null){
            setPrice(jsonObject.getString("price"));
            setName(jsonObject.getString("name"));
            setTarget(new EpetTargetBean(jsonObject.getString("target")));
        }
    }

    /**
     * 设置门店服务价格
     * @param price
     */
    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * 设置门店服务名称
     * @param name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 设置门店服务跳转链接
     * @param target
     */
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
