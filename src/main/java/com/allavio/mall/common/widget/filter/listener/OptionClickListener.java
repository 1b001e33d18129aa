/*
 * Callback that receives the FilterOptionBean a user picked in a filter list.
 */
package com.allavio.mall.common.widget.filter.listener;

import com.allavio.mall.common.widget.filter.bean.FilterOptionBean;

public interface OptionClickListener {
    /**
     * 列表筛选选中的数据回调
     * @param bean
     */
    void clickFilterOption(FilterOptionBean bean);
}
