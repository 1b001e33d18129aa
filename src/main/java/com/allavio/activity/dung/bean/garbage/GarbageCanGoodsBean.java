/*
 * Wraps one entry of the garbage can's pic_list by passing its JSON to the backpack garbage-can
 * item parser, and adds a camel-case big-icon getter.
 */
package com.allavio.activity.dung.bean.garbage;

import com.alibaba.fastjson.JSONObject;

/**
 * 垃圾桶详情里的物品（pic_list 的一项）：与背包垃圾桶的物品同样的数据
 */
public class GarbageCanGoodsBean extends DungBagGarbageCanGoodsItemBean {

    public GarbageCanGoodsBean(JSONObject object) {
        super(object);
    }

    public String getBigIcon() {
        return getBig_icon();
    }
}
