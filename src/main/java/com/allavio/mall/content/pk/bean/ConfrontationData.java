/*
 * Holds a list of ConfrontationItemData; test() fills it with ten sample items from
 * ConfrontationItemData.test() and returns the same object, so calls can be chained.
 */
package com.allavio.mall.content.pk.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class ConfrontationData extends BaseBean {
    private List<ConfrontationItemData> dataList = new ArrayList<>();

    public ConfrontationData test(){
        for (int i = 0; i < 10; i++) {
            dataList.add(new ConfrontationItemData().test());
        }
        return this;
    }


    public List<ConfrontationItemData> getDataList() {
        return dataList;
    }

    public void parse(JSONObject jsonObject) {

    }
}
