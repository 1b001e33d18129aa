package com.allavio.mall.content.publish.operation.click;

import android.app.Activity;

/**
 * ================================================
 * 发布表单Item点击的操作
 * ================================================
 */
public interface IPublishItemClickOperation {
    /**
     * 执行发布表单的Item点击逻辑
     * @param activity 上下文
     * @param object 点击的View对象
     */
    void apply(Activity activity , Object object);
}
