/*
 * Ties a presenter to the network-configuration view; it adds no requests, and destroy releases
 * nothing.
 */
package com.allavio.bone.device.mvp;

import com.allavio.bone.device.mvp.contract.IDeviceCNConfigView;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;

public class DeviceCNConfigPresenter extends BaseEpetPresenter<IDeviceCNConfigView> {

    @Override
    public void destroy() {

    }
}
