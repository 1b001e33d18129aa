package com.allavio.bone.publish.ui.interfase;

/**
 * Description:TODO 选项视图接口
 */
public interface IOptionView {
    /**
     * 获取UI样式资源
     * @return 当前选项UI
     */
    int getOptionRes();

    /**
     * 设置样式
     */
    void setStyle();
}
