/*
 * Model that sends the like request through the POST helper it inherits.
 */
package com.allavio.mall.content.detail.mvp.model;

import com.allavio.mall.common.android.mvp.BaseModel;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.content.detail.mvp.contract.ICircleDetailFragmentContract;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.TreeMap;

public class CircleDetailFragmentModel extends BaseModel implements ICircleDetailFragmentContract.Model {

    @Override
    public void httpPostLikeCircle(String relativePath, TreeMap<String, Object> param, LifecycleProvider lifecycleProvider, HttpRequestCallBack callBack) {
        // The relative path is given as both the first and second arguments of doPost. The
        // parameter map, lifecycle and callback are passed through as received.
        doPost(relativePath, relativePath, param, lifecycleProvider, callBack);
    }
}
