/*
 * Fetches settlement details by forwarding every argument unchanged to the inherited doGet; it
 * adds no logic of its own.
 */
package com.allavio.bone.order.settlement.mvp.model;

import com.allavio.bone.order.settlement.mvp.contract.ISettlementContract;
import com.allavio.mall.common.android.mvp.BaseModel;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.TreeMap;

public class SettlementModel extends BaseModel implements ISettlementContract.Model {

    @Override
    public void settlementDetail(String interfaceName, String tag, TreeMap<String, Object> requestParam, LifecycleProvider provider, HttpRequestCallBack requestCallBack) {
        doGet(interfaceName, tag, requestParam, provider, requestCallBack);
    }
}
