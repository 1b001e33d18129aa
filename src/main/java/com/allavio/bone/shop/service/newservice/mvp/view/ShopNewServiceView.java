/*
 * Extends the shared shop-service view with callbacks for initial data, the page title, deletion
 * success and successful posting.
 */
package com.allavio.bone.shop.service.newservice.mvp.view;

import com.allavio.bone.shop.service.newservice.bean.NewServiceDataBean;

public interface ShopNewServiceView extends IBaseShopServiceView {
    void showInitData(NewServiceDataBean data);
    void showPageTitle(String text);

    void deleteSuccess();

    void postServiceSucceed();
}
