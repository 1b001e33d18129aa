/*
 * View contract for a device settings screen: it receives the setting rows, load completion and
 * notice of a successful device delete.
 */
package com.allavio.bone.device.mvp.contract;

import com.allavio.bone.device.feed.bean.setting.FeedSettingBean;
import com.allavio.bone.device.mvp.IBaseDeviceContract;

import java.util.List;

public interface IDeviceSettingView extends IBaseDeviceContract {

    void handledListData(List<FeedSettingBean> data);

    void loadComplete();

    void handledDeleteDeviceSucceed();
}
