/*
 * Single callback that hands a settings screen its list of DeviceValueBean entries to display.
 */
package com.allavio.bone.device.feed.mvp.contract;

import com.allavio.bone.device.feed.bean.DeviceValueBean;
import com.allavio.bone.device.mvp.IBaseDeviceContract;

import java.util.List;

public interface ILSettingView extends IBaseDeviceContract {
    /**
     * 处理数据
     * @param beans
     */
    void handledData(List<DeviceValueBean> beans);
}
