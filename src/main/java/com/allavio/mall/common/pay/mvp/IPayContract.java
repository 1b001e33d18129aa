/*
 * Defines the view side of the payment screen's MVP contract. A presenter calls one of these
 * methods with a prepared channel bean once the server has set up a WeChat, Alipay or UnionPay
 * payment.
 */
package com.allavio.mall.common.pay.mvp;

import com.allavio.mvp.MvpView;
import com.allavio.pay.bean.PayBeanAliPay;
import com.allavio.pay.bean.PayBeanUnion;
import com.allavio.pay.bean.PayBeanWx;

public interface IPayContract {

    /**
     * 当前Pay模块的接口
     */
    interface View extends MvpView {

        //处理微信支付的初始化
        void handledWxPayInit(PayBeanWx payBeanWx);

        //处理支付宝支付的初始化
        void handledAliPayInit(PayBeanAliPay payBeanAliPay);

        //处理银联支付的初始化
        void handledUnionPayInit(PayBeanUnion payBeanUnion);

    }
}
