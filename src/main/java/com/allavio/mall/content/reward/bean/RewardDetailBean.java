/*
 * Holds one reward-detail entry, a quantity string and an icon, filled from a fastjson object
 * either through the JSONObject constructor or by calling parse on an empty instance;
 * RewardRankBean builds one of these for each element of its reward_detail array.
 */
package com.allavio.mall.content.reward.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;

public class RewardDetailBean extends BaseBean {

    /**
     *
     num	数量	否
     icon图标对象，里面会有img图片地址	是
     */
    private String num;
    private ImageBean icon;

    public void setIcon(ImageBean icon) {
        this.icon = icon;
    }

    public void setNum(String num) {
        this.num = num;
    }



    public RewardDetailBean() {
    }
    public RewardDetailBean(JSONObject data) {
        parse(data);
    }
    public void parse(JSONObject data){
        if(data == null){
            return;
        }
        setNum(data.getString("num"));
        // A fresh ImageBean is stored whenever data is non-null, whatever the icon key holds.
        ImageBean icon = new ImageBean();
        icon.parserJson4(data.getJSONObject("icon"));
        setIcon(icon);
    }

    public ImageBean getIcon() {
        return icon;
    }

    public String getNum() {
        return num;
    }
}
