/*
 * Contract for liking a circle post. The model posts form parameters to a relative path, tied to a
 * lifecycle, and reports back through a callback. The view receives the parsed like result.
 */
package com.allavio.mall.content.detail.mvp.contract;

import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.content.circle.bean.response.LikeResponse;
import com.allavio.mvp.MvpView;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.TreeMap;

public interface ICircleDetailFragmentContract {

    interface Model {
        void httpPostLikeCircle(String relativePath, TreeMap<String, Object> param, LifecycleProvider lifecycleProvider, HttpRequestCallBack callBack);
    }

    interface View extends MvpView {
        void handledLikeCircle(LikeResponse response);
    }
}
