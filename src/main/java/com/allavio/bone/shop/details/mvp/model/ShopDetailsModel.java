/*
 * Holds the shop-level data the details screen shows above its list: a title that starts as a
 * fixed default, a share payload and a favourite flag. parse fills all three from a response
 * object, and setFavourite updates the flag on its own later.
 */
package com.allavio.bone.shop.details.mvp.model;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.mvp.BaseModel;

/**
 * 店铺详情
 */
public class ShopDetailsModel extends BaseModel {

    /**
     * 标题信息
     */
    private String title = "店铺详情";
    /**
     * 分享信息
     */
    private String shareObject;
    /**
     * 是否已收藏
     */
    private boolean isFavourite;

    public void parse(JSONObject object) {
        if(null == object){
            return;
        }
        // On a non-null object, a missing shop_name key sets title to null and replaces the
        // default, while a null object keeps every earlier value.
        title = object.getString("shop_name");
        shareObject = object.getString("share_object");
        isFavourite = object.getBooleanValue("is_favourite");
    }

    public void setFavourite(boolean favourite) {
        isFavourite = favourite;
    }

    public String getTitle() {
        return title;
    }

    public boolean isFavourite() {
        return isFavourite;
    }

    public String getShareObject() {
        return shareObject;
    }
}
