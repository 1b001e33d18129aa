package com.allavio.bone.publish.ui.interfase;

/**
 * Description:TODO 内容类型视图接口
 */
public interface IContentView {
    /**
     * 通知内容数据变化
     * @param mode 动态模型
     */
    void notifyFormData(Object mode);

    /**
     * 获取动态内容数据，进行提交
     * @return 动态内容数据
     */
    Object getContent();

    /**
     * 请求配置核对内容
     * @return 当前发布内容类型
     */
    String getContentType();

    /**
     * 请求数据核对：执行验证逻辑操作
     * @return 是否准备发布(不为空)
     */
    Object requestValue();
}
