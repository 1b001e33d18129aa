package com.allavio.bone.shop.order.mvp.bean.foster;

import com.alibaba.fastjson.JSONObject;

/**
 * 寄养宠物数量选项：默认数量
 */
public class FosterPetBuyNumBean {

    private int defaultBuyNum;//default_buy_num	默认数量

    /**
     * A null json leaves the default number at 0.
     */
    public void parse(JSONObject json) {
        if (json == null) {
            return;
        }
        defaultBuyNum = json.getIntValue("default_buy_num");
    }

    public int getDefaultBuyNum() {
        return defaultBuyNum;
    }
}
