/*
 * Shows a paged list of smell records with pull-to-refresh and load-more. Intent extras are copied
 * once into a shared parameter map. initViews then wires the refresh and scroll triggers to
 * httpRefreshData, which sends a GET for one page and copies the response's pagination into the
 * shared paginationBean. It then parses the "list" array into item beans and passes them to
 * notifyDataSetChanged, which replaces or appends rows depending on whether that bean says the
 * page is the first.
 */
package com.allavio.pet.life.smell;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.widget.status.CommonPageStatusView;
import com.allavio.mall.common.widget.status.IPageStatusView;
import com.allavio.mall.content.circle.bean.template.CT3017.CircleTemplate3017ItemBean;
import com.allavio.pet.life.R;
import com.allavio.widget.recyclerview.LoadMoreEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class SmellRecordActivity extends BaseMallActivity {

    /**
     * A sorted map that holds the intent extras plus the page keys. It is reused by every request,
     * so each call overwrites "page" and "page_size" and leaves the extras in place.
     */
    private final TreeMap<String,Object> parameters = new TreeMap<>();
    private PaginationBean paginationBean;
    private SwipeRefreshLayout mRefreshLayout;
    private CommonPageStatusView pageStatusView;
    private LoadMoreEvent mLoadMoreEvent;
    private SmellRecordAdapter smellRecordAdapter;
    @Override
    protected int getLayoutId() {
        return R.layout.pet_life_smell_record_activity_layout;
    }

    @Override
    protected void onBeforeCreate(@Nullable Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        // The pagination state exists before the first response, so a load-more fired early still
        // has a bean to ask for its next page.
        paginationBean = new PaginationBean().simulation();
        final Bundle bundle = getIntent().getExtras();
        if(bundle != null && !bundle.isEmpty()){
            for(String key : bundle.keySet()){
                // Bundle.getString returns null for an extra that is not a String, so such keys
                // are sent with a null value.
                parameters.put(key, bundle.getString(key));
            }
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        this.setTitle(" ");
        mRefreshLayout = findViewById(R.id.pet_life_smell_record_refresh);
        mRefreshLayout.setColorSchemeResources(R.color.resource_colorPrimary);
        // Pull-to-refresh always asks for page 1, which the first-page branch then uses to replace
        // the list.
        mRefreshLayout.setOnRefreshListener(()->httpRefreshData(true));

        pageStatusView = findViewById(R.id.pet_life_smell_record_status);
        pageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);

        final RecyclerView recyclerView = (RecyclerView) findViewById(R.id.pet_life_smell_record_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The field is assigned inside the argument so the lambda can read it. The lambda runs
        // only on later scroll events, after the assignment has finished.
        recyclerView.addOnScrollListener(mLoadMoreEvent = new LoadMoreEvent(()->{
            // Once the last response reports no next page, further scrolling sends no request.
            if(mLoadMoreEvent.isHasMoreData()){
                httpRefreshData(false);
            }
        }));
        smellRecordAdapter = new SmellRecordAdapter();
        recyclerView.setAdapter(smellRecordAdapter);

        // The first load starts only after the adapter is attached, so the response always has an
        // adapter to fill.
        httpRefreshData(true);
    }

    public void notifyDataSetChanged(List<CircleTemplate3017ItemBean> circleTemplateItemBeans, PaginationBean paginationBean) {
        // A first page replaces all rows, which drops earlier pages on refresh. Any other page is
        // appended.
        if(paginationBean.isFirstPage()){
            smellRecordAdapter.setNewsData(circleTemplateItemBeans);
        }else{
            smellRecordAdapter.addData(circleTemplateItemBeans);
        }
        // PAGE_STATUS_NO_DATA appears only when the first page comes back empty. An empty later page keeps
        // PAGE_STATUS_DEFAULT and leaves the existing rows alone.
        if(circleTemplateItemBeans.isEmpty() && paginationBean.isFirstPage()){
            pageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_NO_DATA);
        }else{
            pageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);
        }
    }

    public void httpRefreshData(boolean isRefresh){
        // A refresh pins the page to "1". A load-more takes the next page from the pagination
        // copied out of the previous response.
        parameters.put("page", isRefresh?"1":String.valueOf(paginationBean.getNextPage()));
        parameters.put("page_size", "20");

        new HttpRequest.Builder(getRxLifecycle()).setHttpCallBack(new HttpRequestCallBack() {

            @Override
            public void onComplete(String code) {
                super.onComplete(code);
                // Stops the refresh spinner and resets the load-more state so the next pull or
                // scroll can start a request.
                mRefreshLayout.setRefreshing(false);
                mLoadMoreEvent.loadDataComplete();
            }

            @Override
            public boolean onSuccess(String code, ReponseResultBean item) {
                // The pagination must be copied before notifyDataSetChanged runs, because that
                // method reads isFirstPage from this same bean.
                paginationBean.copy(item.getPagination());
                mLoadMoreEvent.loadDataComplete();
                // This flag decides whether the scroll listener asks for another page.
                mLoadMoreEvent.setHasMoreData(paginationBean.hasNext());
                List<CircleTemplate3017ItemBean> circleTemplateItemBeans = new ArrayList<>();
                // A missing data object, a missing "list" or an empty array all give an empty
                // list. That list still reaches notifyDataSetChanged, so an empty first page shows
                // the no-data status.
                final JSONObject jsonObject = JSON.parseObject(item.getData());
                if(jsonObject != null){
                    final JSONArray dataArray = jsonObject.getJSONArray("list");
                    int dataSize = dataArray == null ? 0 : dataArray.size();
                    if(dataSize > 0){
                        for(int index = 0; index < dataSize; index++){
                            CircleTemplate3017ItemBean circleTemplateItemBean = new CircleTemplate3017ItemBean();
                            circleTemplateItemBean.parse(dataArray.getJSONObject(index));
                            circleTemplateItemBeans.add(circleTemplateItemBean);
                        }
                    }
                }
                notifyDataSetChanged(circleTemplateItemBeans, paginationBean);
                return false;
            }
        }).setRequestTag("circleV3/article.html?do=smellList").setParameters(parameters).setUrl("circleV3/article.html?do=smellList").builder().httpGet();
    }
}
