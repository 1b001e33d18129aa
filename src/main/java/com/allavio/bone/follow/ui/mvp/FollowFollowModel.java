package com.allavio.bone.follow.ui.mvp;

import com.alibaba.fastjson.JSONArray;
import com.allavio.bone.follow.ui.bean.FollowItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the follow, friend and fan list data into FollowItemBean rows.
 */
public class FollowFollowModel {

    public List<FollowItemBean> parseData(JSONArray data) {
        List<FollowItemBean> list = new ArrayList<>();
        for (int i = 0, size = data == null ? 0 : data.size(); i < size; i++) {
            list.add(new FollowItemBean(data.getJSONObject(i)));
        }
        return list;
    }
}
