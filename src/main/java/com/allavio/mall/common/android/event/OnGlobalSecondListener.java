package com.allavio.mall.common.android.event;

/**
 * 全局1S的定时器的回调接口
 */
public interface OnGlobalSecondListener {

    /**
     * 全局1S的回调
     */
    void globalSecondChanged();

}
