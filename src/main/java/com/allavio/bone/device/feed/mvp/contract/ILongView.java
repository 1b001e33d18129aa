/*
 * Single callback that initialises a view from a raw fastjson JSONObject.
 */
package com.allavio.bone.device.feed.mvp.contract;

import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.device.mvp.IBaseDeviceContract;

public interface ILongView extends IBaseDeviceContract {
    void handledInit(JSONObject json);
}
