package com.allavio.bone.publish.ui.interfase;

import java.util.ArrayList;

/**
 * Description:TODO 选项模型接口，主要包括一些关联状态等
 */
public interface IOptionBean<B>{
    /**
     * 获取FLAG
     * @return 标识
     */
    String getOptionTag();

    /**
     * 获取排序位置
     * @return 位置
     */
    int getOptionPosition();

    /**
     * 重置状态
     */
    void resetData();

    /**
     * 获取关联Tag的标识数组
     * @return 关联Tag标识数组
     */
    ArrayList<String> getMutexTag();

    /**
     * 设置是否可用
     * @param enable true可用，false不可用
     */
    void setEnable(boolean enable);

    /**
     * 是否可用，调用者根据此状态显示布局状态
     * @return 是否可用
     */
    boolean isEnable();

    /**
     * 获取数据
     * @param <B> 数据模型
     * @return 模型数据
     */
    <B> B getData();
}
