/*
 * Loads three kinds of index data for one menu tab and hands each result to the bound
 * IIndexActiveView: the activity list, the topic menu strip and the topic list. The activity and
 * menu requests send whatever initParam stored in the shared params, so it belongs before them.
 * Activity and topic paging share one pagination model, so the page a load-more asks for comes
 * from whichever of the two lists last succeeded. The GET requests stay bound to the view's
 * lifecycle until DESTROY_VIEW.
 */
package com.allavio.bone.index.index202203.mvp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.index.index202203.bean.active.BaseActiveBean;
import com.allavio.bone.index.index202203.bean.active.IndexActiveTemplatePKBean;
import com.allavio.bone.index.index202203.bean.active.IndexActiveTemplateShitBean;
import com.allavio.bone.index.index202203.bean.topic.TopicItemBean;
import com.allavio.bone.index.index202203.bean.topic.TopicMenuBean;
import com.allavio.bone.index.index202203.mvp.contract.IIndexActiveView;
import com.allavio.mall.common.android.bean.MenuBean;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.trello.rxlifecycle3.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class IndexActivePresenter extends BaseEpetPresenter<IIndexActiveView> {

    /**
     * Tab this presenter serves; when initParam gets null, the params receive no type.
     */
    public MenuBean mMenuBean;

    /**
     * Params for the activity list and topic menu requests, kept across calls, so the page from
     * the last activity load is also sent with the menu request.
     */
    private final TreeMap<String, Object> mParams = new TreeMap<>();
    /**
     * Topic list params, filled through putTopicParam and kept across calls; only the page entry
     * is rewritten on each request.
     */
    private final TreeMap<String, Object> mTopicParams = new TreeMap<>();

    private final PaginationBean paginationBean = new PaginationBean().simulation();

    public void initParam(MenuBean menuBean) {
        mMenuBean = menuBean;
        if (null != mMenuBean) {
            mParams.put("type", mMenuBean.getType());
            // The menu's param string is parsed as a JSON object and its entries are merged into
            // the params after the type.
            JSONHelper.putParamByJson(mParams, JSON.parseObject(mMenuBean.getParam()));
        }
    }

    public void httpRequestActivityData(final boolean isRefresh) {
        // A refresh always asks for page 1; a load-more asks for the next page of the last stored
        // pagination, sent as a string.
        mParams.put("page", isRefresh ? "1" : String.valueOf(paginationBean.getNextPage()));
        final String api = "activity/list.html";
        // The api path doubles as the request tag.
        doGet(api, api, mParams, getView().getRxLifecycle(), FragmentEvent.DESTROY_VIEW,
                new HttpRequestCallBack() {

                    @Override
                    public void onComplete(String requestTag) {
                        super.onComplete(requestTag);
                        // Lets the view end its refresh or load-more state.
                        getView().handledLoadComplete();
                    }

                    @Override
                    public boolean onSuccess(String requestTag, ReponseResultBean result) {
                        // Stored before parsing, so the next load-more follows this response's
                        // paging even when its data is empty.
                        paginationBean.copy(result.getPagination());
                        final List<BaseActiveBean> dataList = new ArrayList<>();
                        final JSONObject jsonObject = JSON.parseObject(result.getData());
                        if (null != jsonObject) {
                            parseArray(jsonObject.getJSONArray("list"), dataList);
                        }
                        // The view is called even when data or its list is missing, and then
                        // receives an empty list.
                        getView().handledActiveData(paginationBean, dataList);

                        return false;
                    }

                });
    }

    /**
     * Appends one parsed bean for each item whose type is pk or pick_dung and skips any other
     * type; a null or empty array adds nothing. For example, types [pk, video, pick_dung] yield
     * two beans, in that order.
     */
    private void parseArray(final JSONArray list, final List<BaseActiveBean> dataList) {
        final int size = null == list ? 0 : list.size();
        if (size <= 0) {
            return;
        }

        for (int i = 0; i < size; i++) {
            final JSONObject item = list.getJSONObject(i);
            final String type = item.getString("type");
            if ("pk".equals(type)) {
                final IndexActiveTemplatePKBean templatePKBean = new IndexActiveTemplatePKBean();
                templatePKBean.parse(item);
                dataList.add(templatePKBean);
            } else if ("pick_dung".equals(type)) {
                final IndexActiveTemplateShitBean templateShitBean = new IndexActiveTemplateShitBean();
                templateShitBean.parse(item);
                dataList.add(templateShitBean);
            }

        }
    }

    /**
     * Fetches the topic menu tabs with the shared params and shows a loading state while the call
     * runs; when the data is empty the view gets no menus.
     */
    public void httpRequestMenuData() {
        final String api = "circleV3/topicList.html?do=menus";
        doGet(api, api, mParams, getView().getRxLifecycle(),
                FragmentEvent.DESTROY_VIEW, new HttpRequestCallBack() {
                    @Override
                    public void onStart(String requestTag) {
                        super.onStart(requestTag);
                        getView().showLoading();
                    }

                    @Override
                    public void onComplete(String requestTag) {
                        super.onComplete(requestTag);
                        getView().dismissLoading();
                    }

                    @Override
                    public boolean onSuccess(String requestTag, ReponseResultBean result) {
                        final JSONObject jsonObject = JSON.parseObject(result.getData());
                        if (JSONHelper.isEmpty(jsonObject)) {
                            return false;
                        }
                        final List<TopicMenuBean> menuBeans = new ArrayList<>();
                        JSONHelper.parseArray(menuBeans, jsonObject.getJSONArray("menus"), TopicMenuBean.class);
                        getView().handledTopicMenu(menuBeans);
                        return false;
                    }
                });
    }

    @Override
    public void destroy() {

    }

    /**
     * Sets a topic list filter; a repeated key replaces its earlier value, and the entry stays for
     * later requests.
     */
    public void putTopicParam(final String key, final String value) {
        mTopicParams.put(key, value);
    }

    /**
     * Unlike the other requests this one posts, and it passes no DESTROY_VIEW argument.
     */
    public void httpRequestTopicData(final boolean isRefresh) {
        mTopicParams.put("page", isRefresh ? "1" : String.valueOf(paginationBean.getNextPage()));
        final String api = "circleV3/topicList.html";
        doPost(api, api, mTopicParams, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public void onStart(String requestTag) {
                super.onStart(requestTag);
                getView().showLoading();
            }

            @Override
            public void onComplete(String requestTag) {
                super.onComplete(requestTag);
                getView().dismissLoading();
                getView().handledLoadComplete();
            }

            @Override
            public boolean onSuccess(String requestTag, ReponseResultBean result) {
                // Stored before the empty check, so the shared pagination advances even when the
                // view receives no topic data.
                paginationBean.copy(result.getPagination());
                final JSONObject jsonObject = JSON.parseObject(result.getData());
                // With empty data, handledTopicData is not called, but onComplete still ends the
                // loading state.
                if (JSONHelper.isEmpty(jsonObject)) {
                    return false;
                }
                final List<TopicItemBean> itemBeans = new ArrayList<>();
                JSONHelper.parseArray(itemBeans, jsonObject.getJSONArray("list"), TopicItemBean.class);
                getView().handledTopicData(itemBeans, paginationBean);
                return false;
            }
        });
    }
}
