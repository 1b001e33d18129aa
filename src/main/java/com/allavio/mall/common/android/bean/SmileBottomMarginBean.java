/*
 * Carries no fields or behaviour of its own; its type alone marks the item.
 */
package com.allavio.mall.common.android.bean;

import com.allavio.mall.common.android.BaseBean;

/**
 * 底部和表情图层之间间距的标识Bean
 */
public class SmileBottomMarginBean extends BaseBean {

    public SmileBottomMarginBean() {
    }
}
