/*
 * Plain holder for one shop card of the activity area, with its picture, title, subtitle and shop
 * id all kept as strings. There is no explicit constructor, so the item type is whatever
 * BaseBean's no-argument constructor sets.
 */
package com.allavio.mall.content.circle.bean.template.CT3009;

import com.allavio.mall.common.android.BaseBean;

/**
 * 活动专区商铺卡片（item类型0），由fastjson按字段名填充
 */
public class Circle3009ShopBean extends BaseBean {

    private String pic;
    private String title;
    private String sub_title;
    /**
     * Kept as a string; nothing here parses it to a number.
     */
    private String shop_id;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSub_title() {
        return sub_title;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }
}
