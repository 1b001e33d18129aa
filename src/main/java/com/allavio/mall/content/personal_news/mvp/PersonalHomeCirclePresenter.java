/*
 * Loads a user's archive list page by page and hands the parsed cards to the attached view.
 * Callers set "uid" and any other parameters through addParam before httpRequestCircleData, which
 * does nothing without "uid". Each response updates the shared pagination and is parsed by
 * mDataParse. It is then routed to the empty view or the data view, and its "last_ymd" is stored
 * in mParams as the cursor for the next request.
 */
package com.allavio.mall.content.personal_news.mvp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.content.circle.mvp.presenter.BaseCirclePresenter;
import com.trello.rxlifecycle3.android.FragmentEvent;

import java.util.TreeMap;

/**
 * 个人主页的档案卡信息
 */
public class PersonalHomeCirclePresenter extends BaseCirclePresenter<IPersonalHomeCircleContract> {
    /**
     * 请求参数
     */
    private final TreeMap<String, Object> mParams = new TreeMap<>();
    /**
     * 数据的解析类
     */
    public final PersonalHomeCircleParse mDataParse =new PersonalHomeCircleParse();

    /**
     * 添加请求参数
     *
     * @param key   键
     * @param value 值
     */
    public void addParam(String key, String value) {
        mParams.put(key, value);
    }

    /**
     * 请求个人主页数据
     *
     * @param isFirstPage 是否第一页
     */
    public void httpRequestCircleData(boolean isFirstPage) {
        if(!mParams.containsKey("uid")){
            return;
        }
        // On a first page the cursor is reset to empty. Otherwise the value saved from the
        // previous response is sent again.
        mParams.put("page", getPostPage(isFirstPage));
        mParams.put("last_ymd", isFirstPage ? "" : mParams.get("last_ymd"));
        // The request is tied to the view's lifecycle and ends at DESTROY_VIEW.
        doGet("circleV3/user.html?do=list", "circleV3/user.html?do=list", mParams, getView().getRxLifecycle(), FragmentEvent.DESTROY_VIEW, new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String url, ReponseResultBean data) {
                if (isViewAttached()) {
                    //页面信息进行赋值
                    mPaginationBean.copy(data.getPagination());
                    JSONObject dataObject = JSON.parseObject(data.getData());
                    if (mPaginationBean.isFirstPage()) {
                        JSONArray jsonArray = dataObject.getJSONArray("list");
                        // hasLine is set only on the first page: true when that page's list has at
                        // least one entry.
                        mPaginationBean.setHasLine(jsonArray != null && jsonArray.size()>0);
                    }
                    // Passing true clears the parser before each page, so getData holds only this
                    // response's cards.
                    mDataParse.parseListData(true, dataObject);
                    if(mDataParse.isEmpty()){
                        getView().handledEmptyView(mPaginationBean, dataObject.getString("tip"), mDataParse.getData());
                    }else{
                        getView().handledTemplateData(mPaginationBean, mDataParse.getData());
                    }
                    mParams.put("last_ymd", dataObject.getString("last_ymd"));
                }
                return false;
            }

            @Override
            public void onComplete(String url) {
                super.onComplete(url);
                if (isViewAttached()) {
                    getView().handledDataComplete(url);
                }
            }
        });

    }


    @Override
    public void destroy() {
        // Drops the parsed cards when the presenter is destroyed.
        mDataParse.clear();
    }
}
