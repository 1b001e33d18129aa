/*
 * Holds one ranking reward as an image URL, an image size string and an optional jump target.
 * HungRankActivityInfoBean builds one per element of reward_list.
 */
package com.allavio.activity.dung.bean.rank;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

/**
 * 排行榜中的奖励信息
 */
public class HungRankRewardBean extends BaseBean {
    private String imgSize;
    private String imgUrl;
    private EpetTargetBean target;

    public HungRankRewardBean(){}

    public HungRankRewardBean(JSONObject jsonObject){
        parse(jsonObject);
    }

    public void parse(JSONObject jsonObject){
        setImgUrl(jsonObject.getString("img_url"));
        setImgSize(jsonObject.getString("img_size"));
        JSONObject object = jsonObject.getJSONObject("target");
        // The target is created only from a non-empty object, so an absent or {} target leaves the
        // field null on a fresh bean. parse has no null check for its own argument.
        if(object != null && !object.isEmpty()){
            target = new EpetTargetBean(object);
        }
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setImgSize(String imgSize) {
        this.imgSize = imgSize;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getImgSize() {
        return imgSize;
    }

    public EpetTargetBean getTarget() {
        return target;
    }
}
