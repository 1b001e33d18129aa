/*
 * Binds one PK history record into a list row: both players' avatars, win markers and names, a
 * strip of extra avatars, the date, a round tip and the score. initViews looks the views up once
 * per holder and initData fills them from a ConfrontationNotesItemData, so initViews must run
 * first.
 */
package com.allavio.mall.content.pk.notes;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.ZLVerticalListView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.pk.bean.ConfrontationNotesItemData;
import com.allavio.mall.content.widget.ZanAvatarView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.CircleTransformation;
import com.allavio.widget.image.transformation.RadiusBorderTransformation;

/**
 * 对战历史记录的item
 */
public class CircleConfrontationNotesItemView extends ZLVerticalListView.ZLVerticalListViewItem<ConfrontationNotesItemData> {

    EpetImageView leftHeadView;
    EpetImageView leftTipView;
    EpetImageView rightHeadView;
    EpetImageView rightTipView;
    ZanAvatarView headerView;

    EpetTextView titleView;
    EpetTextView dataView;

    EpetTextView leftNameView;
    EpetTextView rightNameView;

    EpetTextView rightTextView;
    /**
     * The history screen passes type 0 and the item layout; childClickViewIds go straight to the
     * base item.
     */
    public CircleConfrontationNotesItemView(int type, int layoutResource, int... childClickViewIds) {
        super(type, layoutResource, childClickViewIds);
    }

    @Override
    protected void initViews(@NonNull BaseViewHolder holder) {
        leftHeadView = holder.getView(R.id.leftHeadView);
        leftHeadView.configTransformation(new CircleTransformation());
        leftTipView = holder.getView(R.id.leftTipView);

        rightHeadView = holder.getView(R.id.rightHeadView);
        rightHeadView.configTransformation(new CircleTransformation());
        rightTipView = holder.getView(R.id.rightTipView);

        // findView is used here and the strip is configured only when the view is found in the
        // layout.
        headerView = holder.findView(R.id.headerView);
        if(headerView != null){
            // Avatars in the strip get size 22, a 16dp margin and corners rounded by 4dp with a
            // 1dp white border.
            headerView.setAvatarSize(22);
            headerView.setAvatarMargin(ScreenUtils.dip2px(headerView.getContext(), 16));
            headerView.configTransformations(new RadiusBorderTransformation(ScreenUtils.dip2px(headerView.getContext(), 4),ScreenUtils.dip2px(headerView.getContext(), 1), Color.WHITE));
        }

        titleView = holder.findView(R.id.titleView);
        dataView = holder.findView(R.id.dataView);

        leftNameView = holder.findView(R.id.leftNameView);
        rightNameView = holder.findView(R.id.rightNameView);

        rightTextView = holder.findView(R.id.rightTextView);
    }

    @Override
    protected void initData(ConfrontationNotesItemData bean) {
        leftHeadView.setImageBean(bean.getPlayer_a().getAvatar());
        // The win marker shows only beside the winning player; GONE also removes its space.
        leftTipView.setVisibility(bean.getPlayer_a().isWin() ? View.VISIBLE : View.GONE);
        rightHeadView.setImageBean(bean.getPlayer_b().getAvatar());
        rightTipView.setVisibility(bean.getPlayer_b().isWin() ? View.VISIBLE : View.GONE);
        leftNameView.setText(bean.getPlayer_a().getNick_name());
        rightNameView.setText(bean.getPlayer_b().getNick_name());

        // The avatar strip is hidden when the record has no avatars.
        headerView.setVisibility(bean.getAvatarList().size() == 0 ? View.GONE : View.VISIBLE);
        headerView.setBean(bean.getAvatarList());

        dataView.setText(bean.getDate());
        titleView.setText(bean.getRoundTip());

        rightTextView.setText(bean.getScore());
        // Score text is 12sp when either player has won and 15sp otherwise, e.g. a round where
        // neither isWin is true shows the score larger.
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, (bean.getPlayer_a().isWin() || bean.getPlayer_b().isWin()) ? 12 : 15);
    }
}
