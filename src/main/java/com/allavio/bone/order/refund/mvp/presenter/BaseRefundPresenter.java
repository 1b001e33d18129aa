/*
 * Holds a service id shared by the refund presenters through a setter and getter; it stays null
 * until setServiceId is called.
 */
package com.allavio.bone.order.refund.mvp.presenter;

import com.allavio.bone.order.refund.mvp.view.IBaseRefundView;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;

public abstract class BaseRefundPresenter<V extends IBaseRefundView> extends BaseEpetPresenter<V> {
    protected String mServiceId;

    public void setServiceId(String serviceId){
        this.mServiceId = serviceId;
    }

    public String getServiceId(){
        return mServiceId;
    }

}
