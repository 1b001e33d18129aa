/*
 * Shows one row of a profit ranking. It inflates a fixed item layout into this FrameLayout and
 * caches its six child views once, when the view is built. Each bindData call then refills those
 * views from a MapProfitRankBean. The rank is shown either as an image or as text, depending on
 * whether the bean carries a usable rank icon.
 */
package com.allavio.bone.index.island.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.bone.index.R;
import com.allavio.bone.index.island.bean.MapProfitRankBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.CircleTransformation;

public class IslandRankItemView extends FrameLayout {
    // 排名值显示
    private EpetTextView rankValueView;
    // 排名icon
    private EpetImageView rankIconView;
    // 头像
    private EpetImageView avatarView;
    // 名称
    private EpetTextView nameView;
    // 奖励骨头icon
    private EpetImageView boneIconView;
    // 奖励骨头值
    private EpetTextView boneValueView;

    public IslandRankItemView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public IslandRankItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public IslandRankItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Every constructor calls this, so the child view fields are set before bindData can run.
     */
    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.index_island_profit_ranl_item_layout, this, true);
        rankValueView = findViewById(R.id.index_island_profit_item_rank_value);
        rankIconView = findViewById(R.id.index_island_profit_item_rank_icon);
        avatarView = findViewById(R.id.index_island_profit_item_rank_avatar);
        // The avatar is cropped to fill its bounds and then passed through CircleTransformation
        // with a 2dp size converted to pixels and white.
        avatarView.configTransformations(new CenterCrop(), new CircleTransformation(ScreenUtils.dip2px(context, 2), Color.WHITE));
        nameView = findViewById(R.id.index_island_profit_item_rank_name);
        boneIconView = findViewById(R.id.index_island_profit_item_rank_reward_icon);
        boneValueView = findViewById(R.id.index_island_profit_item_rank_reward_value);
    }

    public void bindData(MapProfitRankBean data) {
        if (data == null) {
            return;
        }
        ImageBean rankIconBean = data.getRankIcon();
        // The text is cleared rather than left alone, so a reused row doesn't keep showing an
        // earlier rank number beside the icon.
        if (rankIconBean != null && !rankIconBean.isEmpty()) {
            rankValueView.setText("");
            rankIconView.setVisibility(View.VISIBLE);
            rankIconView.setImageBean(data.getRankIcon());
        } else {
            rankValueView.setTextGone(data.getRank());
            rankIconView.setVisibility(View.GONE);
        }
        // The avatar is loaded from a URL string, while the two icons are set from ImageBean
        // objects.
        avatarView.setImageUrl(data.getAvatar().getValue());
        nameView.setText(data.getDisName());

        // The reward icon and point value are rebound on every call, whichever rank branch ran
        // above.
        boneIconView.setImageBean(data.getBeforePointIcon());
        boneValueView.setText(data.getPoint());
    }
}
