/*
 * Declares the callbacks a presenter uses to drive the service-creation screen. The screen is
 * filled from a ShopServiceMainModel plus a JSON array of checked entries, and is told whether
 * creation is currently allowed. It also receives click events from numbered sections, alert
 * requests, pet image upload results and the order-creation action, each identified by a tag
 * string.
 */
package com.allavio.bone.shop.service.create.mvp.view;

import com.allavio.bone.shop.service.create.mvp.model.ShopServiceMainModel;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mvp.MvpView;

import org.json.JSONArray;

/**
 * 创建服务页面
 */
public interface ShopServiceMainView extends MvpView {
    void initData(ShopServiceMainModel beans, JSONArray checkedList);
    void changeCanCreate(boolean canCreate);

    /**
     * The flag tells the screen whether an order has not yet been created, so it can react to the
     * order check.
     */
    void handlerDetectOrder(boolean notCreatedOrder);

    void click103Add(String tag, String title);
    void click104Add(String tag, String title, String titleText);
    void click104Delete(String tag, String title, String titleText);
    void click107Add(String tag);
    void click107AddPhoto(String tag, String itemId, String title);
    void click107Delete(String tag, String itemId, String title);

    void alert102(String type, String alertMsg, String leftBtnTitle, String rightBtnTitle);

    void clickOperateApi(String tag, String title);

    void uploadPetImageSucceed(String headerImage, String tag);

    void createOrder(String tag, EpetTargetBean clickTarget);
}
