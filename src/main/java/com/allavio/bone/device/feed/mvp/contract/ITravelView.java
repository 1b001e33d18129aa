/*
 * Callbacks for a switch screen: one sets the initial switch state, and the other reports the
 * outcome flag of a state change.
 */
package com.allavio.bone.device.feed.mvp.contract;

import com.allavio.bone.device.mvp.IBaseDeviceContract;

public interface ITravelView extends IBaseDeviceContract {
    /**
     * 初始化当前开关的状态
     * @param switchEnabled
     */
    void handledInit(boolean switchEnabled);

    /**
     * 开关状态改变
     * @param ok
     */
    void handledChangedStatus(boolean ok);
}
