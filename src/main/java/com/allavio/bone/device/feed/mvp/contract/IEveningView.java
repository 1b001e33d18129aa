/*
 * Callbacks for the evening scheduled-feeding screen: one initialises it with the switch state and
 * a tip builder, and two deliver the start-time and end-time values as DeviceValueBean objects.
 */
package com.allavio.bone.device.feed.mvp.contract;

import com.allavio.bone.device.feed.bean.DeviceValueBean;
import com.allavio.bone.device.feed.bean.EveningTipBuilder;
import com.allavio.bone.device.mvp.IBaseDeviceContract;

public interface IEveningView extends IBaseDeviceContract {

    /**
     * 初始化夜间预约喂食信息
     * @param switchEnable
     * @param eveningFeederBean
     */
    void handledInit(boolean switchEnable, EveningTipBuilder eveningFeederBean);

    /**
     * 开始时间数据接口
     * @param bean
     */
    void handledStartTime(DeviceValueBean bean);

    /**
     * 结束时间数据接口
     * @param bean
     */
    void handledEndTime(DeviceValueBean bean);

}
