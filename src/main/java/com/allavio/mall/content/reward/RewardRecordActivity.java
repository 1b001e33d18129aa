/*
 * Shows a paged list of reward records for the "aid" and "uid" passed in the launching intent,
 * along with a horizontal strip of detail items and a tappable rank entry. initViews hands both
 * ids to the presenter, binds both lists to collections the presenter owns, and then starts the
 * first request. The presenter calls back notifyDataSetChanged, which updates the page status, the
 * rank entry and both lists, and resets the scroll listener. Scrolling triggers loadMoreData,
 * which issues the same presenter request and leaves page tracking to the presenter's pagination
 * bean.
 */
package com.allavio.mall.content.reward;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.ZLHorizontalRecyclerView;
import com.allavio.mall.common.widget.status.CommonPageStatusView;
import com.allavio.mall.common.widget.status.IPageStatusView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.reward.adapter.RewardRecordAdapter;
import com.allavio.mall.content.reward.bean.RewardListTopBean;
import com.allavio.mall.content.reward.mvp.presenter.RewardRecordPresenter;
import com.allavio.mall.content.reward.mvp.view.IRewardRecordView;
import com.allavio.mall.content.reward.view.RewardTopItemView;
import com.allavio.mvp.root.IMvpPresenter;
import com.allavio.widget.recyclerview.LoadMoreEvent;

import org.jetbrains.annotations.NotNull;

public class RewardRecordActivity extends BaseMallActivity implements IRewardRecordView, LoadMoreEvent.OnPreLoadMoreListener {

    private RecyclerView recyclerView;
    private RewardRecordAdapter rewardRecordAdapter;
    private CommonPageStatusView pageStatusView;
    private LoadMoreEvent mLoadMoreEvent;
    private ZLHorizontalRecyclerView detailList;
    /**
     * Created with the field, so createPresenter and initViews hand out the same instance.
     */
    private RewardRecordPresenter presenter = new RewardRecordPresenter();
    private LinearLayout mRewardRankLayout;
    private EpetTextView mRankNum;


    @Override
    protected int getLayoutId() {
        return R.layout.content_reward_activity_layout;
    }

    @NotNull
    @Override
    public IMvpPresenter<IRewardRecordView> createPresenter() {
        return presenter;
    }

    @Override
    protected void onBeforeCreate(@Nullable Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        Intent intent = getIntent();
        // Set before httpRefreshData below, so the first request already carries both ids.
        presenter.setParam(intent.getStringExtra("aid"), intent.getStringExtra("uid"));
        pageStatusView = findViewById(R.id.content_reward_activity_status);
        pageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);
        mRewardRankLayout = findViewById(R.id.content_reward_rank_layout);
        mRankNum = findViewById(R.id.rank_num);
        recyclerView = (RecyclerView) findViewById(R.id.content_reward_activity_record_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter keeps the list object returned here and is never given another one, so new
        // rows appear only when that same list is filled.
        rewardRecordAdapter = new RewardRecordAdapter(this,presenter.getDataList());
        recyclerView.setAdapter(rewardRecordAdapter);
        // Passing this makes loadMoreData the callback for this scroll listener;
        // notifyDataSetChanged resets the listener after each response.
        mLoadMoreEvent = new LoadMoreEvent(this);
        recyclerView.addOnScrollListener(mLoadMoreEvent);
        detailList=findViewById(R.id.content_detail_List);
        detailList.setNumberInScreen(3);
        detailList.addItemType(new RewardTopItemView(0,R.layout.content_reward_record_top_item_view));
        detailList.initData(presenter.getDetailList());
        // Starts the first request only after every view and adapter is bound, because the
        // response path in notifyDataSetChanged touches all of them.
        presenter.httpRefreshData();
        initEvent();

    }

    /**
     * 点击排行入口跳转
     */
    private void initEvent() {
        // A tap does nothing while the presenter has no top bean or the bean has no rank target.
        mRewardRankLayout.setOnClickListener(v -> {
            RewardListTopBean topBean = presenter.getTopBean();
            if (topBean == null){
                return;
            }
            EpetTargetBean rankTarget = topBean.getRankTarget();
            if (rankTarget == null){
                return;
            }
            rankTarget.go(v.getContext());
        });
    }

    @Override
    public void notifyDataSetChanged() {
        PaginationBean paginationBean = presenter.getPaginationBean();
        RewardListTopBean topBean = presenter.getTopBean();
        // The rank number is written only for the first page, so later pages keep the rank from
        // page one.
        if (paginationBean.isFirstPage() && topBean != null){
            mRewardRankLayout.setVisibility(View.VISIBLE);
            mRankNum.setText(topBean.getRank());
        }
        // This check runs after the one above and overrides it. With an empty list the rank entry
        // is hidden even if it was just shown; with any rows it is shown, even on later pages or
        // without a top bean.
        if (presenter.getDataList().size() < 1) {
            pageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_NO_REWARD);
            mRewardRankLayout.setVisibility(View.GONE);
        } else {
            pageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);
            mRewardRankLayout.setVisibility(View.VISIBLE);
        }
        rewardRecordAdapter.notifyDataSetChanged();
        detailList.notifyDataSetChanged();
        mLoadMoreEvent.loadDataComplete();
        mLoadMoreEvent.setHasMoreData(paginationBean.hasNext());
    }


    /**
     * 加载更多
     */
    @Override
    public void loadMoreData() {
        // Uses the same call as the first load; the presenter's pagination bean tracks which page
        // is fetched.
        presenter.httpRefreshData();
    }
}
