/*
 * Screen that hosts the island map fragment under a header showing power and a flipping
 * profit-rank list. It implements IMapActivity so the fragment can push rank and power data up to
 * it. It also passes target callbacks, page refreshes and broadcast challenge results down to the
 * fragment. The broadcast receiver is registered in initViews and unregistered in onDestroy.
 */
package com.allavio.bone.index.island;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.index.R;
import com.allavio.bone.index.index202203.support.IndexRankSupport;
import com.allavio.bone.index.island.bean.IslandPowerBean;
import com.allavio.bone.index.island.bean.MapProfitRankBean;
import com.allavio.bone.index.island.interfase.IMapActivity;
import com.allavio.bone.index.island.view.IslandRankItemView;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.android.broadcast.IslandBroadcastReceiver;
import com.allavio.mall.common.target.bean.TargetCallBackBean;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.widget.ZLViewFlipper;

import java.util.List;

public class IsLandMapActivity extends BaseMallActivity implements IMapActivity, IslandBroadcastReceiver.OnIslandChallengeListener {

    /**
     * The single fragment instance added in initViews. Each forwarding method checks it for null.
     */
    private IsLandMainNewFragment isLandMainNewFragment;

    private EpetImageView powerIconView;
    private EpetTextView powerValueView;
    private View profitRankGroupView;
    private ZLViewFlipper mViewFlipper;

    @Override
    protected int getLayoutId() {
        return R.layout.index_island_map_activity_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        IndexRankSupport indexRankSupport = new IndexRankSupport();

        powerIconView = findViewById(R.id.index_island_map_power_icon);
        powerValueView = findViewById(R.id.index_island_map_power_value);
        profitRankGroupView = findViewById(R.id.index_island_map_rank_group);
        profitRankGroupView.setOnClickListener(indexRankSupport);

        mViewFlipper = findViewById(R.id.index_island_map_rank_list);
        // Each rank entry stays for 3000 ms and changes with the slide-in and slide-out animations
        // given here.
        mViewFlipper.setFlipInterval(3000);
        mViewFlipper.setAnimation(getContext(), R.anim.resource_translate_in_from_bottom_duration_300, R.anim.resource_translate_out_to_top_duration_300);

        findViewById(R.id.index_island_map_back).setOnClickListener(this::onBackPressed);
        //体力值提醒
        findViewById(R.id.index_island_map_power_group).setOnClickListener(v -> {
            // The tag holds the restore-power target stored by handledPowerData. Until that has
            // run, the click does nothing.
            if (powerValueView.getTag() instanceof EpetTargetBean) {
                ((EpetTargetBean) (powerValueView.getTag())).go(getContext());
            }
        });


        //新领地配置
        final FragmentManager fragmentManager = getSupportFragmentManager();
        // Any fragment still under this tag is removed first, so only the new instance sits in the
        // container.
        super.removeFragment(fragmentManager, "index_island_map_fragment");
        isLandMainNewFragment = IsLandMainNewFragment.newInstance();

        // commitAllowingStateLoss lets the add go through even after state has been saved. The
        // cost is that the transaction may be lost if the activity is later restored.
        fragmentManager.beginTransaction().add(R.id.index_island_map_activity_group, isLandMainNewFragment,
                "index_island_map_fragment").commitAllowingStateLoss();
        //领地对决结果接收
        islandBroadcastReceiver = new IslandBroadcastReceiver();
        islandBroadcastReceiver.setOnIslandChallengeListener(this);
        // Challenge results then reach onReceiveChallengeResult until onDestroy unregisters this
        // receiver.
        IslandBroadcastReceiver.registerReceiver(IsLandMapActivity.this, islandBroadcastReceiver);
    }

    private IslandBroadcastReceiver islandBroadcastReceiver;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        IslandBroadcastReceiver.unRegisterReceiver(this, islandBroadcastReceiver);
    }

    @Override
    public boolean isEnableImmerseStatusBar() {
        return true;
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }

    @Override
    public void handledRankData(List<MapProfitRankBean> dataList) {
        // Old entries are always cleared first, so a null or empty list hides the rank group
        // rather than leaving stale items. For example, 3 beans give 3 child views, and flipping
        // restarts only after at least one has been added.
        mViewFlipper.stopFlipping();
        mViewFlipper.removeAllViews();
        if (dataList == null || dataList.isEmpty()) {
            profitRankGroupView.setVisibility(View.GONE);
            return;
        }
        profitRankGroupView.setVisibility(View.VISIBLE);
        IslandRankItemView itemView;
        for (MapProfitRankBean data : dataList) {
            itemView = new IslandRankItemView(getContext());
            itemView.bindData(data);
            mViewFlipper.addView(itemView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        mViewFlipper.startFlipping();
    }

    @Override
    public void handledPowerData(IslandPowerBean powerData) {
        // powerData must not be null. The tag stored here is what the power group click opens.
        powerIconView.setImageBean(powerData.getPowerImg());
        powerValueView.setText(powerData.getMemberPower());
        powerValueView.setTag(powerData.getRestorePowerTarget());
    }


    @Override
    public void handlerTargetCallback(TargetCallBackBean bean) {
        // The base class handles the callback first, then the fragment checks it for a used-prop
        // result.
        super.handlerTargetCallback(bean);
        if (isLandMainNewFragment != null) {
            isLandMainNewFragment.handlerTargetCallback(bean);
        }
    }

    @Override
    public void refreshPage(JSONObject callData) {
        // The fragment refreshes spirit data only once its view exists.
        super.refreshPage(callData);
        if (isLandMainNewFragment != null) {
            isLandMainNewFragment.handledCallRefresh(callData);
        }
    }

    @Override
    public void onReceiveChallengeResult(JSONObject data) {
        // A result that arrives while the fragment is still null is dropped.
        if (isLandMainNewFragment != null) {
            isLandMainNewFragment.onReceiveChallengeResult(data);
        }
    }
}
