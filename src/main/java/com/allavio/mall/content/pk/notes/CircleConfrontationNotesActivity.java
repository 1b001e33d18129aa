/*
 * Shows one user's PK round history as a paged list under a header with avatar, nickname and
 * rank/score. initViews reads game_id and aid from the launching intent into the shared param map,
 * wires the list, load-more listener and pull-to-refresh, then calls onRefresh to request page 1.
 * Scrolling near the end calls loadMoreData, which requests the next page only while
 * paginationBean says one exists. Every response rewrites the header, then either replaces the
 * list (first page) or appends to it; onComplete always resets the loading, refresh and load-more
 * indicators.
 */
package com.allavio.mall.content.pk.notes;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.ZLVerticalListView;
import com.allavio.mall.common.widget.text.LastSpacingTextView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.pk.bean.ConfrontationNotesItemData;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.CircleTransformation;
import com.allavio.widget.recyclerview.LoadMoreEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 对战历史记录列表
 */
public class CircleConfrontationNotesActivity extends BaseMallActivity implements SwipeRefreshLayout.OnRefreshListener, LoadMoreEvent.OnPreLoadMoreListener{

    private EpetTextView nameTextView;
    private LastSpacingTextView scoreTextView;
    private EpetImageView headImageView;
    private ZLVerticalListView recyclerView;
    /**
     * Scroll listener attached to the list that calls loadMoreData; it is released through
     * loadDataComplete after every request and told through setHasMoreData whether further pages
     * exist.
     */
    private LoadMoreEvent mLoadMoreEvent;

    @Override
    protected int getLayoutId() {
        return R.layout.content_activity_circle_confrontation_notes_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        nameTextView = findViewById(R.id.nameTextView);
        scoreTextView = findViewById(R.id.scoreTextView);
        headImageView = findViewById(R.id.headImageView);
        // Crops the header avatar into a circle, passing 3dp converted to pixels and white to the
        // transformation.
        headImageView.configTransformation(new CircleTransformation(ScreenUtils.dip2px(this, 3), Color.WHITE));

        Intent intent = getIntent();
        // game_id and aid stay in param for every later request; only the page key is rewritten
        // per call.
        param.put("game_id", intent.getStringExtra("game_id"));
        param.put("aid", intent.getStringExtra("aid"));

        mLoadMoreEvent=new LoadMoreEvent(this);
        recyclerView=findViewById(R.id.recyclerView);
        recyclerView.addItemType(new CircleConfrontationNotesItemView(0, R.layout.content_activity_circle_confrontation_notes_item_layout));
        recyclerView.addOnScrollListener(mLoadMoreEvent);

        refreshView = findViewById(R.id.refreshView);
        refreshView.setColorSchemeResources(R.color.common_colorPrimary);
        refreshView.setOnRefreshListener(this);
        // The first request fires only after refreshView and the list are assigned, because the
        // response callbacks use both.
        onRefresh();
    }

    /**
     * Pagination of the last successful response; it supplies the next page number and decides
     * whether more pages are fetched.
     */
    private final PaginationBean paginationBean=new PaginationBean();
    /**
     * Request parameters shared by all calls; a TreeMap keeps the keys sorted.
     */
    TreeMap<String, Object> param = new TreeMap<>();
    /**
     * Refresh always asks for page 1; loading more asks for current + 1, so with current 2 the
     * request sends page "3".
     */
    private void sendData(boolean isRefresh){
        int page=1;
        if(!isRefresh){
            page=paginationBean.getCurrent()+1;
        }
        param.put("page", String.valueOf(page));
        new HttpRequest.Builder(getRxLifecycle())
                .setParameters(param)
                .setHttpCallBack(new HttpRequestCallBack(){
                    @Override
                    public void onStart(String function) {
                        super.onStart(function);
                        showLoading();
                    }

                    @Override
                    public void onComplete(String function) {
                        super.onComplete(function);
                        // Runs whether the request succeeded or not, so the refresh spinner,
                        // loading dialog and load-more state are always cleared.
                        mLoadMoreEvent.loadDataComplete();
                        refreshView.setRefreshing(false);
                        dismissLoading();
                    }

                    @Override
                    public boolean onSuccess(String function, ReponseResultBean result) {
                        // Pagination is copied before isFirstPage is checked below, so that check
                        // reflects the page just received.
                        paginationBean.copy(result.getPagination());
                        mLoadMoreEvent.setHasMoreData(paginationBean.hasNext());

                        List list=new ArrayList<>();
                        JSONObject reload = JSONObject.parseObject(result.getData());
                        ImageBean avatar = new ImageBean();
                        avatar.parserJson4(reload.getJSONObject("avatar"));
                        headImageView.setImageBean(avatar);
                        nameTextView.setText(reload.getString("nick_name"));

                        String score = reload.getString("score");
                        String rank_num = reload.getString("rank_num");
                        // Both values give "rank_num   score" joined by three spaces, e.g. rank
                        // "12" and score "860" give "12   860"; score alone shows the score;
                        // otherwise rank_num is shown, even if it is empty too.
                        if(!TextUtils.isEmpty(score) && !TextUtils.isEmpty(rank_num)){
                            scoreTextView.setTextContent(String.format("%s   %s", rank_num, score));
                        } else if(!TextUtils.isEmpty(score)){
                            scoreTextView.setTextContent(score);
                        } else{
                            scoreTextView.setTextContent(rank_num);
                        }

                        JSONArray info_list = reload.getJSONArray("list");
                        // A missing or empty "list" still yields an empty list that is passed on
                        // to initData or addData below.
                        if(info_list != null && info_list.size() > 0){
                            for(int i = 0; i < info_list.size(); i++){
                                ConfrontationNotesItemData data = new ConfrontationNotesItemData();
                                data.parse(info_list.getJSONObject(i));
                                list.add(data);
                            }

                        }

                        // The first page replaces the list contents; later pages are appended
                        // after the existing rows.
                        if(paginationBean.isFirstPage()){
                            recyclerView.initData(list);
                        }else{
                            recyclerView.addData(list);
                        }

                        return false;
                    }
                })
                .setUrl("circleV3/pk.html?do=roundListOfUser")
                .builder()
                .httpGet();
    }


    @Override
    public boolean isUseCommonStyle() {
        return false;
    }

    @Override
    public boolean isEnableImmerseStatusBar() {
        return true;
    }

    private SwipeRefreshLayout refreshView;
    @Override
    public void onRefresh() {
        sendData(true);
    }
    @Override
    public void loadMoreData() {
        // Skips the request when the last response reported no next page.
        if(paginationBean.hasNext()){
            sendData(false);
        }
    }
}
