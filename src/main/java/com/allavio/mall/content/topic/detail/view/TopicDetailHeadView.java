/*
 * Header view for a topic detail page: it inflates a fixed layout, then bindBean copies a
 * TopicHomeBean into it. The mask flag drives both the overlay's visibility and, through
 * HeaderTextColorSupport, the color of the title, reward title and subtitle texts. Award images go
 * to a horizontal RecyclerView whose container is hidden when there are none.
 */
package com.allavio.mall.content.topic.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.widget.ButtonView;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.reward.adapter.RewardIconAdapter;
import com.allavio.mall.content.topic.detail.bean.TopicHomeBean;
import com.allavio.mall.content.topic.support.HeaderTextColorSupport;
import com.allavio.util.util.ScreenUtils;

import java.util.List;

public class TopicDetailHeadView extends ConstraintLayout {
    private RewardIconAdapter rewardIconAdapter;
    private EpetImageView bgImageView;
    private View bgMaskView;
    private View rewardLayoutView;
    private ButtonView buttonView;
    private EpetTextView titleView;
    private EpetTextView subTitleView;
    private HeaderTextColorSupport textColorSupport;

    public TopicDetailHeadView(Context context) {
        super(context);
        initViews(context);
    }

    public TopicDetailHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public TopicDetailHeadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    /**
     * Called by every constructor; the layout is attached to this view itself, so the findViewById
     * lookups that follow search the inflated children.
     */
    private void initViews(Context context){
        LayoutInflater.from(context).inflate(R.layout.content_topic_detail_head_layout, this, true);
        bgImageView = findViewById(R.id.content_tdh_detail_header_bg);
        bgMaskView = findViewById(R.id.content_tdh_detail_header_bg_mask);
        rewardLayoutView = findViewById(R.id.content_topic_detail_header_reward_list_layout);
        EpetTextView rewardTitleView = findViewById(R.id.content_topic_detail_header_reward_title);
        RecyclerView rewardListView = findViewById(R.id.content_topic_detail_header_reward_list);
        // Reward icons scroll sideways, and the adapter is kept in a field so bindBean can replace
        // its data later.
        rewardListView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rewardListView.setAdapter(rewardIconAdapter = new RewardIconAdapter());
        titleView = findViewById(R.id.content_tdh_title);
        subTitleView = findViewById(R.id.content_tdh_tip);
        buttonView = findViewById(R.id.content_tdh_publish);
        // Converted from dp so the publish button's padding scales with screen density, passed in
        // the order width, height, width, height.
        int paddingWidth = ScreenUtils.dip2px(context, 40);
        int paddingHeight = ScreenUtils.dip2px(context, 8);
        buttonView.buttonPadding(new int[]{paddingWidth, paddingHeight, paddingWidth, paddingHeight});

        // The reward title is only looked up locally, but registering it here lets mask changes
        // recolor it together with the title and subtitle.
        textColorSupport = new HeaderTextColorSupport();
        textColorSupport.addTextView(titleView, rewardTitleView, subTitleView);
    }

    /**
     * A null bean leaves the header unchanged; otherwise each call re-applies the mask, texts,
     * image and button, so it can run again after a reload.
     */
    public void bindBean(TopicHomeBean topicHomeBean){
        if(topicHomeBean == null){
            return ;
        }
        bgMaskView.setVisibility(topicHomeBean.isHasMask() ? VISIBLE : GONE);
        textColorSupport.setMaskShow(topicHomeBean.isHasMask());
        bgImageView.setImageBean(topicHomeBean.getBgImage());
        titleView.setText(topicHomeBean.getTopicName());
        subTitleView.setText(topicHomeBean.getVisitedTip());
        buttonView.applyStyle(topicHomeBean.getButtonBean(), true, false);

        List<ImageBean> awardList = topicHomeBean.getAwardList();
        // An absent or empty list hides the reward block without clearing the adapter, so old
        // icons stay in it while hidden.
        if(awardList == null || awardList.isEmpty()){
            rewardLayoutView.setVisibility(GONE);
        }else{
            rewardLayoutView.setVisibility(VISIBLE);
            rewardIconAdapter.replaceData(awardList);
        }
    }
}
