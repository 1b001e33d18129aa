/*
 * Fetches a single circle post's detail. createParams builds request parameters from a URL, and
 * httpRequestCircleData sends them. The response is fanned out to ICircleDetailNewsView as author
 * info, then as parsed template items or an empty state, then as comment and like counts. The user
 * bean and the data parser belong to the presenter and are refilled on each successful response.
 */
package com.allavio.mall.content.detail_news.mvp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.content.circle.mvp.presenter.BaseCirclePresenter;
import com.allavio.mall.content.detail_news.bean.CDNewsParamBean;
import com.allavio.mall.content.detail_news.bean.CNDUserBean;

import java.util.TreeMap;

import org.json.JSONArray;

public class CircleDetailNewsPresenter extends BaseCirclePresenter<ICircleDetailNewsView> {


    private final TreeMap<String, Object> param = new TreeMap<>();
    public CDNewsParamBean paramBean;
    public final CNDUserBean userBean = new CNDUserBean();
    //动态详情数据解析器
    public final CircleDetailNewsDataParser newsDataParser = new CircleDetailNewsDataParser();

    /**
     * 创建动态详情所需要的参数信息
     * @param url
     */
    public void createParams(String url){
        paramBean = new CDNewsParamBean(url);
    }

    /**
     * 接口请求数据
     */
    public void httpRequestCircleData(){
        // Without a prior createParams call the request is sent with whatever param already holds,
        // which starts empty.
        if(paramBean != null){
            paramBean.copy(param);
        }
        doGet("circleV3/article.html?do=detail", "circleV3/article.html?do=detail", param, getView().getRxLifecycle(), new HttpRequestCallBack() {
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
            public boolean onSuccess(String url, ReponseResultBean bean) {
                final JSONObject data = JSON.parseObject(bean.getData());
                userBean.parse(data.getJSONObject("member"));
                userBean.setShareObject(data.getString("share_object"));
                getView().handledUserBean(userBean);
                // This parse must run before handlerLikeNum below, because it is the step that
                // sets newsDataParser.isLiked.
                newsDataParser.parse(true, data.getJSONArray("lists"));
                if(newsDataParser.isEmpty()){
                    // When "lists" yields no items, the view gets the placeholder message and an
                    // empty org.json array in place of data.
                    getView().handledEmptyView(mPaginationBean, "暂无宠圈详情数据！", new JSONArray());
                }else {
                    getView().handledTemplateData(mPaginationBean, newsDataParser.getData());
                }
                getView().handlerCommentNum(data.getString("comment_num"));
                getView().handlerLikeNum(newsDataParser.isLiked, data.getString("likes_num"));
                return false;
            }
        });
    }

    @Override
    public void destroy() {

    }
}
