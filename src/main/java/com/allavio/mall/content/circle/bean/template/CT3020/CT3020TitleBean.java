/*
 * A bean with no fields of its own that passes 1 to the BaseBean constructor.
 */
package com.allavio.mall.content.circle.bean.template.CT3020;

import com.allavio.mall.common.android.BaseBean;

/**
 * 标题
 */
public class CT3020TitleBean extends BaseBean {

    public CT3020TitleBean() {
        super(1);
    }

}
