/*
 * Extends PropUseBean parsing with an optional "select_list" array, which becomes a list of
 * FateCouponBean options in array order.
 */
package com.allavio.bone.widget.dialog.bean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.package_.bean.PropUseBean;

import java.util.ArrayList;

public class PropBean extends PropUseBean {
    /**	赠送道具列表 */
    private ArrayList<FateCouponBean> selectList;

    @Override
    public void parse(JSONObject data) {
        super.parse(data);
        JSONArray selectArray = data.getJSONArray("select_list");
        // A missing or empty array returns before setSelectList, so the field keeps its earlier
        // value, which is null on a fresh object; callers must null-check getSelectList.
        if (null == selectArray || selectArray.isEmpty()) {
            return;
        }
        int size = selectArray.size();
        ArrayList<FateCouponBean> selectList = new ArrayList<>();
        for (int index = 0; index < size; index++) {
            selectList.add(new FateCouponBean(selectArray.getJSONObject(index)));
        }
        setSelectList(selectList);
    }

    public void setSelectList(ArrayList<FateCouponBean> selectList) {
        this.selectList = selectList;
    }

    public ArrayList<FateCouponBean> getSelectList() {
        return selectList;
    }
}
