package com.allavio.bone.device.feed.interfase;

import com.allavio.bone.device.bean.BaseLoadingBean;

/**
 * Contract for a loading dialog bound to one message. getMessageId gives that message's key, and
 * dialogType tells dialog kinds apart.
 */
public interface IDeviceLoadingDialog {
    /**
     * 显示弹窗
     */
    void showDialog();

    /**
     * 关闭弹窗
     */
    void dismissDialog();

    /**
     * 是否显示
     * @return
     */
    boolean isShowLoading();

    /**
     * 弹窗类型
     * @return
     */
    String dialogType();

    /**
     * 获取当前消息的key值
     * @return
     */
    String getMessageId();

    /**
     * 绑定数据
     * @param data
     */
    void bindData(BaseLoadingBean data);

    /**
     * 设置标题
     * @param tvTitle
     */
    void setTitle(String tvTitle);

    /**
     * 超时时间
     * @param timeOut
     */
    void setTimeout(int timeOut);

}
