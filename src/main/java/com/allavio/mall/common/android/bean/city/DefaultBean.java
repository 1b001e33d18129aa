/*
 * Holds the default deliverable place read from a fastjson object: a display string plus a
 * DefaultPlaceBean built from the nested place object. The JSON constructor just delegates to
 * parse, and the no-arg one leaves both fields null.
 */
package com.allavio.mall.common.android.bean.city;

import com.alibaba.fastjson.JSONObject;

public class DefaultBean {
    /**
     * 默认可配送地
     * */
    private String defaultPlaceShow;
    /**
     * 默认可配送地
     *  {"province":"湖北","city":"武汉","area":"洪山区","high":true,"street":false}
     *
     * */
    private DefaultPlaceBean defaultPlaceIds;

    public DefaultBean(){}
    public DefaultBean(JSONObject json){
        parse(json);
    }

    /**
     * Both keys are read without null checks, so json and its default_place_ids object must both
     * be present before this is called.
     */
    public void parse(JSONObject json) {
        setDefaultPlaceShow(json.getString("default_place_show"));
        setDefaultPlaceIds(new DefaultPlaceBean(json.getJSONObject("default_place_ids")));
    }

    public String getDefaultPlaceShow() {
        return defaultPlaceShow;
    }

    public void setDefaultPlaceShow(String defaultPlaceShow) {
        this.defaultPlaceShow = defaultPlaceShow;
    }

    public DefaultPlaceBean getDefaultPlaceIds() {
        return defaultPlaceIds;
    }

    public void setDefaultPlaceIds(DefaultPlaceBean defaultPlaceIds) {
        this.defaultPlaceIds = defaultPlaceIds;
    }
}
