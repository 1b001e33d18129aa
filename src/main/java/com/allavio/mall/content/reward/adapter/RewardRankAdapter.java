/*
 * Binds rows of the rank list. Each row shows either a rank icon or a rank number, the user's
 * avatar and name, and a nested three-column grid of that user's reward details drawn by
 * RewardAdapter. The image transformations are built once in the constructor and shared by every
 * row.
 */
package com.allavio.mall.content.reward.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.reward.bean.RewardRankBean;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.RadiusBorderTransformation;

import org.jetbrains.annotations.NotNull;

public class RewardRankAdapter extends BaseMultiItemQuickAdapter<RewardRankBean, BaseViewHolder> {

    private final CenterCrop mCenterCrop;
    private final RadiusBorderTransformation mRadiusBorderTransformation;
    private Context mContext;

    public RewardRankAdapter(Context context) {
        mContext = context;
        mCenterCrop = new CenterCrop();
        // A corner radius of 10dp, converted to pixels for this context's screen density and used
        // on avatars.
        mRadiusBorderTransformation = new RadiusBorderTransformation(ScreenUtils.dip2px(context, 10));
        addItemType(0, R.layout.content_item_reward_rank_layout);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, RewardRankBean item) {
        EpetImageView rankImage = helper.getView(R.id.rank_image);
        EpetTextView rankNum = helper.getView(R.id.rank_num);
        EpetImageView userAvatar = helper.getView(R.id.user_avatar);
        EpetTextView nickName = helper.getView(R.id.nick_name);
        // Applied on every bind, before the image loads, so recycled rows also get the cropped,
        // rounded avatar.
        userAvatar.configTransformations(mCenterCrop, mRadiusBorderTransformation);
        ImageBean rankIcon = item.getRankIcon();
        // A rank icon, when present, replaces the numeric rank. Both visibilities are set in each
        // branch because a recycled row may still hold the other state.
        if (rankIcon == null) {
            rankNum.setVisibility(View.VISIBLE);
            rankImage.setVisibility(View.GONE);
            rankNum.setText(item.getRank());
        } else {
            rankNum.setVisibility(View.GONE);
            rankImage.setVisibility(View.VISIBLE);
            rankImage.setImageBean(rankIcon);
        }
        nickName.setText(item.getName());
        // Calls getValue on the avatar with no check, so each bean must carry an avatar object.
        userAvatar.setImageUrl(item.getAvatar().getValue());
        EpetRecyclerView rewardList = helper.getView(R.id.reward_list);
        // A new layout manager and adapter are created on every bind, replacing whatever the
        // recycled row's grid held.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        rewardList.setLayoutManager(layoutManager);
        RewardAdapter rewardAdapter = new RewardAdapter();
        rewardList.setAdapter(rewardAdapter);
        rewardAdapter.setNewData(item.getRewardDetails());
    }
}
