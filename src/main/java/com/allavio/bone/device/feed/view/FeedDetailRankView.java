/*
 * Compound rank widget for the feeder detail page: a clickable rank label with an optional arrow
 * and a badge, plus a clickable visitor group holding three avatar slots. Every constructor
 * inflates the layout into this view and looks up its children through initView. Callers attach
 * the two click listeners separately and push data through bindAvatar, which shows one avatar per
 * image up to the slot count.
 */
package com.allavio.bone.device.feed.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.allavio.bone.device.R;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.widget.NewBadgeView;
import com.allavio.widget.image.transformation.SeniorRadiusBorderTransformation;
import com.allavio.widget.util.ScreenUtils;

import java.util.List;

public class FeedDetailRankView extends FrameLayout {
    private EpetTextView mRankView;
    private EpetImageView mRankViewArrowIcon;
    private View mVisitGroupView;
    /**
     * Fixed-size array of avatar slots; bindAvatar loops over its length, so images beyond the
     * third are never shown.
     */
    private EpetImageView[] mAvatarView;
    private NewBadgeView mRankBadgeView;

    public FeedDetailRankView(Context context) {
        super(context);
        initView(context);
    }


    public FeedDetailRankView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FeedDetailRankView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.device_feed_detail_rank_view, this, true);
        mRankView = findViewById(R.id.df_detail_rank_view);
        mRankViewArrowIcon = findViewById(R.id.df_detail_rank_view_arrow_icon);
        mVisitGroupView = findViewById(R.id.df_detail_visit_group);
        mRankBadgeView = findViewById(R.id.df_detail_rank_badge);
        mAvatarView = new EpetImageView[3];
        mAvatarView[0] = findViewById(R.id.df_detail_visit_avatar_1);
        mAvatarView[1] = findViewById(R.id.df_detail_visit_avatar_2);
        mAvatarView[2] = findViewById(R.id.df_detail_visit_avatar_3);

        // One transformation is built from 5dp and 2dp sizes with a white color and shared by all
        // three avatar slots.
        final SeniorRadiusBorderTransformation seniorRadiusBorderTransformation = new SeniorRadiusBorderTransformation(ScreenUtils.dip2px(context, 5f), ScreenUtils.dip2px(context, 2f), Color.WHITE)
                .build();
        for (EpetImageView avatarView : mAvatarView) {
            avatarView.configTransformations(seniorRadiusBorderTransformation);
        }
    }


    public void setOnClickRankListener(View.OnClickListener onClickListener){
        mRankView.setOnClickListener(onClickListener);
    }

    public void setOnClickVisitListener(View.OnClickListener onClickListener){
        mVisitGroupView.setOnClickListener(onClickListener);
    }

    public void bindAvatar(boolean showRankArrowIcon, List<ImageBean> imageBeans, int badge){
        mRankViewArrowIcon.setVisibility(showRankArrowIcon ? VISIBLE : GONE);
        mRankBadgeView.setBadge(badge);
        // Example: with two images, slots 0 and 1 become visible and load them while slot 2 is set
        // to GONE; with null or an empty list the whole group is hidden.
        if (null != imageBeans && !imageBeans.isEmpty()){
            final int size = imageBeans.size();
            mVisitGroupView.setVisibility(VISIBLE);
            for (int i = 0; i < mAvatarView.length; i++) {
                if (i < size){
                    mAvatarView[i].setVisibility(VISIBLE);
                    mAvatarView[i].setImageBean(imageBeans.get(i));
                } else {
                    mAvatarView[i].setVisibility(GONE);
                }
            }
        } else {
            // INVISIBLE rather than GONE keeps the group's space in the layout, so the surrounding
            // views do not shift when there are no visitors.
            mVisitGroupView.setVisibility(INVISIBLE);
        }
    }

}
