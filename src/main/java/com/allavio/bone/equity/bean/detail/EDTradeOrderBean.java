/*
 * Holds one row of a buy or sell order list, with quantity, name and unit price all kept as
 * strings, as parse reads them from the num, name and silver_price keys.
 */
package com.allavio.bone.equity.bean.detail;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.util.json.JSONHelper;

public class EDTradeOrderBean implements JSONHelper.IData {
    //数量
    public String num;
    //交易名称
    public String name;
    //交易单价
    public String silverPrice;

    @Override
    public void parse(JSONObject object) {
        // A null object leaves every field unchanged, so a fresh instance keeps its nulls.
        if (object != null) {
            setNum(object.getString("num"));
            setName(object.getString("name"));
            setSilverPrice(object.getString("silver_price"));
        }
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSilverPrice(String silverPrice) {
        this.silverPrice = silverPrice;
    }

    public String getNum() {
        return num;
    }

    public String getName() {
        return name;
    }

    public String getSilverPrice() {
        return silverPrice;
    }
}
