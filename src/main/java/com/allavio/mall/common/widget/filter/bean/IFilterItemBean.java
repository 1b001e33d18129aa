/*
 * Lets a filter view read a group's icon, title, tag, options and optional margins without knowing
 * the concrete bean.
 */
package com.allavio.mall.common.widget.filter.bean;

import java.util.ArrayList;

public interface IFilterItemBean {
    /**
     * 获取筛选图标
     * @return
     */
    int getFilterIcon();
    /**
     * 获取筛选标题文本
     * @return
     */
    String getFilterText();
    /**
     * 获取筛选标记
     * @return
     */
    String getTag();


    ArrayList<FilterOptionBean> getOptions();

    /**
     * May return null, as FilterBean always does.
     */
    int[] getMargins();
}
