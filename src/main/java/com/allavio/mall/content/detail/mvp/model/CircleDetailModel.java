/*
 * Implements the contract's model by forwarding the detail request to the inherited doGet. It
 * passes the url in both of doGet's first two argument positions, followed by the parameters, the
 * lifecycle provider and the callback.
 */
package com.allavio.mall.content.detail.mvp.model;

import com.allavio.mall.common.android.mvp.BaseModel;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.content.detail.mvp.contract.ICircleDetailContract;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.TreeMap;

public class CircleDetailModel extends BaseModel implements ICircleDetailContract.Model {

    @Override
    public void httpCurrentCircle(String url, TreeMap<String, Object> param, LifecycleProvider request, HttpRequestCallBack callBack) {
        doGet(url, url, param, request, callBack);
    }
}
