/*
 * Pairs the view and model interfaces for the cloud album screen. The model sends the list request
 * with a load tag, parameters, lifecycle provider and callback; the view then receives the parsed
 * items, followed by a signal that loading has finished.
 */
package com.sytera.gallery.preselection.mvp.contract;

import com.sytera.gallery.widget.bean.GalleryItemBean;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mvp.MvpView;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.ArrayList;
import java.util.TreeMap;

/**
 * <p>description：云相册</p>
 */
public class ICloudGalleryContract {
    /**
     * cloudListComplete is called after each request finishes, whether or not a result was
     * delivered.
     */
    public interface ICloudView extends MvpView {
        /**云相册列表加载完成*/
        void cloudListComplete();
        /**云相册列表加载结果返回*/
        void cloudListResult(ArrayList<GalleryItemBean> data);
    }

    public interface ICloudModel {
       void cloudList(String request, String loadTag, TreeMap<String,Object> param,
                      LifecycleProvider provider, HttpRequestCallBack callback);
    }
}
