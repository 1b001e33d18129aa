/*
 * A paged list of service replies, fetched from "merchant/service.html?do=replyList" and drawn by
 * a Tangram engine in a vertical RecyclerView. The service_id and type arguments go into
 * mMainParam once and are sent with every page request. initViews builds the engine and loads page
 * 1. Scrolling near the end calls loadMoreData, which asks for the next page while the server
 * reports more. Each returned entry is given cell type "101" so it maps to
 * ShopServiceOrderDetailsItemCell. A reset replaces the engine data; otherwise the parsed cards
 * are appended.
 */
package com.allavio.bone.shop.service.management.frgment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allavio.bone.shop.R;
import com.allavio.bone.shop.service.management.bean.template.ShopServiceOrderDetailsItemCell;
import com.allavio.bone.shop.service.management.mvp.model.ShopServiceManagementModel;
import com.allavio.bone.shop.service.management.view.ShopServiceOrderDetailsTemplateItemView;
import com.allavio.mall.common.android.BaseMallFragment;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.widget.EpetToast;
import com.allavio.widget.recyclerview.LoadMoreEvent;
import com.tmall.wireless.tangram.TangramBuilder;
import com.tmall.wireless.tangram.TangramEngine;

import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopServiceOrderFragment extends BaseMallFragment implements  LoadMoreEvent.OnPreLoadMoreListener {
    private LoadMoreEvent mLoadMoreEvent;
    protected TangramEngine mTangramEngine;
    private ShopServiceManagementModel model=new ShopServiceManagementModel();
    /**
     * This is the last page loaded successfully, 0 before the first response. getPostPage derives
     * the next request from it.
     */
    int current=0;
    RecyclerView recyclerView=null;
    private TreeMap<String, Object> mMainParam=new TreeMap<>();
    public static BaseMallFragment newInstance(final boolean activity,String service_id,String type) {
        BaseMallFragment fragment=new ShopServiceOrderFragment();
        final Bundle bundle = new Bundle();
        bundle.putBoolean("activity", activity);
        bundle.putString("service_id", service_id);
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public int getLayoutId() {
        return R.layout.shop_service_order_fragment;
    }
    @Override
    protected void initViews(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mLoadMoreEvent = new LoadMoreEvent(this);
        // This starts as true so the first scroll can trigger a load before any pagination data
        // has arrived.
        mLoadMoreEvent.setHasMoreData(true);
        recyclerView.addOnScrollListener(mLoadMoreEvent);
        final TangramBuilder.InnerBuilder builder = TangramBuilder.newInnerBuilder(getContext());
        // Cell types must be registered before build(), or the engine cannot map type "101"
        // entries to a cell.
        registerCell(builder);
        mTangramEngine = builder.build();
        mTangramEngine.bindView(recyclerView);
        final Bundle arguments = getArguments();
        if (arguments != null) {
            mMainParam.put("service_id", arguments.getString("service_id"));
            mMainParam.put("type", arguments.getString("type"));
        }
        initData(true);
    }
    protected void registerCell(final TangramBuilder.InnerBuilder builder) {
        builder.registerCell("101", ShopServiceOrderDetailsItemCell.class, ShopServiceOrderDetailsTemplateItemView.class);
    }
    private void initData(final boolean reset) {
        // Page is 1 on reset, otherwise current + 1. For example, after pages 1 and 2 have loaded,
        // current is 2 and the request asks for page 3.
        mMainParam.put("page", getPostPage(reset));
        this.model.getStock(
                "merchant/service.html?do=replyList",
                mMainParam,
                getRxLifecycle(),
                new HttpRequestCallBack() {
                    @Override
                    public void onComplete(@NonNull String requestUrl) {
                        super.onComplete(requestUrl);
                        mLoadMoreEvent.loadDataComplete();
                    }
                    @Override
                    public boolean onSuccess(@NonNull String requestUrl, @NonNull final ReponseResultBean resultBean) {
                        // The server's hasNext decides whether a later loadMoreData call fetches
                        // anything.
                        mLoadMoreEvent.setHasMoreData(resultBean.getPagination().hasNext());
                        try {
                            JSONObject object = new JSONObject(resultBean.getData());
                            final JSONArray jsonArray = object.optJSONArray("list");
                            // Tag every entry with the registered cell type
                            if(jsonArray!=null){
                                for (int i=0;i<jsonArray.length();i++){
                                    JSONObject jsonObject=jsonArray.optJSONObject(i);
                                    // The type key is what Tangram matches against the "101"
                                    // registration from registerCell.
                                    jsonObject.put("type","101");
                                }
                            }
                            // current moves only inside onSuccess, so a failed request leaves it
                            // unchanged and the next load asks for the same page again.
                            if(!reset){
                                current=current+1;
                            }else {
                                current=1;
                            }
                            if (reset) {
                                mTangramEngine.setData(jsonArray);
                            } else {
                                // parseData turns the raw JSON into cards before they are appended
                                // after the existing ones.
                                mTangramEngine.appendBatchWith(mTangramEngine.parseData(jsonArray));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return false;
                    }
                    @Override
                    public boolean onError(@NonNull final String requestUrl, @NonNull final ReponseResultBean resultBean) {
                        EpetToast.getInstance().show(resultBean.getMessage());
                        return super.onError(requestUrl, resultBean);
                    }
                });
    }
    @Override
    public void loadMoreData() {
        // This guard stops further requests once a response reported that no next page exists.
        if (mLoadMoreEvent.isHasMoreData()) {
            initData(false);
        }
    }
    protected int getPostPage(boolean isRefresh) {
        return isRefresh ? 1 : (current + 1);
    }
}
