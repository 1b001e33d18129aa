/*
 * Shows the outcome of a hero capture: bindData switches the dialog between a win layout and a
 * loss layout from a result bean and stores that bean for the two buttons. A win shows the success
 * image and a horizontal reward list and hides the upgrade button; a loss shows the failure image,
 * hides the rewards and shows the upgrade button. Both cases fill the effect list from the
 * result's skill entries. The button handlers read the stored bean, so they do nothing until
 * bindData has run with a non-null result.
 */
package com.allavio.bone.index.island.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.bone.index.R;
import com.allavio.bone.index.island.adapter.ChallengeEffectAdapter;
import com.allavio.bone.index.island.adapter.RewardPropAdapter;
import com.allavio.bone.index.island.bean.challenge.ChallengeResultBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

/**
 * 首页-岛屿-捕捉英雄结果
 */
public class ChallengeResultDialog extends Dialog {
    /**
     * 状态控件
     */
    private final ImageView mStatusImgView;
    /**
     * 属性改变的控件
     */
    private final RecyclerView mRecyclerView;
    /**
     * 奖励的控件
     */
    private final RecyclerView propListView;
    /**
     * 奖励的外层控件
     */
    private final View mRewardGroupView;
    /**
     * 记录的按钮
     */
    private final View mButtonRecordView;
    /**
     * 提升等级的按钮
     */
    private final View mButtonUpgradeView;
    /**
     * 结果
     */
    private ChallengeResultBean resultBean;
    /**
     * Index 0 is the success image and index 1 the failure image, chosen in bindData by isWin.
     */
    private final int[] statusImgRes = new int[]{
            R.drawable.index_challenge_result_succeed,
            R.drawable.index_challenge_result_failed
    };

    /**
     * 获取 布局 id
     *
     * @return 布局 id
     */
    @Override
    protected int getLayoutRes() {
        return R.layout.index_dialog_challenge_result_layout;
    }

    public ChallengeResultDialog(Context context) {
        super(context);

        findViewById(R.id.index_challenge_result_close_btn).setOnClickListener(v -> dismiss());

        mStatusImgView = findViewById(R.id.index_challenge_result_status_img);

        mRewardGroupView = findViewById(R.id.index_challenge_reward_group);
        propListView = findViewById(R.id.index_challenge_result_succeed_reward_s);
        propListView.setLayoutManager(new LinearLayoutManager(getContext(),RecyclerView.HORIZONTAL,false));

        mRecyclerView = findViewById(R.id.index_challenge_reward_effects);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        mButtonRecordView = findViewById(R.id.index_challenge_result_failed_record);
        mButtonUpgradeView = findViewById(R.id.index_challenge_result_failed_button);

        // Method references route both buttons to handlers that read resultBean at click time.
        mButtonRecordView.setOnClickListener(this::onClickRecord);
        mButtonUpgradeView.setOnClickListener(this::onClickUpgrade);
    }

    public void bindData(final ChallengeResultBean resultBean) {
        // A null result returns early and leaves the previous binding and stored bean in place.
        if(resultBean == null){
            return;
        }
        this.resultBean = resultBean;
        if(resultBean.isWin()){
            mStatusImgView.setImageDrawable(ContextCompat.getDrawable(getContext(), statusImgRes[0]));
            mRewardGroupView.setVisibility(View.VISIBLE);
            propListView.setAdapter(new RewardPropAdapter(resultBean.getPropBeans()));
            mButtonUpgradeView.setVisibility(View.GONE);
        }else{
            mStatusImgView.setImageDrawable(ContextCompat.getDrawable(getContext(), statusImgRes[1]));
            mRewardGroupView.setVisibility(View.GONE);
            // Detaching the adapter drops reward rows left from an earlier win, even though the
            // group is hidden.
            propListView.setAdapter(null);
            mButtonUpgradeView.setVisibility(View.VISIBLE);
        }
        mRecyclerView.setAdapter(new ChallengeEffectAdapter(getContext(),resultBean.getSkillBeans(),0));
    }

    private void onClickRecord(View view){
        if(resultBean == null){
            return;
        }
        // Builds a target of the form {"mode":"challenge_log","param":{"attack_id":...}} from the
        // stored result's attack id and navigates with it.
        JSONObject param = new JSONObject();
        param.put("attack_id", resultBean.getAttackId());
        JSONObject targetData = new JSONObject();
        targetData.put("mode", "challenge_log");
        targetData.put("param", param);
        EpetTargetBean target = new EpetTargetBean(targetData);
        target.go(getContext());
    }

    private void onClickUpgrade(View view){
        // Navigation happens only when a result is bound and its upgrade target is non-null and
        // non-empty.
        EpetTargetBean target = resultBean == null ? null : resultBean.getUpgradeTarget();
        if(target == null || target.isEmpty()){
            return;
        }
        target.go(getContext());
    }
}
