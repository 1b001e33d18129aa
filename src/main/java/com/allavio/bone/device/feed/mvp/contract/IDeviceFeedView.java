package com.allavio.bone.device.feed.mvp.contract;

import com.allavio.bone.device.feed.bean.main.FeederBean;
import com.allavio.bone.device.mvp.IBaseDeviceContract;

/**
 * 设备喂食器的主界面IView
 */
public interface IDeviceFeedView extends IBaseDeviceContract {
    /**
     * 请求喂食器数据请求得到后的处理
     * @param bean 喂食器数据bean
     */
    void handledFeederData(FeederBean bean);
}
