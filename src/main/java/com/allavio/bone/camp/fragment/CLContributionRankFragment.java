/*
 * Shows a paged contribution ranking from the "camp/main.html?do=payRankList" endpoint in a
 * ZLVerticalListView. newInstance stores a JSONObject as a string argument, and onCreate takes
 * camp_id and type from it into the shared request map param. initViews registers
 * LeaderboardUniversalItemView as the row type and attaches a LoadMoreEvent that requests the next
 * page on scroll. initData loads page 1. Each response is copied into paginationBean, which
 * decides between initData and addData on the list and sets the page status.
 */
package com.allavio.bone.camp.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.camp.bean.LeaderboardUniversalItemBean;
import com.allavio.bone.camp.view.LeaderboardUniversalItemView;
import com.allavio.bone.chat.R;
import com.allavio.mall.common.android.BaseMallFragment;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.widget.ZLVerticalListView;
import com.allavio.mall.common.widget.status.CommonPageStatusView;
import com.allavio.mall.common.widget.status.IPageStatusView;
import com.allavio.widget.recyclerview.LoadMoreEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class CLContributionRankFragment extends BaseMallFragment {

    private CommonPageStatusView mPageStateView;
    private ZLVerticalListView recyclerView;
    private LoadMoreEvent mLoadMoreEvent;

    /**
     * Request parameters for every call: camp_id and type set once in onCreate, plus "page", which
     * is rewritten before each request.
     */
    TreeMap<String, Object> param = new TreeMap<>();
    public static CLContributionRankFragment newInstance(JSONObject jsonObject) {
        CLContributionRankFragment fragment = new CLContributionRankFragment();
        Bundle bundle = new Bundle();
        // jsonObject must be non-null; it is serialized here and parsed back in onCreate.
        bundle.putString("param", jsonObject.toString());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.chat_camp_rank_activity_fragment_list_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            String parm = getArguments().getString("param");
            if (!TextUtils.isEmpty(parm)) {
                JSONObject jsonObject = JSON.parseObject(parm);
                // Only camp_id and type are read from the argument; an absent key makes fastjson
                // return null, which is then stored as the value.
                param.put("camp_id", jsonObject.getString("camp_id"));
                param.put("type", jsonObject.getString("type"));
            }

        }
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        mPageStateView = view.findViewById(R.id.chat_camp_rank_fragment_list_status);
        mPageStateView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);
        recyclerView = view.findViewById(R.id.chat_camp_rank_fragment_list_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mLoadMoreEvent = new LoadMoreEvent(() -> httpRequestData(false));
        recyclerView.addOnScrollListener(mLoadMoreEvent);
        // Rows are rendered by LeaderboardUniversalItemView, and the beans passed to initData and
        // addData are handed to it.
        recyclerView.addItemType(new LeaderboardUniversalItemView(getContext()));
    }

    @Override
    public void initData(View view, Bundle savedInstanceState) {
        super.initData(view,savedInstanceState);
        httpRequestData(true);
    }


    private final PaginationBean paginationBean = new PaginationBean();
    public void httpRequestData(boolean refresh){
        // A refresh always asks for "1"; load-more uses the page after the stored pagination.
        param.put("page", refresh ? "1" : String.valueOf(paginationBean.getNextPage()));
        new HttpRequest.Builder(getRxLifecycle())
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public void onComplete(String errorMsg) {
                        super.onComplete(errorMsg);
                        // Lets LoadMoreEvent know the request has ended so a later scroll can
                        // start another one.
                        mLoadMoreEvent.loadDataComplete();
                    }

                    @Override
                    public boolean onSuccess(String msg, ReponseResultBean resultBean) {
                        // Copied first so hasNext and isFirstPage below reflect this response.
                        paginationBean.copy(resultBean.getPagination());
                        mLoadMoreEvent.setHasMoreData(paginationBean.hasNext());
                        JSONObject jsonObject = JSON.parseObject(resultBean.getData());
                        List<LeaderboardUniversalItemBean> arrayList = new ArrayList<>();
                        if (jsonObject != null) {
                            JSONArray ranks = jsonObject.getJSONArray("list");
                            JSONObject rankItem = null;
                            // The null check in the loop condition turns a missing "list" into
                            // zero iterations.
                            for(int index=0;ranks!=null && index<ranks.size();index++) {
                                rankItem = ranks.getJSONObject(index);
                                // Only items whose template_id is "1000" are kept. A page whose
                                // server items are all other templates yields an empty list, and
                                // on the first page that shows PAGE_STATUS_NO_DATA.
                                if ("1000".equals(rankItem.getString("template_id"))) {
                                    LeaderboardUniversalItemBean bean = new LeaderboardUniversalItemBean().parse(rankItem);
                                    arrayList.add(bean);
                                    // A row flagged with isShowLine is followed by an extra bean
                                    // built by test(2, "", ""). For example, three kept rows of
                                    // which one has the flag give four list items.
                                    if (bean.isShowLine()) {
                                        arrayList.add(new LeaderboardUniversalItemBean().test(2,"",""));
                                    }
                                }

                            }
                            // This update only runs when data parsed to an object. With null data
                            // the list keeps its old rows, yet the status check below still runs
                            // on the empty arrayList.
                            if (paginationBean.isFirstPage()) {
                                recyclerView.initData(arrayList);
                            } else {
                                recyclerView.addData(arrayList);
                            }

                        }

                        // PAGE_STATUS_NO_DATA is set only for an empty first page. An empty later page keeps
                        // PAGE_STATUS_DEFAULT.
                        if (paginationBean.isFirstPage() && arrayList.isEmpty()) {
                            mPageStateView.setPageStatus(IPageStatusView.PAGE_STATUS_NO_DATA);
                        } else {
                            mPageStateView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);
                        }
                        return false;
                    }
                })
                .setRequestTag("camp/main.html?do=payRankList")
                .setParameters(param)
                .setUrl("camp/main.html?do=payRankList")
                .builder()
                .httpGet();
    }
}
