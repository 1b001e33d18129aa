/*
 * Adds to the shared shop-service view callbacks for foster initial data, the page title and
 * successful posting.
 */
package com.allavio.bone.shop.service.newservice.mvp.view;

import com.allavio.bone.shop.service.newservice.bean.FosterDataBean;

public interface ShopServiceFosterView extends IBaseShopServiceView {
    void showInitData(FosterDataBean result);
    void showPageTitle(String title);

    void postFosterServiceSucceed();
}
