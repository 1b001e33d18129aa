/*
 * Loads the CP square as a paged list. Parameters come from the Intent extras, and "page" is set
 * on each call from the pagination of the previous response. Each success parses the "lists" items
 * into CPSquareItemBean objects and hands them to the view with the pagination. When the response
 * carries an appointment target, it also sets the view's right-hand button from it.
 */
package com.allavio.pet.life.cp.mvp;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.pet.life.cp.bean.square.CPSquareItemBean;
import com.allavio.pet.life.cp.mvp.iview.ICSquareView;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class CPSquarePresenter extends BaseEpetPresenter<ICSquareView> {

    /**
     * Parameters sent with every request; "page" is rewritten on each call.
     */
    private final TreeMap<String,Object> parameter = new TreeMap<>();

    /**
     * Holds the server's pagination, copied from each success and read for the next page number.
     */
    private final PaginationBean paginationBean = new PaginationBean().simulation();

    @Override
    public void destroy() {

    }

    public void initParam(Intent intent) {
        if(intent != null){
            Bundle bundle = intent.getExtras();
            if(bundle != null && !bundle.isEmpty()){
                for(String key : bundle.keySet()){
                    parameter.put(key, bundle.getString(key));
                }
            }
        }
    }

    public void httpRequestData(boolean clear) {

        // Clearing restarts at page "1"; otherwise the next page comes from the last response, for
        // example after a reload and one load-more.
        String page = clear ? "1" : String.valueOf(paginationBean.getNextPage());

        parameter.put("page", page);

        String path = "cp/main.html?do=Square";

        doGet(path, path, parameter, getView().getRxLifecycle(), new HttpRequestCallBack(){


            @Override
            public void onStart(String type) {
                super.onStart(type);
                // Unlike the fate detail list, the loading indicator is shown for every page, not
                // just the first.
                getView().showLoading();
            }

            @Override
            public void onComplete(String type) {
                super.onComplete(type);
                getView().dismissLoading();
                //视图刷新结束
                getView().handledComplete();
            }

            @Override
            public boolean onSuccess(String type, ReponseResultBean bean) {

                //设置分页数据
                paginationBean.copy(bean.getPagination());

                JSONObject jsonObject = JSON.parseObject(bean.getData());

                //获取列表数据的数组
                List<CPSquareItemBean> cpSquareItemBeans = new ArrayList<>();
                // Null data or a missing "lists" gives size 0, so the view still receives an empty
                // list.
                JSONArray lists = jsonObject == null ? null : jsonObject.getJSONArray("lists");
                int size = lists == null ? 0 : lists.size();
                if(size > 0){
                    for (int i = 0; i < size; i++) {
                        CPSquareItemBean cpSquareItemBean = new CPSquareItemBean();
                        // Each bean is filled by its own parse method from one list entry.
                        cpSquareItemBean.parse(lists.getJSONObject(i));
                        cpSquareItemBeans.add(cpSquareItemBean);
                    }
                }
                //执行列表分页数据的分发
                getView().handledResultList(cpSquareItemBeans, paginationBean);

                // The right button is updated only when the key is present; otherwise the view
                // keeps whatever it had.
                if(jsonObject != null && jsonObject.containsKey("appointment_target")){
                    getView().handledRightButton( new EpetTargetBean(jsonObject.getJSONObject("appointment_target")));
                }

                return false;
            }
        });

    }

}
