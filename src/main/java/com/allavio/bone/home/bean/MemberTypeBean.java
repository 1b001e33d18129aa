/*
 * Models a membership badge: a large image, a small image and a jump target, all read from one
 * JSON object in parse.
 */
package com.allavio.bone.home.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.target.EpetTargetBean;

/**
 * 会员标识的图片
 */
public class MemberTypeBean implements JSONHelper.IData {
    private ImageBean img;
    private ImageBean smallImg;

    private EpetTargetBean target;

    public MemberTypeBean(){
    }

    @Override
    public void parse(JSONObject object) {
        // An empty object leaves the images and the target as they were, which is null on a fresh
        // bean.
        if(JSONHelper.isEmpty(object)){
            return ;
        }
        setImg(new ImageBean().parserJson4(object.getJSONObject("img")));
        setSmallImg(new ImageBean().parserJson4(object.getJSONObject("s_img")));
        // A target is created even when "target" is missing.
        setTarget(new EpetTargetBean(object.getJSONObject("target")));
    }

    public void setImg(ImageBean img) {
        this.img = img;
    }

    public void setSmallImg(ImageBean smallImg) {
        this.smallImg = smallImg;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public ImageBean getImg() {
        return img;
    }

    public ImageBean getSmallImg() {
        return smallImg;
    }

    /**
     * Returns "" when no small image is set, and otherwise that image's URL.
     */
    public String getSmallIconUrl(){
        return null == smallImg ? "" : smallImg.getUrl();
    }

    public EpetTargetBean getTarget() {
        return target;
    }
}
