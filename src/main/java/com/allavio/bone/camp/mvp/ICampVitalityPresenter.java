/*
 * Loads and updates the camp vitality detail. initParams copies the intent extras into mParam,
 * httpGetDetail sends them to the detail endpoint and hands the parsed model to the view, and
 * httpUpdate sends them with a stack_id and reloads the detail on success. A view must be attached
 * before either request, because both read its lifecycle through getView().
 */
package com.allavio.bone.camp.mvp;

import android.content.Intent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.camp.bean.comfortable.ICampVitalityDetailsModel;
import com.allavio.bone.camp.mvp.contract.ICampVitalityContract;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.json.JSONHelper;

import java.util.TreeMap;

public class ICampVitalityPresenter extends BaseEpetPresenter<ICampVitalityContract.View> implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Base parameters shared by both requests; they stay empty until initParams runs.
     */
    private final TreeMap<String,Object> mParam = new TreeMap<>();

    /**
     * A single model instance is reused: each successful load parses into it again and passes that
     * same object to the view.
     */
    private final ICampVitalityDetailsModel model = new ICampVitalityDetailsModel();

    @Override
    public void onRefresh() {}

    @Override
    public void destroy() {}

    public void initParams(Intent intent){
        JSONHelper.putParamsByIntent(mParam,intent);
    }

    /**
     * 获取这个 Activity 详情数据
     */
    public void httpGetDetail(){
        doGet("camp/comfort.html?do=detail", "camp/comfort.html?do=detail", mParam, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public void onStart(String path) {
                super.onStart(path);
                getView().showLoading();
            }

            @Override
            public void onComplete(String path) {
                super.onComplete(path);
                getView().handledComplete();
                getView().dismissLoading();
            }

            @Override
            public boolean onSuccess(String path, ReponseResultBean bean) {
                // The sensor page from meta is always passed on, but handledDetail is called only
                // when the parsed data has content.
                getView().setSensor(bean.getMeta().getSensorPage());
                JSONObject json =JSON.parseObject(bean.getData());
                if(!JSONHelper.isEmpty(json)){
                    model.parseJson(json);
                    getView().handledDetail(model);
                }
                return false;
            }
        });


    }


    public void httpUpdate(String stack_id){
        // Copy the base parameters so that stack_id goes out with this request only and never
        // lands in mParam, which later detail loads reuse.
        final TreeMap<String,Object> treeMap = new TreeMap<>();
        treeMap.putAll(mParam);
        treeMap.put("stack_id",stack_id);

        doGet("camp/comfort.html?do=update", "camp/comfort.html?do=update", treeMap, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String path, ReponseResultBean bean) {
                // Reload the detail so the view shows the state after the update.
                httpGetDetail();
                return false;
            }
        });
    }
}
