/*
 * Implements the step-two model as thin delegation to inherited BaseModel helpers. The form page
 * is fetched with doGet, the filled form is sent with doPost, and images go through doUpload. No
 * state is kept here; the presenter owns all parameter maps and callbacks.
 */
package com.allavio.bone.shop.apply.mvp.model;

import com.allavio.bone.shop.apply.mvp.contract.IApplyShopStep2Contract;
import com.allavio.mall.common.android.mvp.BaseModel;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.HttpUploadCallBack;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.io.File;
import java.util.TreeMap;

/**
 * 开店申请第二步数据处理类
 */
public class ApplyStep2Model extends BaseModel implements IApplyShopStep2Contract.Model {
    @Override
    public void applyPage(String url, String tag, TreeMap<String, Object> params, LifecycleProvider mLifecycleProvider, HttpRequestCallBack callBack) {
        doGet(url, tag, params, mLifecycleProvider, callBack);
    }

    @Override
    public void applySaveForm(String url, String tag, TreeMap<String, Object> params, LifecycleProvider mLifecycleProvider, HttpRequestCallBack callBack) {
        doPost(url, tag, params, mLifecycleProvider, callBack);
    }

    @Override
    public void applyUploadImg(String key,String url, TreeMap<String, Object> header, TreeMap<String, Object> params, TreeMap<String, File> files, LifecycleProvider mLifecycleProvider, HttpUploadCallBack callBack) {
        // The key goes through unchanged ahead of the URL, and the model adds nothing of its own
        // to the header, parameter or file maps.
        doUpload(key,url, header, params, files, mLifecycleProvider, callBack);
    }
}
