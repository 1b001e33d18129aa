package com.allavio.mall.common.target;

import android.content.Context;

/**
 * One handler per mode string; TargetFactory maps each mode to an instance.
 */
public interface ITargetOperation {
    /**
     * 在这里实现处理方式
     * @param context 上下文
     * @param targetBean 跳转实体类
     */
    void apply(Context context,TargetBean targetBean);
}
