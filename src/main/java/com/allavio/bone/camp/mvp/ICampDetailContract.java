/*
 * Declares the camp detail MVP contract. The model fetches detail data over HTTP using a path, a
 * cache key, sorted parameters, a lifecycle provider and a callback, and the view receives the
 * resulting CampDetailBean.
 */
package com.allavio.bone.camp.mvp;

import com.allavio.bone.base.mvp.contract.IBaseChatContract;
import com.allavio.bone.camp.bean.detail.CampDetailBean;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.TreeMap;

public class ICampDetailContract {
    public interface ICampDetailModel {
        void getCampDetail(String path, String cacheKey, TreeMap<String, Object> params, LifecycleProvider provider, HttpRequestCallBack callBack);
    }

    public interface ICampDetailView extends IBaseChatContract.View{
        void campDetailResult(CampDetailBean CampDetailBean);
    }
}
