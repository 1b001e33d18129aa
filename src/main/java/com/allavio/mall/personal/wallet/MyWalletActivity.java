/*
 * Shows a pull-to-refresh list of wallet entries loaded from "member/wallet.html", and opens an
 * entry's target when its row is tapped. initViews wires the refresh layout, the list and its
 * adapter and the click handler, then starts the first load. Every load goes through
 * httpRequestData: on startup, on a swipe, and after a target callback is handled. Its callback
 * shows a loading state on start and clears it and the refresh spinner on completion. On success
 * it replaces the adapter rows with WalletBeans parsed from the response's "items" array.
 */
package com.allavio.mall.personal.wallet;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.target.bean.TargetCallBackBean;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.personal.R;
import com.allavio.mall.personal.wallet.adapter.WalletAdapter;
import com.allavio.mall.personal.wallet.bean.WalletBean;
import com.allavio.util.util.json.JSONUtils;

import java.util.ArrayList;
import java.util.List;

public class MyWalletActivity extends BaseMallActivity {
    private WalletAdapter walletAdapter;
    private SwipeRefreshLayout mRefreshLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.personal_wallet_activity_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        mRefreshLayout = findViewById(R.id.personal_wallet_activity_refresh);
        mRefreshLayout.setColorSchemeResources(R.color.common_colorPrimary);
        // A swipe runs the same request as the first load, and the spinner it starts is cleared in
        // onComplete.
        mRefreshLayout.setOnRefreshListener(this::httpRequestData);

        walletAdapter = new WalletAdapter();

        final RecyclerView list = findViewById(R.id.personal_wallet_activity_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(walletAdapter);
        // initEvent must run after walletAdapter is created, because it registers the click
        // listener on that adapter.
        initEvent();
        httpRequestData();
    }

    private void initEvent() {
        walletAdapter.setOnItemClickListener((adapter, view, position) -> {
            final WalletBean bean = walletAdapter.getItem(position);
            final EpetTargetBean targetBean = bean.getTarget();
            // getTarget is never null for beans parsed from JSON, so isEmpty is the real test
            // here; rows with an empty target ignore taps.
            if (targetBean != null && !targetBean.isEmpty()){
                targetBean.go(view.getContext());
            }
        });
    }

    @Override
    public void handlerTargetCallback(final TargetCallBackBean targetBean) {
        super.handlerTargetCallback(targetBean);
        // Runs the base handling first, then reloads the whole wallet list.
        httpRequestData();
    }

    public void httpRequestData() {
        new HttpRequest.Builder(getRxLifecycle()).setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public void onStart(final String requestTag) {
                        super.onStart(requestTag);
                        showLoading();
                    }

                    @Override
                    public void onComplete(final String tag) {
                        super.onComplete(tag);
                        dismissLoading();
                        // This clears the pull-to-refresh spinner for every load, including the
                        // first one, which was not started by a swipe.
                        mRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public boolean onSuccess(final String tag, final ReponseResultBean bean) {
                        final String data = bean.getData();
                        // When data is empty, or "items" is missing or has no entries, replaceData
                        // is never called and the previous rows stay on screen. For example, a
                        // response with "items": [] leaves the old list unchanged.
                        if (JSONUtils.isNotEmptyObject(data)) {
                            final JSONObject response = JSON.parseObject(data);
                            final JSONArray items = response.getJSONArray("items");
                            final int len = items == null ? 0 : items.size();
                            if (len > 0) {
                                final List<WalletBean> dataList = new ArrayList<>();
                                for (int idx = 0; idx < len; idx ++){
                                    final JSONObject itemObject = items.getJSONObject(idx);
                                    dataList.add(new WalletBean(itemObject));
                                }
                                walletAdapter.replaceData(dataList);
                            }
                        }
                        return false;
                    }
                }).setRequestTag("member/wallet.html").setUrl("member/wallet.html").builder().httpGet();
    }
}
