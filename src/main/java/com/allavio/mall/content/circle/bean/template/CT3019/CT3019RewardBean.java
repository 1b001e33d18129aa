/*
 * Holds one reward entry with an image URL, an image size and an optional jump target. It can be
 * filled from either an org.json or a fastjson JSONObject through matching constructors and parse
 * overloads.
 */
package com.allavio.mall.content.circle.bean.template.CT3019;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

public class CT3019RewardBean extends BaseBean {
    private String imgUrl;
    private String imgSize;
    private EpetTargetBean target;

    public CT3019RewardBean(){

    }

    public CT3019RewardBean(JSONObject json){
        parse(json);
    }

    public CT3019RewardBean(org.json.JSONObject json){
        parse(json);
    }

    /**
     * Missing string keys become empty strings through optString; the target stays null unless
     * "target" is a JSON object.
     */
    public void parse(org.json.JSONObject json){
        setImgUrl(json.optString("img_url"));
        setImgSize(json.optString("img_size"));
        org.json.JSONObject targetJson = json.optJSONObject("target");
        if (targetJson != null){
            target = new EpetTargetBean(targetJson);
        }
    }

    /**
     * In this fastjson variant, missing keys give null strings, and the target is built only when
     * "target" is present and has at least one entry.
     */
    public void parse(JSONObject json){
        setImgUrl(json.getString("img_url"));
        setImgSize(json.getString("img_size"));

        JSONObject targetJson = json.getJSONObject("target");
        if (targetJson != null && !targetJson.isEmpty()){
            target = new EpetTargetBean(targetJson);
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
