/*
 * Declares the contract for the first shop-application step. The model fetches a guide and an
 * application target over HTTP and reports through a callback. The view receives either the parsed
 * guide (header, shop entries and an optional button) or the target. A presenter sits between
 * them, calling the model methods and forwarding the results to the view.
 */
package com.allavio.bone.shop.apply.mvp.contract;

import com.allavio.bone.shop.apply.mvp.bean.apply.ApplyGuideHeaderBean;
import com.allavio.bone.shop.apply.mvp.bean.apply.ApplyGuideShopBean;
import com.allavio.bone.shop.widget.list.bean.ButtonBean;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mvp.MvpView;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.ArrayList;
import java.util.TreeMap;

/**
 * 开店申请第一步接口类
 */
public class IApplyShopStep1Contract {

    public interface Model{

        void applyGuide(String url, String tag, TreeMap<String, Object> params, LifecycleProvider mLifecycleProvider, HttpRequestCallBack callBack);
        void applyTarget(String url, String tag, TreeMap<String, Object> params, LifecycleProvider mLifecycleProvider, HttpRequestCallBack callBack);
    }

    public interface View extends MvpView {

        void handleApplyGuide(ApplyGuideHeaderBean headerBean, ArrayList<ApplyGuideShopBean> mApplyGuideShopBeans, ButtonBean buttonBean);
        void handleApplyTarget(EpetTargetBean targetBean);
    }

}
