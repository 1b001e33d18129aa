/*
 * Thin network model for the camp detail page: getCampDetail forwards every argument unchanged to
 * the inherited GET helper, and the presenter's callback receives the reply.
 */
package com.allavio.bone.camp.mvp;

import com.allavio.mall.common.android.mvp.BaseModel;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.TreeMap;

public class CampDetailModel extends BaseModel implements ICampDetailContract.ICampDetailModel {

    @Override
    public void getCampDetail(String url, String what, TreeMap<String, Object> param, LifecycleProvider lifecycle, HttpRequestCallBack callBack) {
        doGet(url,what,param,lifecycle,callBack);
    }
}
