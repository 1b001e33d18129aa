package com.allavio.bone.order.settlement.mvp.contract;

import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mvp.MvpView;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.ArrayList;
import java.util.TreeMap;

public interface ISettlementContract {

    /**
     * The model only issues the request. Results arrive through requestCallBack, tied to the
     * lifecycle of provider.
     */
    interface Model{
        /**
         * 获取详情
         * @param interfaceName 接口名称
         * @param tag 请求标识
         * @param requestParam 请求参数
         * @param provider 生命周期
         * @param requestCallBack 请求回调
         */
        void settlementDetail(String interfaceName, String tag, TreeMap<String, Object> requestParam, LifecycleProvider provider, HttpRequestCallBack requestCallBack);
    }

    interface View extends MvpView {
        /**
         * 处理数据
         * @param outputs 结算详情
         * @param abnormal 是否更新列表
         */
        void handlerSettlementDetail(ArrayList<BaseBean> outputs, boolean abnormal);
    }
}
