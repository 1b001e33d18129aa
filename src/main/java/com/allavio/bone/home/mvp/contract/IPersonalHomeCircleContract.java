/*
 * View callbacks for the circle feed, on top of the base circle view: parsed template lists with
 * their page helper, the account summary and remind objects sent for first pages, and the empty
 * state with the server's tip.
 */
package com.allavio.bone.home.mvp.contract;

import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.home.mvp.HomeCirclePageHelper;
import com.allavio.mall.content.circle.mvp.contract.IBaseCircleView;

import org.json.JSONArray;

public interface IPersonalHomeCircleContract extends IBaseCircleView {
    void handledTemplateData(HomeCirclePageHelper circlePageHelper, JSONArray jsonArray);

    void handledAccountData(JSONObject object);

    void handledRemindData(JSONObject object);

    void handledEmptyView(HomeCirclePageHelper circlePageHelper, String emptyTip, JSONArray helperComList);
}
