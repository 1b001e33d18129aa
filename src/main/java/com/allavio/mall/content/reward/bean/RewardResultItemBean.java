package com.allavio.mall.content.reward.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;

public class RewardResultItemBean {
//        "num": "5",
//        "icon": null
    private String num;
    private ImageBean icon;

    /**
     * obj must be non-null. For a missing "num", fastjson getString gives null.
     */
    public void parse(JSONObject obj){
        setIcon(new ImageBean().parserJson4(obj.getJSONObject("icon")));
        setNum(obj.getString("num"));
    }

    /**
     * The org.json overload uses opt* getters, so missing keys do not throw. optString gives ""
     * for a missing num, whereas the fastjson version gives null.
     */
    public void parse(org.json.JSONObject obj){
        setIcon(new ImageBean().parserJson4(obj.optJSONObject("icon")));
        setNum(obj.optString("num"));
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public ImageBean getIcon() {
        return icon;
    }

    public void setIcon(ImageBean icon) {
        this.icon = icon;
    }
}
