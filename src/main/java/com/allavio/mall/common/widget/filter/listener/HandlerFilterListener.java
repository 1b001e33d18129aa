package com.allavio.mall.common.widget.filter.listener;

/**
 * 点击筛选选项后的回调
 *
 */
public interface HandlerFilterListener {
    /**
     * 点击回调
     * @param params
     */
    void handlerFilter(String params ,String actionUrl);
}
