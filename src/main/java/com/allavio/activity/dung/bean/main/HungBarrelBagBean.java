/*
 * Holds the bag count, the buy jump target and the bag image, all read from one fastjson object.
 * parse sets all three through the public setters, and a null object leaves every field null.
 */
package com.allavio.activity.dung.bean.main;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

public class HungBarrelBagBean {
    public String bagNum;
    public EpetTargetBean buyTarget;//跳去购买的目标对象
    public ImageBean bagImg;
    public void parse(JSONObject jsonObject){
        if(jsonObject == null){
            return;
        }
        setBagNum(jsonObject.getString("bag_num"));
        // An EpetTargetBean is built even when buy_target is absent, and the same goes for the
        // ImageBean when bag_img is absent. Each one receives whatever getJSONObject returns, and
        // the result of parserJson4 is what gets stored.
        setBuyTarget(new EpetTargetBean(jsonObject.getJSONObject("buy_target")));
        setBagImg(new ImageBean().parserJson4(jsonObject.getJSONObject("bag_img")));
    }

    public void setBagNum(String bagNum) {
        this.bagNum = bagNum;
    }

    public void setBuyTarget(EpetTargetBean buyTarget) {
        this.buyTarget = buyTarget;
    }

    public void setBagImg(ImageBean bagImg) {
        this.bagImg = bagImg;
    }

    public String getBagNum() {
        return bagNum;
    }

    public EpetTargetBean getBuyTarget() {
        return buyTarget;
    }

    public ImageBean getBagImg() {
        return bagImg;
    }
}
