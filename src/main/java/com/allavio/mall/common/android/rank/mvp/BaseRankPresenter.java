/*
 * Requests rank data with doPost and hands the results to an IBaseRankView. The top-menu request
 * posts to rank/main.html?do=topMenu and the list request to rank/main.html, each with parameters
 * copied from a JSON object into a TreeMap. On success each callback parses the response's data
 * payload into beans for the view. On completion each tells the view the request has ended, with
 * the request tied to the view's Rx lifecycle. Subclasses can adjust the menu in
 * handledTopMenuData, which runs before the view receives the same list.
 */
package com.allavio.mall.common.android.rank.mvp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.android.rank.RankJSONHelper;
import com.allavio.mall.common.android.rank.bean.BaseRTBean;
import com.allavio.mall.common.android.rank.bean.RTTopMenuBean;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.json.JSONHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class BaseRankPresenter<IV extends IBaseRankView> extends BaseEpetPresenter<IV> {

    /**
     * 请求列表上边Menu信息
     */
    public final void httpRequestTopMenus(JSONObject parameter) {
        // TreeMap keeps the request parameters sorted by key.
        TreeMap<String, Object> params = new TreeMap<>();
        JSONHelper.putParamByJson(params, parameter);

        String url = "rank/main.html?do=" + "topMenu";
        // getView() is read when the request starts, so a view must already be attached.
        doPost(url, url, params, getView().getRxLifecycle(),
                new HttpRequestCallBack() {

                    @Override
                    public void onComplete(String error) {
                        // The base class handling runs first, then the view is told the menu
                        // request ended.
                        super.onComplete(error);
                        BaseRankPresenter.this.getView().handledTopMenuComplete();
                    }

                    @Override
                    public boolean onSuccess(String message, ReponseResultBean result) {
                        // Missing data or a missing "top_menu" array gives an empty list and
                        // listSize 0, so the view is still called.
                        JSONObject jsonObject = JSON.parseObject(result.getData());
                        JSONArray listJson = jsonObject == null ? null : jsonObject.getJSONArray("top_menu");
                        int listSize = listJson == null ? 0 : listJson.size();
                        List<RTTopMenuBean> tops = new ArrayList<>();
                        if(listSize > 0){
                            for (int i = 0; i < listSize; i++) {
                                tops.add(new RTTopMenuBean(listJson.getJSONObject(i)));
                            }
                        }
                        // The subclass hook runs first and gets the same list object, so its
                        // changes to it show up in the view's call on the next line.
                        BaseRankPresenter.this.handledTopMenuData(tops, listSize);
                        BaseRankPresenter.this.getView().handledTopMenuData(tops, listSize);
                        return false;
                    }
                }
        );
    }

    /**
     * 子类实现此方法进行数据的定制性处理
     */
    protected void handledTopMenuData(List<RTTopMenuBean> tops, int listSize) {
    }

    /**
     * 请求列表数据
     */
    public final void httpRequestRankList(JSONObject jsonObject) {
        TreeMap<String, Object> params = new TreeMap<>();
        JSONHelper.putParamByJson(params, jsonObject);
        String url = "rank/main.html";
        doPost(url, url, params, getView().getRxLifecycle(),
                new HttpRequestCallBack() {

                    @Override
                    public void onComplete(String error) {
                        super.onComplete(error);
                        // The view is told the list request ended, after the base class handling
                        // runs.
                        BaseRankPresenter.this.getView().handledRankComplete();
                    }

                    @Override
                    public boolean onSuccess(String message, ReponseResultBean result) {
                        final JSONObject jsonObject = JSON.parseObject(result.getData());
                        // Only entries with template_id "1000" survive, so the view may receive
                        // fewer items than the response holds, or an empty list.
                        List<BaseRTBean> contents = RankJSONHelper.parseRankTemplate(
                                jsonObject == null ? null : jsonObject.getJSONArray("list"));
                        BaseRankPresenter.this.getView().handlerRankList(contents);
                        return false;
                    }
                }
        );
    }

    /**
     * The presenter holds no resources of its own to release.
     */
    @Override
    public void destroy() {

    }
}
