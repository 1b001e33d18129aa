/*
 * Defines the publish screen's MVP pair: the model sends the page-load, topic-match and publish
 * requests, each taking a URL, a second URL, a sorted parameter map, a lifecycle provider and a
 * callback, and the view receives the parsed page, the matched topics and the publish outcome.
 */
package com.allavio.bone.publish.mvp.contract;

import com.allavio.bone.publish.mvp.bean.PublishPageBean;
import com.allavio.mall.common.android.bean.TopicTagBean;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mvp.MvpView;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.ArrayList;
import java.util.TreeMap;

public interface IPublishContract {
    interface Model {
        void initPage(String url, String backUrl, TreeMap<String, Object> params, LifecycleProvider provider, HttpRequestCallBack callBack);

        void publishContent(String url, String backUrl, TreeMap<String, Object> params, LifecycleProvider provider, HttpRequestCallBack callBack);

        /**
         * 匹配话题
         */
        void matchTopic(String url, String backUrl, TreeMap<String, Object> params, LifecycleProvider provider, HttpRequestCallBack callBack);
    }

    interface View extends MvpView {
        void handlerInitPage(PublishPageBean pageBean);

        void handlerMatchTopics(ArrayList<TopicTagBean> beans);

        /**
         * PublishPresenter passes false with a null aid when the request fails, and true with an
         * aid that may be empty when it succeeds.
         */
        void handlerPublishComplete(boolean state, String aid);
    }
}
