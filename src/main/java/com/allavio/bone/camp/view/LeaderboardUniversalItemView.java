/*
 * One row of a vertical leaderboard list. initViews looks up the child views from the holder,
 * initData fills them from a LeaderboardUniversalItemBean, and onItemClick opens the row's target.
 * The rank shows as text when the rank icon URL is empty. The avatar is cropped with rounded
 * corners for the "image" type and as a circle otherwise.
 */
package com.allavio.bone.camp.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.camp.bean.LeaderboardUniversalItemBean;
import com.allavio.bone.chat.R;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.ZLVerticalListView;
import com.allavio.mall.common.widget.mixtxt.MixTextView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.CircleTransformation;
import com.allavio.widget.image.transformation.RadiusBorderTransformation;

import java.util.List;

public class LeaderboardUniversalItemView extends ZLVerticalListView.ZLVerticalListViewItem<LeaderboardUniversalItemBean> {
    TextView leftTextView;
    EpetImageView leftImageView;
    EpetImageView iconView;
    EpetTextView nameTextView;
    MixTextView subTitleView;
    EpetImageView rightImageView;
    EpetTextView rightTextView;
    /**
     * Both transformations are made once per item object and reused for every row it binds.
     */
    CircleTransformation circleTransformation = new CircleTransformation();
    RadiusBorderTransformation radiusBorderTransformation;
    public LeaderboardUniversalItemView(Context context, int... spanIndex) {
        // spanIndex is passed to the parent unchanged along with the row layout.
        super(1000, R.layout.chat_leaderboard_universal_item_layout, spanIndex);
        // The corner radius is 12dp in pixels, for example 36px at density 3.
        radiusBorderTransformation = new RadiusBorderTransformation(ScreenUtils.dip2px(context, 12));
    }

    @Override
    protected void initViews(BaseViewHolder baseViewHolder) {
        leftTextView = baseViewHolder.getView(R.id.leftTextView);
        leftImageView = baseViewHolder.getView(R.id.leftImageView);
        iconView = baseViewHolder.getView(R.id.iconView);
        nameTextView = baseViewHolder.getView(R.id.nameTextView);
        subTitleView = baseViewHolder.getView(R.id.subTitleView);
        rightImageView = baseViewHolder.getView(R.id.rightImageView);
        rightTextView = baseViewHolder.getView(R.id.rightTextView);
    }

    @Override
    protected void initData(LeaderboardUniversalItemBean data) {
        leftTextView.setText(data.getRank());
        // INVISIBLE keeps the text's space when the icon shows, and the icon is bound in either
        // case.
        leftTextView.setVisibility(TextUtils.isEmpty(data.getRankIcon().getUrl()) ? View.VISIBLE : View.INVISIBLE);
        leftImageView.setImageBean(data.getRankIcon());
        // Any type other than exactly "image", null included, gets the circle crop.
        iconView.configTransformation("image".equals(data.getAvatar().getType()) ? radiusBorderTransformation :circleTransformation);
        iconView.setImageUrl(data.getAvatar().getValue());
        nameTextView.setText(data.getName());
        subTitleView.setText(data.getSubName());
        rightImageView.setImageBean(data.getBeforePointIcon());
        // GONE removes the icon's space, unlike the rank text, which only turns invisible.
        rightImageView.setVisibility(TextUtils.isEmpty(data.getBeforePointIcon().getUrl()) ? View.GONE : View.VISIBLE);
        rightTextView.setText(data.getPoint());
        // The color must be a string Color.parseColor accepts, such as #RRGGBB, or it throws
        // IllegalArgumentException.
        rightTextView.setTextColor(Color.parseColor(data.getColor()));
    }

    @Override
    protected void onItemClick(ZLVerticalListView.Adapter<LeaderboardUniversalItemBean, BaseViewHolder> adapter,
                               View view,
                               LeaderboardUniversalItemBean data,
                               int position,
                               List<BaseBean> datas) {
        // Opens the row's target using the clicked view's context.
        data.getTarget().go(view.getContext());
    }
}
