package com.allavio.mall.content.publish.dataevent;

/**
 * 观察者
 */
public interface Observer {


    /**
     * 更新数据
     */
    void notifyFormData(String paramName, Object updataData);

    /**
     * 验证数据失败 更新界面
     * @param paramName
     * @param checkDataFail
     */
    void checkDataFail(String paramName, Object checkDataFail);
    /**
     * 更新界面
     */
    void notifyViewChange(NOTIFYCHANGE notifychange);
}
