/*
 * Holds the whole merge screen: the maximum merge count, the title, the request params, the prop
 * list and the bottom buttons, all filled in one parse call.
 */
package com.allavio.mall.common.android.package_.bean.altas;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.common.util.json.JSONHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * description：道具合成数据类
 */
public class PropMergeModel {
    //最大可合成数量
    private int maxNum;
    //道具名称
    private String title;
    //数量增加的参数
    private JSONObject params;
    //道具数据
    private final List<PropMergeBean> props = new ArrayList<>();
    //底部按钮的数据
    private List<ButtonBean> buttonBeans;

    public void parse(JSONObject jsonObject){
        if(JSONHelper.isEmpty(jsonObject)){return;}
        maxNum = jsonObject.getIntValue("max_num");
        title = jsonObject.getString("title");
        params = jsonObject.getJSONObject("params");
        // props is a final list created with the object, so getProps never returns null; parse
        // fills it in place through JSONHelper.parseArray.
        JSONHelper.parseArray(props,true,jsonObject.getJSONArray("prop_list"),PropMergeBean.class);
        buttonBeans = JSONHelper.parseButtonBeans(jsonObject.getJSONArray("buttons"));
    }

    public int getMaxNum() {
        return maxNum;
    }

    public String getTitle() {
        return title;
    }

    public JSONObject getParams() {
        return params;
    }

    public List<PropMergeBean> getProps() {
        return props;
    }

    public List<ButtonBean> getButtonBeans() {
        return buttonBeans;
    }

    /**
     * Empty means there is nothing to merge or no buttons were parsed. A model that was never
     * parsed is empty, because props starts with no items.
     */
    public boolean isEmpty(){
        return props.isEmpty() || buttonBeans == null;
    }

    /**
     * The current count comes from params.num: params {"num":3} gives 3, and params without num
     * gives 0. It is 1 when JSONHelper reports params as empty.
     */
    public int getCurrentNumber(){
        if(JSONHelper.isEmpty(params)){
            return 1;
        }
        return params.getIntValue("num");
    }
}
