package com.allavio.mall.common.widget.tab;

import android.graphics.drawable.Drawable;

import com.alibaba.fastjson.JSONObject;

public interface IEpetTabItem {
    /***
     * 获取ItemView所对应的图标
     * @return Drawable
     */
    Drawable icon();

    /***
     * 获取ItemView所对应的标题
     * @return string 标题文案
     */
    String title();

    /***
     * 副标题
     */
    String subTitle();
    /***
     * 角标数值
     * 0为不显示角标
     * @return int 角标数量
     */
    int redDot();

    /**
     * Extra options. bindBean reads "badge_type" from it and accepts null or empty.
     */
    JSONObject param();
}
