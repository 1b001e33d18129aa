/*
 * Loads the recommended feed for one index tab page by page and passes the parsed template beans
 * to IIndexRecommendView. The params start with the default type select_recommend, which initParam
 * replaces with the tab's own type and merged param entries. Each response's global object is
 * remembered and merged into the next request, so each later request carries what the server
 * returned with the previous one.
 */
package com.allavio.bone.index.index202203.mvp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.index.index202203.bean.recommend.IRTemplateBean;
import com.allavio.bone.index.index202203.mvp.contract.IIndexRecommendView;
import com.allavio.mall.common.android.BaseBean;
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

public class IndexRecommendPresenter extends BaseEpetPresenter<IIndexRecommendView> {
    /**
     * Global object from the last response; null before the first success or after a response with
     * empty data.
     */
    protected JSONObject mGlobalBean;
    /**
     * 菜单数据模型
     */
    public MenuBean mMenuBean;
    /**
     * 分页数据模型
     */
    public final PaginationBean mPaginationBean = new PaginationBean().simulation();

    /**
     * Not cleared anywhere in this class, so keys from earlier merges stay until they are
     * overwritten.
     */
    private final TreeMap<String, Object> mParams = new TreeMap<>();

    public IndexRecommendPresenter() {
        mParams.put("type", "select_recommend");
    }

    public void initParam(MenuBean menuBean) {
        mMenuBean = menuBean;
        if (null != mMenuBean) {
            mParams.put("type", mMenuBean.getType());
            JSONHelper.putParamByJson(mParams, JSON.parseObject(mMenuBean.getParam()));
        }
    }

    public void httpRequestCircleData(final boolean isRefresh) {
        // Merged before page is set, so a page key inside the global object cannot replace the
        // requested page.
        JSONHelper.putParamByJson(mParams, mGlobalBean);
        // For example, a refresh sends page=1 and a load-more sends the stored pagination's next
        // page.
        mParams.put("page", isRefresh ? "1" : String.valueOf(mPaginationBean.getNextPage()));
        doGet("circleV3/main.html?do=selectList", "circleV3/main.html?do=selectList", mParams,
                getView().getRxLifecycle(), FragmentEvent.DESTROY_VIEW,
                new HttpRequestCallBack() {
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
                        // Copied first, so paging follows this response even when it carries no
                        // list.
                        mPaginationBean.copy(result.getPagination());
                        // root is null when the data field is empty or missing.
                        final JSONObject root = JSON.parseObject(result.getData());
                        // Missing data clears the stored global, so the next request merges
                        // nothing new.
                        mGlobalBean = null == root ? null : root.getJSONObject("global");

                        final JSONArray list = null == root ? null : root.getJSONArray("list");
                        List<BaseBean> listBeans = new ArrayList<>();
                        final int size = null == list ? 0 : list.size();
                        if (size > 0) {
                            // Every item becomes an IRTemplateBean, whatever its type, and the
                            // template bean parses it.
                            for (int i = 0; i < size; i++) {
                                final JSONObject item = list.getJSONObject(i);
                                IRTemplateBean templateBean = new IRTemplateBean();
                                templateBean.parse(item);
                                listBeans.add(templateBean);
                            }
                        }

                        // Called even with an empty list, so the view always receives the latest
                        // pagination.
                        getView().handledRecommendData(mPaginationBean, listBeans);
                        return false;
                    }
                });

    }


    @Override
    public void destroy() {

    }
}
