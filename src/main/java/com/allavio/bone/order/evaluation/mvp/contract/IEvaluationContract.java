/*
 * Defines the evaluation screen's contract. View receives the loaded goods with any earlier
 * review, and the result of a submit. Model makes the two network calls, each taking a parameter
 * map, a lifecycle provider for the request and a callback for the result.
 */
package com.allavio.bone.order.evaluation.mvp.contract;

import com.allavio.bone.order.bean.GoodInfoBean;
import com.allavio.bone.order.evaluation.bean.GoodReplyBean;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mvp.MvpView;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.TreeMap;

public interface IEvaluationContract {

    interface View extends MvpView {
        /**
         * 评论初始化
         */
        void handlerReplyInit(GoodInfoBean bean, GoodReplyBean replyBean, boolean isSuccess);

        /**
         * 提交评论
         */
        void handlerPostReply(boolean isSuccess);
    }

    interface Model {

        /**
         * 评论初始化
         */
        void replyInit(String orderid, String targetMode, TreeMap<String, Object> params, LifecycleProvider lifecycle, HttpRequestCallBack callBack);

        /**
         * 提交评论
         */
        void postReply(String orderid, String content, TreeMap<String, Object> params, LifecycleProvider lifecycle, HttpRequestCallBack callBack);
    }
}
