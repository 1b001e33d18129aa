/*
 * Fetches the member's experience summary and a paged experience log over HTTP and pushes the
 * parsed beans to an IExperienceContract.View. getTopData makes a single request. getLogData pages
 * through the log, using the pagination stored by the last successful response to pick the next
 * page. Both requests are tied to the view's Rx lifecycle, and both parse the response's data
 * string with fastjson.
 */
package com.allavio.mall.personal.other.mvp;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.personal.other.bean.ExperienceBean;
import com.allavio.mall.personal.other.bean.ExperienceLogBean;

import java.util.ArrayList;
import java.util.TreeMap;

public class ExperiencePresenter extends BaseEpetPresenter<IExperienceContract.View> {
    /**
     * Shared between getLogData's success callback, which overwrites it with the server's
     * pagination, and getPostPage, which reads its current page.
     */
    private PaginationBean paginationBean = new PaginationBean();
    public void getTopData() {
        doGet("member/extend/experience.html", "member/extend/experience.html", null, getView().getRxLifecycle(), new HttpRequestCallBack() {


            @Override
            public boolean onSuccess(String tag, ReponseResultBean bean) {

                String dataString = bean.getData();

                // An empty data string skips the view callback, so handlerExperience is only
                // called with parsed data.
                if(!TextUtils.isEmpty(dataString)) {
                    JSONObject jsonObject = JSON.parseObject(dataString);
                    ExperienceBean experienceBean = new ExperienceBean(jsonObject);
                    getView().handlerExperience(experienceBean);
                }


                return false;
            }

            @Override
            public boolean onError(String tag, ReponseResultBean bean) {
                return super.onError(tag, bean);
            }
        });
    }

    public void getLogData(boolean isRefresh) {
        TreeMap<String, Object> params = new TreeMap<>();
        int postPage = getPostPage(isRefresh);
        params.put("page", postPage);
        doGet("member/extend/experience.html?do=list", "member/extend/experience.html?do=list", params, getView().getRxLifecycle(), new HttpRequestCallBack() {


            @Override
            public boolean onSuccess(String tag, ReponseResultBean bean) {

                // The pagination is copied before the data is checked, so the stored state is
                // updated even when the response carries no rows.
                paginationBean.copy(bean.getPagination());
                String dataString = bean.getData();

                if(!TextUtils.isEmpty(dataString)) {
                    ArrayList<ExperienceLogBean> tempList = new ArrayList<>();

                    JSONObject jsonObject = JSON.parseObject(dataString);
                    JSONArray jsonArray = jsonObject.getJSONArray("lists");
                    // handlerExperienceLog is called only when lists has at least one element. A
                    // page with no rows gives the view no callback.
                    if(null!= jsonArray && jsonArray.size()>0) {
                        int count = jsonArray.size();
                        for (int index = 0; index < count; index++) {
                            tempList.add(new ExperienceLogBean(jsonArray.getJSONObject(index)));
                        }
                        getView().handlerExperienceLog(paginationBean, tempList);
                    }
                }
                return false;
            }

            @Override
            public boolean onError(String tag, ReponseResultBean bean) {
                return super.onError(tag, bean);
            }
        });
    }

    /**
     * A refresh always asks for page 1. Otherwise it asks for the page after the stored current
     * one: current 3 gives page 4. Before any list response arrives, the result is based on the
     * new PaginationBean's current value.
     */
    protected int getPostPage(boolean isRefresh){
        int postPage = 1;
        if(isRefresh){
            postPage = 1;
        }else{
            postPage = paginationBean.getCurrent() +1;
        }
        return postPage;
    }

    @Override
    public void destroy() {

    }
}
