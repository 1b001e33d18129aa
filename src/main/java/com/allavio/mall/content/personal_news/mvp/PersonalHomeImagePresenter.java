/*
 * Loads a user's picture list page by page, using the same parser as the archive list, and hands
 * the cards to the attached view. "uid" must be set through addParam first, or
 * httpRequestImageData returns without sending a request. Each response updates the pagination and
 * is parsed. It is then routed to the empty view or the data view, and its "last_ymd" is left in
 * mParams as the cursor for the next page.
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

public class PersonalHomeImagePresenter extends BaseCirclePresenter<IPersonalHomeImageContract> {

    /**
     * Request parameters kept in key order. "page" and "last_ymd" are overwritten on each request.
     */
    private final TreeMap<String, Object> mParams = new TreeMap<>();

    /**
     * 解析器
     */
    private final PersonalHomeCircleParse mPetCircleDataParse = new PersonalHomeCircleParse();


    public void addParam(String key, String value) {
        mParams.put(key, value);
    }

    /**
     * 获取图片列表数据
     *
     * @param isFirstPage 第一页
     */
    public void httpRequestImageData(boolean isFirstPage) {
        if (!mParams.containsKey("uid")) {
            return;
        }
        mParams.put("page", getPostPage(isFirstPage));
        // An empty cursor starts from the beginning. Later pages resend the value saved from the
        // last response.
        mParams.put("last_ymd", isFirstPage ? "" : mParams.get("last_ymd"));
        // The request is tied to the view's lifecycle and ends at DESTROY_VIEW.
        doGet("circleV3/user.html?do=listV3Pic", "circleV3/user.html?do=listV3Pic", mParams, getView().getRxLifecycle(), FragmentEvent.DESTROY_VIEW, new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String url, ReponseResultBean data) {
                if (isViewAttached()) {
                    //页面信息进行赋值
                    mPaginationBean.copy(data.getPagination());
                    JSONObject dataObject = JSON.parseObject(data.getData());
                    if (mPaginationBean.isFirstPage()) {
                        JSONArray jsonArray = dataObject.getJSONArray("list");
                        // hasLine is decided only on the first page, from whether its list has any
                        // entries.
                        mPaginationBean.setHasLine(jsonArray != null && jsonArray.size()>0);
                    }
                    // Using the pagination's first-page flag clears earlier cards only on page
                    // one, so later pages accumulate in getData.
                    mPetCircleDataParse.parseListData(mPaginationBean.isFirstPage(), dataObject);
                    if(mPetCircleDataParse.isEmpty()){
                        getView().handledEmptyView(mPaginationBean, dataObject.getString("tip"), mPetCircleDataParse.getData());
                    }else{
                        getView().handledTemplateData(mPaginationBean, mPetCircleDataParse.getData());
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
        mPetCircleDataParse.clear();
    }
}
