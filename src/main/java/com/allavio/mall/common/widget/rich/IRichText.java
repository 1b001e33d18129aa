package com.allavio.mall.common.widget.rich;

import android.content.Context;
import android.text.Spannable;

/**
 * 定义解析的统一化规则 源对象接口
 */
public interface IRichText {

    /**
     * 解析文本内容
     */
    Spannable analysis(Context context, String content);

    /**
     * 内部自行描述，当前使用的是什么类型类，用于解析
     */
    void describe();

}
