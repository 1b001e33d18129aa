/*
 * Extends the shared shop-service view for the travel form: initial data, a message after a
 * successful post, and a refreshed list of travel way options as value-label pairs.
 */
package com.allavio.bone.shop.service.newservice.mvp.view;

import com.allavio.bone.shop.service.newservice.bean.TravelDataBean;
import com.allavio.mall.common.android.bean.ValueLabelBean;

import java.util.List;

public interface ShopServiceTravelView extends IBaseShopServiceView {
    void showInitData(TravelDataBean result);

    void postTravelServiceSucceed(String message);

    void updateTravelWays(List<ValueLabelBean> data);
}
