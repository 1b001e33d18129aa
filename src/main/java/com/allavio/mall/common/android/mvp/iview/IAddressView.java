/*
 * Callbacks the address presenter uses to report delete, save and detail-load results to the
 * screen.
 */
package com.allavio.mall.common.android.mvp.iview;

import com.allavio.mall.common.android.bean.address.AddressBean;
import com.allavio.mvp.MvpView;

public interface IAddressView extends MvpView {
    void handlerDeleteAddress(boolean result);
    void handlerSaveAddress(boolean result);

    void handlerAddressDetail(AddressBean addressBean);
}
