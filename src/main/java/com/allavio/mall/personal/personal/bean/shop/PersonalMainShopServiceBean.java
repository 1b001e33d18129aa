/*
 * Holds one shop service's price, name and target, read as strings from one service_list element
 * by parse.
 */
package com.allavio.mall.personal.personal.bean.shop;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.util.target.EpetTargetBean;

public class PersonalMainShopServiceBean {
    private String price;
    private String name;
    private EpetTargetBean target;

    public void parse(JSONObject data){
        // A null element is ignored, so the bean that PersonalMainShopBean still adds for it keeps
        // price, name and target null.
        if(null != data){
            setPrice(data.getString("price"));
            setName(data.getString("name"));
            setTarget(new EpetTargetBean(data.getString("target")));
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
