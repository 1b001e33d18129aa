/*
 * Binds MapProfitRankBean items to rows of a ranking list through BaseQuickAdapter, each row
 * showing a rank icon, a circular avatar, a display name, and a point icon with its value.
 */
package com.allavio.bone.index.island.adapter;

import android.content.Context;
import android.graphics.Color;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.index.R;
import com.allavio.bone.index.island.bean.MapProfitRankBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.CircleTransformation;

public class MapProfitRankAdapter extends BaseQuickAdapter<MapProfitRankBean, BaseViewHolder> {
    private final CenterCrop centerCrop=new CenterCrop();
    private final CircleTransformation transformation;

    public MapProfitRankAdapter(Context context) {
        super(R.layout.index_island_profit_ranl_item_layout);
        // The 2dp value is converted to pixels once here with the context passed in, so every row
        // reuses one transformation object instead of building one per bind.
        transformation=new CircleTransformation(ScreenUtils.dip2px(context,2), Color.WHITE);
    }

    @Override
    protected void convert(BaseViewHolder holder, MapProfitRankBean item) {
        EpetImageView iconRank =holder.getView(R.id.index_island_profit_item_rank_icon);
        EpetImageView iconAvatar =holder.getView(R.id.index_island_profit_item_rank_avatar);
        EpetTextView tvName =holder.getView(R.id.index_island_profit_item_rank_name);
        EpetImageView iconPoint =holder.getView(R.id.index_island_profit_item_rank_reward_icon);
        EpetTextView tvPoint =holder.getView(R.id.index_island_profit_item_rank_reward_value);

        iconRank.setImageBean(item.getRankIcon());
        // The transformations are configured before the URL is set, so they apply to the avatar
        // load that follows.
        iconAvatar.configTransformations(centerCrop,transformation);
        // item.getAvatar() must be non-null here, since getValue() is called on it directly.
        iconAvatar.setImageUrl(item.getAvatar().getValue());
        tvName.setText(item.getDisName());

        iconPoint.setImageBean(item.getBeforePointIcon());
        tvPoint.setText(item.getPoint());
    }
}
