/*
 * Declares the incubation hall MVP contract. Its model request takes the same arguments as the
 * other camp contracts, and its view receives an IncubatorPageData.
 */
package com.allavio.bone.camp.mvp;

import com.allavio.bone.camp.bean.incubator.IncubatorPageData;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mvp.MvpView;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.TreeMap;

public class ICampIncubationContract {
    /**
     * The model interface has package access, so only classes in this package can implement it.
     */
    interface ICampIncubationModel{
        void getCampIncubation(String path, String cacheKey, TreeMap<String,Object> params, LifecycleProvider provider, HttpRequestCallBack callBack);
    }

    public interface ICampIncubationView extends MvpView {
        void handlerCampIncubationResult(IncubatorPageData campIncubationData);
    }
}
