/*
 * Callbacks that BaseRankPresenter drives on an MvpView: a data method and a completion method for
 * each of the top-menu and rank-list requests. Each data method receives a non-null list, which
 * may be empty.
 */
package com.allavio.mall.common.android.rank.mvp;

import com.allavio.mall.common.android.rank.bean.BaseRTBean;
import com.allavio.mall.common.android.rank.bean.RTTopMenuBean;
import com.allavio.mvp.MvpView;

import java.util.List;

public interface IBaseRankView extends MvpView {

    /**
     * 处理顶部标签数据
     *
     * 注意：此方法是在子类做完定制化处理之后进行调用
     */
    void handledTopMenuData(List<RTTopMenuBean> tops, int listSize);

    /**
     * 处理顶部标签请求结束
     */
    void handledTopMenuComplete();

    /**
     * 处理列表内容
     */
    void handlerRankList(List<BaseRTBean> contents);

    /**
     * 处理列表请求结束
     */
    void handledRankComplete();

}
