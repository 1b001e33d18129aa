/*
 * View contract, extending MvpView, through which stock dates are added or updated, the stock list
 * is refreshed at an index, bulk deletion is confirmed and the bottom tip is set.
 */
package com.allavio.bone.shop.service.newservice.mvp.view;

import com.allavio.mall.common.android.BaseBean;
import com.allavio.mvp.MvpView;

import java.util.List;

public interface IShopNewTravelStocksView extends MvpView {
    void addStockDate(String data);

    void updateStockDate(String junData, String adultData);

    void notifyStocksList(List<BaseBean> data, int index);

    void deleteAllStocksSucceed();

    void setBottomTip(String bottomTip);
}
