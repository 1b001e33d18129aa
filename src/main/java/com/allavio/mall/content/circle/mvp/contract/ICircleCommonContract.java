package com.allavio.mall.content.circle.mvp.contract;

/**
 * 描述:这是基本的圈子列表，不需要额外其他东西的
 */
public interface ICircleCommonContract extends IBaseCircleView {
    /**
     * 设置页面标题
     * @param pageTitle 页面标题
     */
    void setPageTitle(String pageTitle);
}
