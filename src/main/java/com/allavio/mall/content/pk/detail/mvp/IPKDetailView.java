/*
 * Receives the results of a PK detail request. It gets the parsed header bean, a flag saying
 * whether the article list below is empty, and then a request to create the child fragment for a
 * game.
 */
package com.allavio.mall.content.pk.detail.mvp;

import com.allavio.mall.content.circle.mvp.contract.IBaseCircleView;
import com.allavio.mall.content.pk.detail.bean.PkDetailBean;

public interface IPKDetailView extends IBaseCircleView {
    /**
     * 传递头部信息的实体
     */
    void handledHeadBean(PkDetailBean pkDetailBean);

    /**
     * 处理下面模板数据是否为空
     */
    void handledCircleData(boolean isEmpty);

    /**
     * 准备进入子Fragment
     *
     * @param fragmentType 准备进入的是哪个Fragment,0=普通PK模式的，2=PK预热
     */
    void createChildFragment(String gameId, int fragmentType);

}
