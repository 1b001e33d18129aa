/*
 * Shows a reward ranking list. initViews wires a vertical list and adapter, shows loading and asks
 * the presenter for data, which comes back through handlerRewardRank to set the title and fill the
 * adapter. Tapping a row follows that row's target.
 */
package com.allavio.mall.content.reward;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.reward.adapter.RewardRankAdapter;
import com.allavio.mall.content.reward.bean.RewardRankBean;
import com.allavio.mall.content.reward.mvp.presenter.RewardRankPresenter;
import com.allavio.mall.content.reward.mvp.view.IRewardRankView;
import com.allavio.mvp.root.IMvpPresenter;

import java.util.ArrayList;

/**
 * 赏榜
 */
public class RewardRankingListActivity extends BaseMallActivity implements IRewardRankView {
    /**
     * Created with the activity, so createPresenter hands back the same instance that initViews
     * later calls.
     */
    private final RewardRankPresenter mRewardRankPresenter = new RewardRankPresenter();

    private EpetRecyclerView mRewardRankList;
    private RewardRankAdapter mRewardRankAdapter;
    @Override
    protected int getLayoutId() {
        return R.layout.content_activity_reward_ranking_list_layout;
    }

    @Override
    public IMvpPresenter<IRewardRankView> createPresenter() {
        return mRewardRankPresenter;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mRewardRankList = findViewById(R.id.rank_list);

        mRewardRankAdapter = new RewardRankAdapter(this);

        mRewardRankList.setLayoutManager(new LinearLayoutManager(this));
        mRewardRankList.setAdapter(mRewardRankAdapter);

        // The loading shown here is dismissed in handlerRewardRank.
        showLoading();
        mRewardRankPresenter.getRewardRankList();

        // Runs after the adapter exists, since it registers the item click listener on it.
        initEvent();
    }

    private void initEvent() {
        mRewardRankAdapter.setOnItemClickListener((adapter, view, position) -> {
            RewardRankBean item = mRewardRankAdapter.getItem(position);
            EpetTargetBean target = item.getTarget();
            // Rows without a target ignore taps.
            if (target == null) {
                return;
            }
            target.go(view.getContext());
        });
    }

    @Override
    public void handlerRewardRank(String title, ArrayList<RewardRankBean> rewardRankBeanArrayList) {
        dismissLoading();
        setTitle(title);

        // An empty or null result still clears loading and sets the title, but leaves any current
        // rows in place.
        if (rewardRankBeanArrayList == null || rewardRankBeanArrayList.isEmpty()) {
            return;
        }
        mRewardRankAdapter.replaceData(rewardRankBeanArrayList);
    }

    @Override
    public boolean isUseCommonStyle() {
        return true;
    }
}
