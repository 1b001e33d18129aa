/*
 * Holds the parsed seen-me data: a list of visitor items and a visit-count bean, both filled by
 * parseJson and read through the getters.
 */
package com.allavio.bone.follow.ui.mvp.seen;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.follow.ui.bean.FollowSeenItemBean;
import com.allavio.bone.follow.ui.bean.FollowSeenVisitNumBean;
import com.allavio.mall.common.android.mvp.BaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注模块中的看过我的逻辑数据层
 */
public class FollowSeenModel extends BaseModel {
    /**
     * The same list and bean instances are reused across parses, so a reference taken from a
     * getter also shows later parses.
     */
    private List<FollowSeenItemBean> followBeanList = new ArrayList<>();
    private FollowSeenVisitNumBean visitNumBean = new FollowSeenVisitNumBean();
    public void parseJson(JSONObject jsonObject){
        // A null object leaves the previous data untouched. Otherwise the list is cleared and
        // refilled with one item per entry, so three array entries give three items; a missing
        // "list" array leaves the list empty.
        if(jsonObject != null){
            followBeanList.clear();
            visitNumBean.parseData(jsonObject.getJSONObject("visit_num"));
            JSONArray jsonArray = jsonObject.getJSONArray("list");
            int length = jsonArray == null ? 0 :jsonArray.size();
            if(length > 0){
                for(int i = 0; i < length; i++){
                    followBeanList.add(new FollowSeenItemBean(jsonArray.getJSONObject(i)));
                }
            }
        }
    }

    /**
     * 获取看过我的列表
     */
    public List<FollowSeenItemBean> getFollowBeanList() {
        return followBeanList;
    }

    public FollowSeenVisitNumBean getVisitNumBean() {
        return visitNumBean;
    }

    /**
     * 判断列表是不是为空
     */
    public boolean isEmpty() {
        return followBeanList.isEmpty();
    }

}
