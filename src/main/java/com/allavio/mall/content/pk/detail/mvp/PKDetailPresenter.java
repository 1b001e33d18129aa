/*
 * Builds request parameters from ParamBean entries and sends one GET to the PK detail endpoint,
 * tied to the view's Rx lifecycle. It then passes the response on to IPKDetailView. On success,
 * the same JSON object fills both the header bean and the article-list parser. The view then
 * receives, in this order: the header, the empty flag, either the empty view or the template data,
 * and finally a child fragment request. putParam must be called before httpRequestData for its
 * entries to reach the query. Loading is shown in onStart and dismissed in onComplete.
 */
package com.allavio.mall.content.pk.detail.mvp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.content.circle.mvp.model.CircleDataParse;
import com.allavio.mall.content.circle.mvp.presenter.BaseCirclePresenter;
import com.allavio.mall.content.pk.detail.bean.ParamBean;
import com.allavio.mall.content.pk.detail.bean.PkDetailBean;

import java.util.TreeMap;

import org.json.JSONArray;

public class PKDetailPresenter extends BaseCirclePresenter<IPKDetailView> {


    /**
     * 请求参数
     */
    private final TreeMap<String, Object> param = new TreeMap<>();

    /**
     * A single instance reused by every request: each successful response parses into it and
     * passes this same object to the view.
     */
    public final PkDetailBean pkDetailBean = new PkDetailBean();

    /**
     * Parser for the "article_item" array, created with the fixed key "circle_detail_pk";
     * setPageName only changes its page name.
     */
    public final CircleDataParse dataParse = new CircleDataParse("circle_detail_pk");

    public void setPageName(String pageName){
        this.dataParse.setPageName(pageName);
    }

    /**
     * 生成请求参数
     *
     * @param paramBean 参数实体
     */
    public void putParam(ParamBean paramBean) {
        // Entries from repeated calls are merged, and a later value replaces an earlier one under
        // the same key. Because the map is a TreeMap, the parameters are ordered by key name.
        param.putAll(paramBean.getParam());
    }

    public void httpRequestData() {
        doGet("circleV3/pk.html?do=detail", "circleV3/pk.html?do=detail", param, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public void onStart(String url) {
                super.onStart(url);
                getView().showLoading();
            }

            @Override
            public void onComplete(String url) {
                super.onComplete(url);
                getView().dismissLoading();
                getView().handledDataComplete(url);
            }

            @Override
            public boolean onSuccess(String s, ReponseResultBean bean) {
                final JSONObject dataJson = JSON.parseObject(bean.getData());
                // If the data field does not parse to an object, none of the view's data callbacks
                // run; only the loading and completion callbacks fire.
                if (dataJson != null) {
                    //设置头部数据
                    pkDetailBean.parse(dataJson);
                    getView().handledHeadBean(pkDetailBean);

                    //设置后面的列表数据
                    dataParse.parse(true,dataJson.getJSONArray("article_item"));
                    getView().handledCircleData(dataParse.isEmpty());
                    if (dataParse.isEmpty()){
                        // An empty list shows a fixed "no data" message with an empty JSONArray in
                        // place of template data.
                        getView().handledEmptyView(mPaginationBean,"暂无数据噢~",new JSONArray());
                    }else{
                        getView().handledTemplateData(mPaginationBean,dataParse.getData());
                    }
                    // The fragment type is 2 when the PK is preheating and 0 otherwise, which is
                    // the only pair of values the view contract defines.
                    getView().createChildFragment(pkDetailBean.getGameId(),pkDetailBean.isPreheating() ? 2 : 0);

                }
                return false;

            }
        });
    }


    @Override
    public void destroy() {
    }
}
