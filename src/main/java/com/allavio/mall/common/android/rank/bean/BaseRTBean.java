/*
 * Abstract base for rank list items, holding the view-type constants the adapter switches on and
 * passing the chosen type up to BaseBean.
 */
package com.allavio.mall.common.android.rank.bean;

import com.allavio.mall.common.android.BaseBean;

public abstract class BaseRTBean extends BaseBean {

    /**
     * 标准默认样式
     */
    public static final int RANK_TEMPLATE_1000 = 1000;

    /**
     * 标准默认样式-小
     */
    public static final int RANK_TEMPLATE_1000_SMALL = 1001;

    public BaseRTBean(int viewType) {
        super(viewType);
    }
}
