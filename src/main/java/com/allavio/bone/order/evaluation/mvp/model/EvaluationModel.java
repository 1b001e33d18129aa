/*
 * Thin model for the evaluation screen. Both contract methods pass their url, tag, parameter map,
 * lifecycle provider and callback unchanged to inherited helpers: replyInit goes to doGet and
 * postReply goes to doPost.
 */
package com.allavio.bone.order.evaluation.mvp.model;

import com.allavio.bone.order.evaluation.mvp.contract.IEvaluationContract;
import com.allavio.mall.common.android.mvp.BaseModel;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.TreeMap;

public class EvaluationModel extends BaseModel implements IEvaluationContract.Model {
    @Override
    public void replyInit(String url, String tag, TreeMap<String, Object> param, LifecycleProvider lifecycle, HttpRequestCallBack callBack) {
        doGet(url, tag, param, lifecycle, callBack);
    }

    @Override
    public void postReply(String url, String tag, TreeMap<String, Object> param, LifecycleProvider lifecycle, HttpRequestCallBack callBack) {
        doPost(url, tag, param, lifecycle, callBack);
    }
}
