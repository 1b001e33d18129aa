/*
 * Binds a leaderboard row bean into the layout registered for view type 1000, the only template_id
 * the presenter parses. The rank shows as text or as an icon, the avatar gets a rounded or
 * circular crop depending on its type, and the points appear with an optional leading icon and
 * colour. A click opens the row's target. initViews caches the child views and initData reuses
 * them for each row, so initViews must run first.
 */
package com.allavio.bone.index.leaderboard.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.index.R;
import com.allavio.bone.index.leaderboard.bean.LeaderboardUniversalItemBean;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.ZLVerticalListView;
import com.allavio.mall.common.widget.mixtxt.MixTextView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.CircleTransformation;
import com.allavio.widget.image.transformation.RadiusBorderTransformation;

import java.util.List;

/**
 * 榜单 列表数据
 */
public class LeaderboardUniversalItemView extends ZLVerticalListView.ZLVerticalListViewItem<LeaderboardUniversalItemBean> {

    TextView leftTextView;  //排名
    EpetImageView leftImageView;//排名icon

    EpetImageView iconView; //头像
    EpetTextView nameTextView;  //名称
    MixTextView subTitleView;  //副标题

    EpetImageView rightImageView;   //点点类的
    EpetTextView rightTextView; //点数

    public LeaderboardUniversalItemView(Context context,int... customType) {
        super(1000 , R.layout.index_leaderboard_universal_item_layout, customType);
        // 12 dp is converted to pixels with the given context; the constructor uses the context
        // only here.
        radiusBorderTransformation = new RadiusBorderTransformation(ScreenUtils.dip2px(context ,12));
    }

    @Override
    protected void initViews(BaseViewHolder helper) {
        leftTextView = helper.getView(R.id.leftTextView);
        leftImageView = helper.getView(R.id.leftImageView);
        iconView = helper.getView(R.id.iconView);
        nameTextView = helper.getView(R.id.nameTextView);
        subTitleView = helper.getView(R.id.subTitleView);
        rightImageView = helper.getView(R.id.rightImageView);
        rightTextView = helper.getView(R.id.rightTextView);
    }


    RadiusBorderTransformation radiusBorderTransformation;
    /**
     * Both transformations are created once per item view and shared by every row it binds.
     */
    CircleTransformation circleTransformation = new CircleTransformation();

    @Override
    protected void initData(LeaderboardUniversalItemBean item) {
        leftTextView.setText(item.getRank());
        // The rank text shows only when the rank icon has no URL. INVISIBLE keeps its space so the
        // layout does not shift, and the icon bean is set either way.
        leftTextView.setVisibility(TextUtils.isEmpty(item.getRankIcon().getUrl())?View.VISIBLE:View.INVISIBLE);
        leftImageView.setImageBean(item.getRankIcon());

        // An avatar of type "image" gets corners rounded by 12 dp; any other type, including null,
        // is cropped to a circle.
        iconView.configTransformation("image".equals(item.getAvatar().getType())?radiusBorderTransformation:circleTransformation);
        iconView.setImageUrl(item.getAvatar().getValue());


        nameTextView.setText(item.getName());
        subTitleView.setText(item.getSubName());

        rightImageView.setImageBean(item.getBeforePointIcon());
        // GONE removes the icon's space, unlike the rank text, so the points text moves over when
        // there is no icon.
        rightImageView.setVisibility(TextUtils.isEmpty(item.getBeforePointIcon().getUrl())? View.GONE:View.VISIBLE);
        rightTextView.setText(item.getPoint());
        // Color.parseColor takes strings such as "#FF5500" and throws IllegalArgumentException on
        // text it does not recognise. An empty color leaves the text colour as it already was.
        if (!TextUtils.isEmpty(item.getColor())) {
            rightTextView.setTextColor(Color.parseColor(item.getColor()));
        }
    }

    @Override
    protected void onItemClick(ZLVerticalListView.Adapter<LeaderboardUniversalItemBean, BaseViewHolder> adapter, View itemView, LeaderboardUniversalItemBean itemData, int position, List<BaseBean> currentList){
        // Navigation is handed to the row's target bean along with the clicked view's context.
        itemData.getTarget().go(itemView.getContext());

    }
}
