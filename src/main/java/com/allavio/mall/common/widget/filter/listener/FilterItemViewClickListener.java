package com.allavio.mall.common.widget.filter.listener;

import com.allavio.mall.common.widget.filter.bean.FilterBean;

/**
 * 点击筛选选项后的回调
 *
 */
public interface FilterItemViewClickListener {
    /**
    * 点击回调
    * @param isok
    * @param filterBean
    */
    void onClickFilter(boolean isok, FilterBean filterBean);
}
