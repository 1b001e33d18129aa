package com.allavio.bone.shop.details.mvp.view;

import com.allavio.bone.shop.details.mvp.model.ShopDetailsModel;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mvp.MvpView;

import org.json.JSONArray;

/**
 * 店铺详情
 */
public interface IShopDetailsView extends MvpView {

    /**
     * 处理顶部数据信息
     * @param model
     */
    void handledTopData(ShopDetailsModel model);

    /**
     * 处理中部模板数据信息
     * @param jsonArray
     */
    void handledTemplateData(JSONArray jsonArray, PaginationBean paginationBean);
}
