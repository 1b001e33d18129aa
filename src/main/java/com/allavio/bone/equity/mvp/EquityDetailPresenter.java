/*
 * Loads one equity's detail and a paged list of its recent trades for an IEquityDetailView.
 * initParams copies parameters from the launching Intent into two separate maps, so it must run
 * before either request. The detail request sends its map unchanged, while the list request adds a
 * page key to the other map. The detail response is parsed into the shared detailBean and handed
 * to the view. The list response updates paginationBean, so the next non-refresh call asks for the
 * following page, and both requests end by calling handledLoadComplete on the view.
 */
package com.allavio.bone.equity.mvp;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.equity.bean.detail.EquityDetailBean;
import com.allavio.bone.equity.bean.detail.TradeDynamicBean;
import com.allavio.bone.equity.mvp.contract.IEquityDetailView;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.target.EpetTargetBean;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class EquityDetailPresenter extends BaseEpetPresenter<IEquityDetailView> {
    /**
     * Reused for every detail response: each success parses into this same instance, so the view
     * receives the same object every time.
     */
    public final EquityDetailBean detailBean = new EquityDetailBean();
    private final TreeMap<String, Object> mParams = new TreeMap<>();
    private final TreeMap<String, Object> mListParams = new TreeMap<>();
    private final PaginationBean paginationBean = new PaginationBean();

    public void initParams(Intent intent){
        JSONHelper.putParamsByIntent(mParams, intent);
        JSONHelper.putParamsByIntent(mListParams, intent);
    }

    /**
     * Set from the my_trade_target object of each detail response only after handledDetail has
     * returned, so code running inside handledDetail still sees the previous value, or null before
     * the first success.
     */
    public EpetTargetBean myTradeTarget;

    public void httpRequestEquity(final boolean showLoading){
        this.doGet("member/prop/trade.html?do=detail", "member/prop/trade.html?do=detail", this.mParams, this.getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public void onStart(final String url) {
                super.onStart(url);
                if (showLoading) {
                    getView().showLoading();
                }
            }

            @Override
            public void onComplete(final String url) {
                super.onComplete(url);
                // dismissLoading is called whether or not onStart showed loading, since onStart
                // only shows it when showLoading is true.
                getView().dismissLoading();
                getView().handledLoadComplete();
            }

            @Override
            public boolean onSuccess(final String url, final ReponseResultBean reponseResultBean) {
                final JSONObject object = JSON.parseObject(reponseResultBean.getData());
                detailBean.parse(object);
                getView().handledDetail(detailBean);
                myTradeTarget = new EpetTargetBean(object.getJSONObject("my_trade_target"));
                return false;
            }
        });
    }

    public void httpRequestLastRecord(final boolean isRefresh){
        // A refresh always asks for page "1". Otherwise the page comes from the pagination copied
        // from the last list response, so loading more relies on an earlier successful call.
        mListParams.put("page", isRefresh ? "1" : String.valueOf(paginationBean.getNextPage()));
        this.doGet("member/prop/trade.html?do=DynamicList", "member/prop/trade.html?do=DynamicList", this.mListParams, getView().getRxLifecycle(), new HttpRequestCallBack() {

            @Override
            public void onComplete(final String url) {
                super.onComplete(url);
                getView().handledLoadComplete();
            }

            @Override
            public boolean onSuccess(final String url, final ReponseResultBean reponseResultBean) {
                // Pagination is copied before the view is called, so handledLastTrade receives
                // this presenter's own paginationBean already updated to the page just loaded.
                paginationBean.copy(reponseResultBean.getPagination());
                final JSONObject object = JSON.parseObject(reponseResultBean.getData());
                final List<TradeDynamicBean> data = new ArrayList<>();
                JSONHelper.parseArray(data, object.getJSONArray("list"), TradeDynamicBean.class);
                getView().handledLastTrade(paginationBean, data);
                return false;
            }

        });
    }

    @Override
    public void destroy() {

    }
}
