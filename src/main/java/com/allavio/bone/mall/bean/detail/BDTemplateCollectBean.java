/*
 * Holds the luck value gained by collecting and the collect icon, both read from JSON by parse.
 * The base constructor receives the fixed value 4.
 */
package com.allavio.bone.mall.bean.detail;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;

public class BDTemplateCollectBean extends BaseTemplateBean {
    /** 获取幸运值 */
    public String addLuckValue;
    /** 收藏图标 */
    private ImageBean collectionImg;

    public BDTemplateCollectBean() {
        super(4);
    }

    /**
     * Null input changes nothing. Otherwise collection_img is parsed through ImageBean.parserJson4
     * and assigned directly, bypassing setCollectionImg.
     */
    public void parse(JSONObject objectBean){
        if(objectBean!=null){
            setAddLuckValue(objectBean.getString("add_luck_value"));
            collectionImg = new ImageBean().parserJson4(objectBean.getJSONObject("collection_img"));
        }
    }

    public void setAddLuckValue(String addLuckValue) {
        this.addLuckValue = addLuckValue;
    }

    public void setCollectionImg(ImageBean collectionImg) {
        this.collectionImg = collectionImg;
    }

    public String getAddLuckValue() {
        return addLuckValue;
    }

    public ImageBean getCollectionImg() {
        return collectionImg;
    }
}
