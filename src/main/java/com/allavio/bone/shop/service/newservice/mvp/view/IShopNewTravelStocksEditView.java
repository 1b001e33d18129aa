/*
 * View contract, extending MvpView, for editing travel stock: it takes loaded data, binds edit
 * events and reflects whether posting is allowed.
 */
package com.allavio.bone.shop.service.newservice.mvp.view;

import com.allavio.bone.shop.service.newservice.bean.NewTravelStockEditBean;
import com.allavio.mvp.MvpView;

public interface IShopNewTravelStocksEditView extends MvpView {
    void updateUiByData(NewTravelStockEditBean result);

    void bindEditEvent();

    void checkAvailablePost(boolean available);
}
