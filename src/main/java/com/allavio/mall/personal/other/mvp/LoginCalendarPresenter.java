/*
 * Loads the sign-in calendar for a month and a paged sign reward list, parses them with fastjson
 * and hands the beans to an ILoginCalendarContract.View. signDetail wraps its request in the
 * view's loading indicator, while signRewardList shows none. Paging state lives in one
 * PaginationBean that the reward list response updates and getPostPage reads. A non-refresh call
 * therefore asks for the page after the last one received.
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
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.personal.other.bean.SignBean;
import com.allavio.mall.personal.other.bean.SignRewardBean;

import java.util.ArrayList;
import java.util.TreeMap;

public class LoginCalendarPresenter extends BaseEpetPresenter<ILoginCalendarContract.View> {
    private PaginationBean paginationBean = new PaginationBean();
    /**
     * The date string is sent unchanged as the month query parameter.
     */
    public void signDetail(String date) {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("month", date);
        doGet("member/sign.html", "member/sign.html", params, getView().getRxLifecycle(), new HttpRequestCallBack() {

            @Override
            public void onStart(String tag) {
                super.onStart(tag);
                // Paired with dismissLoading in onComplete below.
                getView().showLoading();
            }
            @Override
            public boolean onSuccess(String tag, ReponseResultBean bean) {
                String dataString = bean.getData();

                if(!TextUtils.isEmpty(dataString)) {
                    JSONObject dataJson = JSON.parseObject(dataString);

                    ArrayList<SignBean> signBeans = new ArrayList<>();
                    JSONArray signDateArray = dataJson.getJSONArray("sign_date");
                    // A missing sign_date array counts as zero days, so the view still receives an
                    // empty list instead of no call.
                    int count = null== signDateArray?0:signDateArray.size();
                    if(count>0) {
                        for (int index = 0; index < count; index++) {
                            JSONObject itemJson = signDateArray.getJSONObject(index);
                            signBeans.add(new SignBean(itemJson));
                        }
                    }

                    // today_target is wrapped in an EpetTargetBean whether or not the key is
                    // present.
                    EpetTargetBean epetTargetBean  = new EpetTargetBean(dataJson.getJSONObject("today_target"));

                    getView().handlerLoginCalendar(signBeans, epetTargetBean);
                }
                return false;
            }
            @Override
            public void onComplete(String tag) {
                super.onComplete(tag);
                getView().dismissLoading();
            }
        });
    }

    public void signRewardList(boolean isRefresh) {

        TreeMap<String, Object> params = new TreeMap<>();
        int postPage = getPostPage(isRefresh);
        params.put("page", postPage);
        doGet("member/sign.html?do=signRewardList", "member/sign.html?do=signRewardList", params, getView().getRxLifecycle(), new HttpRequestCallBack() {

            @Override
            public boolean onSuccess(String tag, ReponseResultBean bean) {
                // The stored pagination is updated before the data is checked, so the next
                // getPostPage result follows this response even when its data is empty.
                paginationBean.copy(bean.getPagination());
                String dataString = bean.getData();
                if(!TextUtils.isEmpty(dataString)) {
                    JSONObject dataJson = JSON.parseObject(dataString);
                    SignRewardBean signRewardBean = new SignRewardBean(dataJson);

                    getView().handlerLoginSignReward(paginationBean, signRewardBean);
                }
                return false;
            }

        });
    }
    /**
     * Returns page 1 on refresh. Otherwise it returns one past the stored current page: current 2
     * gives page 3.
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
