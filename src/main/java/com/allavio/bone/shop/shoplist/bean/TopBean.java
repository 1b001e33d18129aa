/*
 * Holds the data for the top of the shop list: the apply button and top images, the filter menu
 * definitions, the rotating nearest-shop messages and a raw array of right-hand buttons. It does
 * no parsing of its own and is filled through its setters. ShopListFragment.handlerFilter consumes
 * it. It hands the button array to the parent activity, sets both images only when they are
 * non-null, turns the filter beans into spinner menus and fills a message flipper from the message
 * beans.
 */
package com.allavio.bone.shop.shoplist.bean;

import com.alibaba.fastjson.JSONArray;
import com.allavio.bone.shop.shoplist.bean.filter.FilterBean;
import com.allavio.bone.shop.widget.list.bean.NearestMessageBean;
import com.allavio.mall.common.android.bean.ImageBean;

import java.util.ArrayList;

/**
 * desc: 商店列表顶部
 */
public class TopBean {
    private boolean isCurrentCity;
    private ImageBean applyBtn;
    private ImageBean topImage;
    private ArrayList<FilterBean> filterBeans;
    private ArrayList<NearestMessageBean> messageBeans;
    /**
     * Kept as an unparsed JSONArray; ShopListFragment passes it straight to
     * ShopMainActivity.bindTopButton.
     */
    private JSONArray rightButtonArrays;
    public ImageBean getApplyBtn() {
        return applyBtn;
    }

    public void setApplyBtn(ImageBean applyBtn) {
        this.applyBtn = applyBtn;
    }

    public ArrayList<FilterBean> getFilterBeans() {
        return filterBeans;
    }

    public void setFilterBeans(ArrayList<FilterBean> filterBeans) {
        this.filterBeans = filterBeans;
    }

    public boolean isCurrentCity() {
        return isCurrentCity;
    }

    public void setCurrentCity(boolean currentCity) {
        isCurrentCity = currentCity;
    }

    public ArrayList<NearestMessageBean> getMessageBeans() {
        return messageBeans;
    }

    public void setMessageBeans(ArrayList<NearestMessageBean> messageBeans) {
        this.messageBeans = messageBeans;
    }

    public ImageBean getTopImage() {
        return topImage;
    }

    public void setTopImage(ImageBean topImage) {
        this.topImage = topImage;
    }

    public JSONArray getRightButtonArrays() {
        return rightButtonArrays;
    }

    public void setRightButtonArrays(JSONArray rightButtonArrays) {
        this.rightButtonArrays = rightButtonArrays;
    }

}
