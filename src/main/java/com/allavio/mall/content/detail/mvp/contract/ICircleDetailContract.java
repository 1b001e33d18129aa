/*
 * Declares the contract between the circle detail model and its view. The model issues a GET for
 * one article, using shared parameters, a lifecycle provider and a callback. The view receives
 * item rows for the current, previous and next articles, and also gets like results and reward
 * data.
 */
package com.allavio.mall.content.detail.mvp.contract;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.content.circle.bean.response.LikeResponse;
import com.allavio.mall.content.detail.bean.CircleDetailItemBean;
import com.allavio.mvp.MvpView;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.ArrayList;
import java.util.TreeMap;

public interface ICircleDetailContract {

    interface Model{
        void httpCurrentCircle(String url, TreeMap<String, Object> mCommonParam, LifecycleProvider rxLifecycle, HttpRequestCallBack httpRequestCallBack);
    }

    interface View extends MvpView {
        void handledCurrentCircle(String type, ArrayList<CircleDetailItemBean> items);

        void handledFrontCircle(String type, ArrayList<CircleDetailItemBean> items);

        void handledNextCircle(String type, ArrayList<CircleDetailItemBean> items);

        void handledLikeCircle(LikeResponse like);

        void handledRewardDialog(JSONObject object);
    }
}
