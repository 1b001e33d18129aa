/*
 * Declares the contract for style builders: take a background color string and produce the style
 * as a fastjson object.
 */
package com.allavio.mall.common.util.json.style;

import com.alibaba.fastjson.JSONObject;

/**
 * 服务端定义的一些共有数据接口方法
 */
public interface IStyle {
    String BG_IMAGE = "place_holder";
    //服务端组件使用的形式进行添加
    void setBackgroundColor(String colorStr);


    JSONObject build();
}
