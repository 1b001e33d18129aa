package com.allavio.mall.common.network;

import com.allavio.mall.common.network.bean.ReponseResultBean;

/**
 * 网络请求
 */
public abstract class HttpRequestCallBack {
    /**
     * 开始请求
     */
    public void onStart(String code) {

    }

    /**
     * 请求成功获取到数据
     *
     * @param code     请求唯一标识
     * @param response 服务器返回的数据结构体：respone、数据解析完数据进行复制使用
     */
    public abstract boolean onSuccess(String code, ReponseResultBean response);

    /**
     * 请求取消
     *
     * @param code 请求唯一标识
     */
    public void onCancel(String code) {
        //请求取消
    }

    /**
     * 请求完成
     * 失败/成功后都会回调
     *
     * @param code 请求唯一标识
     */
    public void onComplete(String code) {

    }

    /**
     * 错误回掉
     *
     * @param code     请求标示
     * @param response 服务器返回的数据结构体：respone、数据解析完数据进行复制使用
     */
    public boolean onError(String code, ReponseResultBean response) {
        //服务器异常等
        return false;
    }
}
