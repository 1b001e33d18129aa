package com.allavio.mall.content.pk.detail.listener;

/**
 * 加载具体业务所依赖的宿主界面的接口
 */
public interface IPKDActivity {

    /**
     * 同步修改标题
     * @param title 标题文本
     * @param visible 标题是否可见
     */
    void setTitle(String title, boolean visible);

    /**
     * 由CoordinatorLayout的头部滑动的监听而通知Activity
     * @param direction 滑动值
     */
    void appBarScrolled(int direction);
}
