/*
 * Lets the shop-type presenter hand the page title, header image and type list to its screen in
 * one call.
 */
package com.allavio.bone.shop.shoptype;

import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mvp.MvpView;

import java.util.List;

public interface IShopTypeView extends MvpView {
    void initData(String pageTitle, ImageBean headImage, List<ShopTypeBean> typeList);
}
