/*
 * Adds the view calls device screens need: setting the title, showing, hiding and timing out a
 * data-sync dialog, and reporting a failed initial load.
 */
package com.allavio.bone.device.mvp;

import com.allavio.bone.device.bean.BaseLoadingBean;
import com.allavio.mvp.MvpView;

public interface IBaseDeviceContract extends MvpView {
    void setTitle(CharSequence title);

    void showSynchronizationDataDialog(BaseLoadingBean baseLoadingBean);

    void hideSynchronizationDataDialog(boolean isSucceed, String message);

    void synchronizationDataTimeOut(BaseLoadingBean baseLoadingBean);

    void handledInitError();
}
