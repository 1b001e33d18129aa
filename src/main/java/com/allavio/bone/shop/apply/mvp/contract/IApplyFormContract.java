package com.allavio.bone.shop.apply.mvp.contract;

import com.allavio.bone.shop.widget.apply.form.bean.BaseFormBean;
import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mvp.MvpView;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeMap;

/**
 * MVP contract for the apply form. The Model sends requests, and the View receives the parsed
 * results.
 */
public interface IApplyFormContract {

    interface Model{
        /**
         * 接口请求
         * @param where
         * @param originFrom
         * @param actionStr
         * @param param
         * @param lifecycleProvider
         * @param callBack
         */
        void handlerApplyForm(String where, String originFrom , String actionStr, TreeMap<String, Object> param, LifecycleProvider lifecycleProvider, HttpRequestCallBack callBack);

        /**
         * 获取地图的定位信息
         * @param originFrom
         * @param actionStr
         * @param param
         * @param lifecycleProvider
         * @param callBack
         */
        void getLocationInfo(String originFrom, String actionStr, TreeMap<String, Object> param, LifecycleProvider lifecycleProvider, HttpRequestCallBack callBack);
    }

    interface View extends MvpView {

        /**
         * 申请入驻表单页面数据
         * @param title
         * @param formBeans
         * @param buttonBeans
         */
        void handlerApplyFormCallBack(String title,ArrayList<BaseFormBean> formBeans, ArrayList<ButtonBean> buttonBeans);

        /**
         * 定位信息回调
         * @param locationMap
         */
        void handlerLocationInfo(HashMap<String, String> locationMap);
    }
}
