/*
 * Implements the contract's Model by passing every argument unchanged to the inherited doGet, so
 * all request, caching and callback handling happens there.
 */
package com.allavio.bone.shop.service.relation.mvp.model;

import com.allavio.bone.shop.service.relation.mvp.contract.IRelationServiceContract;
import com.allavio.mall.common.android.mvp.BaseModel;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.TreeMap;

public class RelationServiceModel extends BaseModel implements IRelationServiceContract.Model {

    @Override
    public void relationServiceList(String url, String cacheKey, TreeMap<String, Object> params, LifecycleProvider lifecycle, HttpRequestCallBack callBack) {
        doGet(url, cacheKey, params, lifecycle, callBack);
    }
}
