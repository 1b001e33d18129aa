package com.allavio.mall.content.publish.mvp.contract;

import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.content.publish.mvp.bean.PublishPageBean;
import com.allavio.mvp.MvpView;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.TreeMap;

/**
 * ================================================
 * 发布的接口类
 * ================================================
 */
public interface IPublishContract {

    /**
     * 定义View接口
     */
    interface View extends MvpView {
        /**
         * 处理初始化完成后的数据显示
         * @param bean
         */
        void handlerInitPage(PublishPageBean bean);

        /**
         * 处理完发布后的数据
         * @param isSuccess 是否是成功
         * @param data 成功后返回的内容
         */
        void handlerPublishComplete(boolean isSuccess , String data);

        /**
         * 获取表单的View对象
         * @return
         */
        android.view.View getFormView();

        /**
         * 获取文本编辑的View对象
         * @return
         */
        android.view.View getEditView();

    }

    /**
     * 定义Model接口
     */
    interface Model {
        /**
         * 初始化请求数据
         * @param page
         * @param cookie
         * @param params
         * @param lifecycleProvider
         * @param httpRequestCallBack
         */
        void initPage(String page, String cookie, TreeMap<String, Object> params,
                                    LifecycleProvider lifecycleProvider, HttpRequestCallBack httpRequestCallBack);

        /**
         * 提交数据
         * @param page
         * @param cookie
         * @param params
         * @param lifecycleProvider
         * @param httpRequestCallBack
         */
        void publishContent(String page, String cookie, TreeMap<String, Object> params, LifecycleProvider lifecycleProvider, HttpRequestCallBack httpRequestCallBack);

    }
}
