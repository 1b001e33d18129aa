package com.allavio.mall.content.publish.dataevent;

/**
 * 被观察者
 */
public interface Observerable {
    /**
     * 注册观察者
     * @param paramName
     * @param o
     */
    void registerObserver(String paramName,Observer o);
    /**
     * 删除观察者
     */
    void removeObserver(String paramName,Observer o);
    /**
     * 设置数据
     */
    void setData(String paramName,Object o);
    /**
     * 刷新对应项的界面
     */
    void notifyViewChange(String fromParamName, NOTIFYCHANGE change);

    /**
     * 通知观察者
     */
    void notifyObserver(String paramName);

    /**
     * Returns the observer registered under paramName, or null when there is none.
     */
    Observer findObserverByParamName(String paramName);

    /**
     * 当验证失败时 需要通知vm 或者ui更新内部数据或ui
     * @param paramName
     * @param checkFailData
     */
    void notifyCheckDataFailChange(String paramName, Object checkFailData);

    /**
     * 释放
     */
    void onDestroy();
}
