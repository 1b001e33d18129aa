/*
 * Lists pet handbook entries in a pull-to-refresh, load-more list fetched with GET from one
 * endpoint. Every Intent extra becomes a request parameter, and httpRequestData adds the page
 * number to those. A single PaginationBean keeps the last response's paging, so the next request
 * asks for the following page. A full reload from page 1 happens on every onResume, on
 * pull-to-refresh and after a target callback, while the scroll listener asks for the next page.
 */
package com.allavio.mall.common.android.package_;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.android.package_.adapter.PetInstructionsAdapter;
import com.allavio.mall.common.android.package_.bean.PetInstructionsBean;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.target.bean.TargetCallBackBean;
import com.allavio.mall.common.widget.status.CommonPageStatusView;
import com.allavio.mall.common.widget.status.IPageStatusView;
import com.allavio.widget.recyclerview.LoadMoreEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

public class PetInstructionsPropActivity extends BaseMallActivity {
    private PetInstructionsAdapter petInstructionsAdapter;
    private CommonPageStatusView commonPageStatusView;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * A TreeMap keeps parameters sorted by key. The same map serves every request, so the Intent
     * extras persist and "page" is overwritten each time.
     */
    private final TreeMap<String, Object> param = new TreeMap<>();
    private final PaginationBean paginationBean = new PaginationBean();
    private LoadMoreEvent mLoadMoreEvent;

    @Override
    protected int getLayoutId() {
        return R.layout.common_standard_recyclerview_layout;
    }

    @Override
    public boolean isUseCommonStyle() {
        return true;
    }

    @Override
    protected void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null && !bundle.isEmpty()) {
                Set<String> set = bundle.keySet();
                for (String key : set) {
                    // Values are read with getString, so only extras stored as strings keep a
                    // value here.
                    param.put(key, bundle.getString(key));
                }
            }
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        commonPageStatusView = findViewById(R.id.common_standard_recyclerview_status);
        commonPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);
        swipeRefreshLayout = findViewById(R.id.common_standard_recyclerview_refresh);
        // Pull-to-refresh restarts from page 1, and the adapter is replaced once the response
        // reports the first page.
        swipeRefreshLayout.setOnRefreshListener(() -> httpRequestData(true));
        petInstructionsAdapter = new PetInstructionsAdapter();
        // Unlike the refresh path, each load-more event requests the page after the last stored
        // pagination.
        mLoadMoreEvent = new LoadMoreEvent(()-> httpRequestData(false));
        swipeRefreshLayout.setColorSchemeResources(R.color.resource_colorPrimary);
        RecyclerView recyclerView = findViewById(R.id.common_standard_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addOnScrollListener(mLoadMoreEvent);
        recyclerView.setAdapter(petInstructionsAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs on first display, so this is the initial load too; each return to the
        // screen reloads from page 1.
        httpRequestData(true);
    }

    @Override
    public void handlerTargetCallback(TargetCallBackBean targetCallBackBean) {
        super.handlerTargetCallback(targetCallBackBean);
        httpRequestData(true);
    }

    /**
     * 请求数据
     */
    private void httpRequestData(boolean isClear) {
        // isClear forces "1"; otherwise the page comes from the pagination of the previous
        // response.
        param.put("page", isClear ? "1" : String.valueOf(paginationBean.getNextPage()));
        HttpRequest.Builder builder = new HttpRequest.Builder(getRxLifecycle());
        HttpRequest httpRequest = builder.setHttpCallBack(new HttpRequestCallBack() {
            @Override
            public void onComplete(String result) {
                super.onComplete(result);
                // onComplete runs whatever the outcome, stopping the refresh spinner and releasing
                // the load-more flag so neither stays stuck after a failure.
                swipeRefreshLayout.setRefreshing(false);
                mLoadMoreEvent.loadDataComplete();
            }

            @Override
            public boolean onSuccess(String result, ReponseResultBean reponseResultBean) {
                // The response's pagination replaces the stored one. It, not the isClear argument,
                // decides below whether to replace or append.
                paginationBean.copy(reponseResultBean.getPagination());
                mLoadMoreEvent.setHasMoreData(paginationBean.hasNext());
                mLoadMoreEvent.loadDataComplete();
                List<PetInstructionsBean> list = new ArrayList<>();
                JSONObject jsonObject = JSON.parseObject(reponseResultBean.getData());
                // A missing data object or missing "list" array produces an empty list rather than
                // an exception.
                JSONArray jsonArray = jsonObject == null ? null : jsonObject.getJSONArray("list");
                int len = jsonArray == null ? 0 : jsonArray.size();
                if(len > 0){
                    for(int i = 0; i < len; i++){
                        list.add(new PetInstructionsBean(jsonArray.getJSONObject(i)));
                    }
                }
                // A first page replaces the adapter contents, dropping stale entries after a
                // refresh; any other page is appended.
                if(paginationBean.isFirstPage()){
                    petInstructionsAdapter.replaceData(list);
                }else{
                    petInstructionsAdapter.addData(list);
                }
                if(paginationBean.isFirstPage() && list.isEmpty()) {
                    // Only an empty first page shows the empty-gallery status with its message; an
                    // empty later page keeps what is already listed.
                    commonPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_NO_GALLERY, "暂无养宠手册噢~");
                }else{
                    commonPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);
                }
                return false;
            }
        }).setRequestTag("member/propDetails.html?do=petbook")
                .setParameters(param)
                .setUrl("member/propDetails.html?do=petbook")
                .builder();
        httpRequest.httpGet();
    }
}
