package com.allavio.bone.shop.shoplist.mvp.contract;

import com.allavio.bone.shop.shoplist.bean.TopBean;
import com.allavio.bone.shop.shoplist.map.ShopMapMarkBean;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mvp.MvpView;

import java.util.ArrayList;
import java.util.List;

/**
 * Contract between the shop list screen and ShopListPresenter, which calls these methods from its
 * request callbacks.
 */
public interface IShopListContract {
    /**
     * ShopListPresenter passes null to handlerFilter, handlerMapShopList and handledShopList when
     * a response has no usable data, so every implementation must accept null.
     */
    interface View extends MvpView{
        /**
         * 处理筛选数据
         * url=shop/list.html
         * param={"do":"getFilters"}
         * @Method GET
         * @param filterBeans
         */
        void handlerFilter(TopBean filterBeans);

        /**
         * 处理地图数据
         * requestTag=shop/list.html
         * @method =GET
         * @param mapShopMarkBeans
         */
        void handlerMapShopList(ArrayList<ShopMapMarkBean> mapShopMarkBeans);

        /**
         * 处理门店列表
         * requestTag=shop/list.html
         * @method =GET
         * @param baseBeans
         * @param paginationBean
         */
        void handledShopList(List<BaseBean> baseBeans, PaginationBean paginationBean);

        /**
         * 处理完成门店列表请求
         */
        void handledComplete();
    }
}
