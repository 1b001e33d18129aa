/*
 * Base for the PK detail child pages: it carries the request parameters through fragment arguments
 * and decides when the first load runs. createBundle stores the ParamBean text and a load flag,
 * and onCreate reads them back into paramBean and params. The first load runs in onActivityCreated
 * when the flag is true, otherwise on the first onViewPagerSelected; subclasses call
 * super.httpRequestData so that hasLoadData records a request was made.
 */
package com.allavio.mall.content.pk.detail.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.allavio.mall.common.android.BaseMallFragment;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.content.pk.detail.bean.ParamBean;

import java.util.TreeMap;

@SuppressWarnings("unused")
public abstract class BasePKDChildFragment extends BaseMallFragment {
    protected ParamBean paramBean;
    protected TreeMap<String, Object> params;
    // 是否立即加载，true—立即加载页面初始数据，false—懒加载（切换进页面才加载数据，http 请求是放在 onViewPagerSelected 内的）
    protected boolean rightNowLoadData = true;
    protected boolean hasLoadData = false;

    public static Bundle createBundle(ParamBean paramBean, boolean rightNowLoadData){
        final Bundle bundle = new Bundle();
        // Stored as toString text, which onCreate parses back with JSON.parseObject, so that text
        // must be a JSON object.
        bundle.putString("param", paramBean.toString());
        bundle.putBoolean("load_data", rightNowLoadData);
        return bundle;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null){
            final String paramData = getArguments().getString("param");
            // A missing flag defaults to true; with no arguments at all, paramBean and params stay
            // null and subclasses start from an empty map.
            rightNowLoadData= getArguments().getBoolean("load_data", true);
            paramBean = new ParamBean(JSON.parseObject(paramData));
            params = paramBean.getParam();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(rightNowLoadData){
            httpRequestData(true);
        }
    }

    @Override
    public void onViewPagerSelected(int position) {
        super.onViewPagerSelected(position);
        // Any earlier request sets hasLoadData, so selecting the page again does not repeat the
        // initial load.
        if(!hasLoadData){
            httpRequestData(true);
        }
    }

    /**
     * 请求数据
     * @param isRefresh 是否是刷新
     */
    public void httpRequestData(boolean isRefresh){
        hasLoadData = true;
    }

    /**
     * 获取分页号
     * @param paginationBean 分页信息
     * @param isRefresh 是否是刷新 true-刷新，false-加载更多
     * @return 页码
     */
    protected final String getPage(PaginationBean paginationBean, boolean isRefresh){
        // A refresh or missing pagination asks for page "1"; otherwise the next page from the last
        // response is used, e.g. getNextPage 3 gives "3".
        return (isRefresh || paginationBean == null)? "1" : String.valueOf(paginationBean.getNextPage());
    }
}
