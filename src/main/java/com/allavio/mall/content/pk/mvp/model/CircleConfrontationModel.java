/*
 * Turns a response object's "list" array into ConfrontationItemData entries and records which
 * entry matches a given round id, so a view can open on that entry.
 */
package com.allavio.mall.content.pk.mvp.model;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.mvp.BaseModel;
import com.allavio.mall.content.pk.bean.ConfrontationItemData;

import java.util.ArrayList;
import java.util.List;

public class CircleConfrontationModel extends BaseModel {
    private List<ConfrontationItemData> dataList = new ArrayList<ConfrontationItemData>();

    private int selectIndex = 0;

    /**
     * Appends to dataList without clearing it, so a second call adds to the first call's entries.
     * A null data object or missing list leaves everything unchanged. Example: round id "r2" with
     * list rounds r1, r2, r3 sets selectIndex to 1. With no match, selectIndex keeps its earlier
     * value, and if several entries match, the last one wins.
     */
    public void parse(JSONObject data,String roundId){
        if(null != data){
            JSONArray objects = data.getJSONArray("list");
            ConfrontationItemData itemData = null;
            for (int i = 0;null != objects && i < objects.size(); i++) {
                itemData = new ConfrontationItemData().parse(objects.getJSONObject(i));

                if (!TextUtils.isEmpty(roundId)&&
                        roundId.equals(itemData.getRoundId())){
                    selectIndex = i;
                }

                dataList.add(new ConfrontationItemData().parse(objects.getJSONObject(i)));
            }
        }
    }

    public List<ConfrontationItemData> getDataList() {
        return dataList;
    }

    public void setDataList(List<ConfrontationItemData> dataList) {
        this.dataList = dataList;
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }


}
