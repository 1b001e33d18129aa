/*
 * Declares the contract for the second shop-application step. The model loads the form page, saves
 * the form and uploads images, and the view receives each outcome with a boolean result flag.
 * Image results also carry a key, so the view can tell which upload finished.
 */
package com.allavio.bone.shop.apply.mvp.contract;

import com.allavio.bone.shop.apply.mvp.bean.apply.ApplyFormBean;
import com.allavio.bone.shop.apply.mvp.bean.apply.ApplyImageBean;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.HttpUploadCallBack;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mvp.MvpView;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.io.File;
import java.util.TreeMap;

/**
 * 开店申请第二步接口约束类
 */
public class IApplyShopStep2Contract {

    public interface Model{
        void applyPage(String url, String tag, TreeMap<String, Object> params, LifecycleProvider mLifecycleProvider, HttpRequestCallBack callBack);
        void applySaveForm(String url, String tag, TreeMap<String, Object> params, LifecycleProvider mLifecycleProvider, HttpRequestCallBack callBack);
        /**
         * Unlike the other two calls, uploads take a separate header map and a map of named files,
         * and report through an upload callback.
         */
        void applyUploadImg(String key,String url, TreeMap<String, Object> header, TreeMap<String, Object> params, TreeMap<String, File> files, LifecycleProvider mLifecycleProvider, HttpUploadCallBack callBack);
    }

    public interface View extends MvpView {
        void handleApplyPage(ApplyFormBean applyFormBean, boolean result);
        void handleApplyUploadImg(String key, ApplyImageBean image, boolean result);
        void handleApplySave(EpetTargetBean image, boolean result);
    }
}
