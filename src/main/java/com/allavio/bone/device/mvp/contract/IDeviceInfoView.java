/*
 * View contract for a device info screen: a presenter pushes list pages, load completion, OTA
 * update progress and a successful OTA start to it, on top of the shared device dialog callbacks.
 */
package com.allavio.bone.device.mvp.contract;

import com.allavio.bone.device.bean.info.OTABean;
import com.allavio.bone.device.mvp.IBaseDeviceContract;
import com.allavio.mall.common.android.BaseBean;

import java.util.List;

public interface IDeviceInfoView extends IBaseDeviceContract {
    void handledListData(List<BaseBean> data, boolean isRefresh);
    void loadComplete();
    /**
     * Receives the OTA bean with a progress value and whether the step succeeded.
     */
    void handledOTAData(OTABean bean, int progress, boolean isSuccess);
    void startOtaSucceed();
}
