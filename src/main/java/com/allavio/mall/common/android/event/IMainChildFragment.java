package com.allavio.mall.common.android.event;

/**
 * 主页面的相关的子Fragment需要实现的接口
 */
public interface IMainChildFragment {

    /**
     * 双击当前的主，Tab的事件回调
     */
    void doubleClickMainTab();

    /**
     * 定位成功的回调
     */
    void locationSucceed();

}
