/*
 * Requests the user's paged equity list and passes each page to an IEquityView along with this
 * presenter's pagination object. The page parameter is "1" on refresh, or otherwise the next page
 * from the pagination copied out of the previous response. On the first page the view also
 * receives the my_trade_target, when the response carries one. Every request ends with
 * handledLoadComplete.
 */
package com.allavio.bone.equity.mvp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.equity.bean.MyEquityBean;
import com.allavio.bone.equity.mvp.contract.IEquityView;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.target.EpetTargetBean;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class EquityPresenter extends BaseEpetPresenter<IEquityView> {
    private final PaginationBean paginationBean = new PaginationBean().simulation();
    private final TreeMap<String, Object> mParams = new TreeMap<>();


    public void httpRequestEquity(boolean isRefresh){
        // mParams holds only the page key, which is overwritten on each call.
        mParams.put("page", isRefresh ? "1" : String.valueOf(paginationBean.getNextPage()));
        this.doGet("member/prop/trade.html","member/prop/trade.html",mParams,getView().getRxLifecycle(), new HttpRequestCallBack(){

            @Override
            public boolean onSuccess(String s, ReponseResultBean reponseResultBean) {
                paginationBean.copy(reponseResultBean.getPagination());
                JSONObject object = JSON.parseObject(reponseResultBean.getData());
                List<MyEquityBean> equityBeans = new ArrayList<>();
                JSONHelper.parseArray(equityBeans,object.getJSONArray("prop_list"),MyEquityBean.class);
                getView().handledData(equityBeans,paginationBean);
                // This check runs after the copy, so isFirstPage reflects the page just loaded.
                // The target is delivered after handledData, and a missing key skips the call
                // entirely.
                if(paginationBean.isFirstPage() && object.containsKey("my_trade_target")){
                    getView().handledMyEquity(new EpetTargetBean(object.getJSONObject("my_trade_target")));
                }
                return false;
            }


            @Override
            public void onComplete(String s) {
                super.onComplete(s);
                getView().handledLoadComplete();
            }
        });
    }

    @Override
    public void destroy() {

    }
}
