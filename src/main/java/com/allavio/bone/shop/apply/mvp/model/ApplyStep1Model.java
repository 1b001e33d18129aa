/*
 * Implements the step-one model by handing both requests unchanged to the inherited doGet. The
 * guide and target fetches therefore work the same way and differ only in the URL and parameters
 * the presenter passes.
 */
package com.allavio.bone.shop.apply.mvp.model;

import com.allavio.bone.shop.apply.mvp.contract.IApplyShopStep1Contract;
import com.allavio.mall.common.android.mvp.BaseModel;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.TreeMap;

/**
 * 开店申请第一步数据处理类
 */
public class ApplyStep1Model extends BaseModel implements IApplyShopStep1Contract.Model {

    @Override
    public void applyGuide(String url, String tag, TreeMap<String, Object> params, LifecycleProvider mLifecycleProvider, HttpRequestCallBack callBack) {
        doGet(url, tag, params, mLifecycleProvider, callBack);
    }

    @Override
    public void applyTarget(String url, String tag, TreeMap<String, Object> params, LifecycleProvider mLifecycleProvider, HttpRequestCallBack callBack) {
        doGet(url, tag, params, mLifecycleProvider, callBack);
    }
}
