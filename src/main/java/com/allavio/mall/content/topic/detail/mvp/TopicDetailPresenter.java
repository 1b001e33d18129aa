/*
 * Loads one topic's detail page and pushes the result to an ITopicDetailView. Callers merge
 * request parameters with putParam, may set a page name on the shared CircleDataParse, then call
 * httpRequestData. The response fills the reused TopicHomeBean for the header and feeds the
 * article_item array to dataParse. Last, the view is asked to build its child fragment with the
 * topic id taken from the parameters.
 */
package com.allavio.mall.content.topic.detail.mvp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.content.circle.mvp.model.CircleDataParse;
import com.allavio.mall.content.circle.mvp.presenter.BaseCirclePresenter;
import com.allavio.mall.content.pk.detail.bean.ParamBean;
import com.allavio.mall.content.topic.detail.bean.TopicHomeBean;

import java.util.Objects;
import java.util.TreeMap;

import org.json.JSONArray;

public class TopicDetailPresenter extends BaseCirclePresenter<ITopicDetailView> {
    /**
     * Sorted by key, and each putParam call merges into it, so a repeated key keeps the latest
     * value and earlier keys persist across requests.
     */
    private final TreeMap<String, Object> param = new TreeMap<>();
    private final TopicHomeBean topicHomeBean = new TopicHomeBean();
    public final CircleDataParse dataParse = new CircleDataParse("circle_detail_topic");

    @Override
    public void destroy() {
    }

    public void setPageName(String pageName) {
        dataParse.setPageName(pageName);
    }

    public void putParam(ParamBean paramBean) {
        param.putAll(paramBean.getParam());
    }

    public void httpRequestData() {
        // onStart shows the loader, and onComplete hides it before reporting completion to the
        // view.
        doGet("circleV3/topic.html?do=detail", "circleV3/topic.html?do=detail", param, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public void onStart(String message) {
                super.onStart(message);
                getView().showLoading();
            }

            @Override
            public void onComplete(String message) {
                super.onComplete(message);
                getView().dismissLoading();
                getView().handledDataComplete(message);
            }

            @Override
            public boolean onSuccess(String message, ReponseResultBean resultBean) {
                final JSONObject content = JSON.parseObject(resultBean.getData());
                // A null body skips every view update in this callback, including creating the
                // child fragment.
                if(content != null){
                    topicHomeBean.parse(content);
                    getView().handledHeadBean(topicHomeBean);
                    dataParse.parse(true, content.getJSONArray("article_item"));
                    getView().handledCircleData(dataParse.isEmpty());
                    // Whether the parsed list is empty decides between the empty view and the
                    // template list, both given the same pagination bean.
                    if(dataParse.isEmpty()){
                        getView().handledEmptyView(mPaginationBean, "暂无数据噢~", new JSONArray());
                    }else{
                        getView().handledTemplateData(mPaginationBean, dataParse.getData());
                    }
                    // Throws NullPointerException if no topic_id was put in through putParam, so
                    // that key must be supplied before requesting.
                    getView().createChildFragment(topicHomeBean.isHasAlikeTopic(), Objects.requireNonNull(param.get("topic_id")).toString());
                }
                return false;
            }
        });
    }
}
