/*
 * Displays one PK topic: a title row with name, status icon and heat text, a horizontal list of
 * circle items, and a horizontal reward list inside a group. initViews inflates the layout,
 * attaches both adapters and gives the title row its background once. bindData then fills
 * everything from a TopicItemBean. Each list's container is shown only when its list has items, so
 * an empty or missing list collapses that area with GONE.
 */
package com.allavio.bone.index.index202203.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allavio.bone.index.R;
import com.allavio.bone.index.index202203.adapter.IndexTopicCircleAdapter;
import com.allavio.bone.index.index202203.bean.active.IAPKTemplateCircleBean;
import com.allavio.bone.index.index202203.bean.topic.TopicItemBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.content.reward.adapter.RewardIconAdapter;
import com.allavio.util.util.DrawableUtils;
import com.allavio.util.util.ScreenUtils;

import java.util.List;

/**
 * 主题pk模板UI显示
 */
public class TopicTemplatePkView extends LinearLayout {
    //pk标题文字
    private EpetTextView pkNameView;
    //pk图标
    private EpetImageView statusNameView;
    //热度
    private EpetTextView peopleNumView;
    /**
     * Adapter for the circle items. mCircleListView is kept in a field so bindData can hide it.
     */
    private IndexTopicCircleAdapter mTopicCircleAdapter;
    private RewardIconAdapter mRewardAdapter;
    private RecyclerView mCircleListView;
    /**
     * Wraps the reward list. When there are no rewards, bindData hides this whole group, not just
     * the RecyclerView.
     */
    private View mRewardGroupView;
    public TopicTemplatePkView(Context context) {
        super(context);
        initViews(context);
    }

    public TopicTemplatePkView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public TopicTemplatePkView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        super.setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.index_topic_template_pk_view, this, true);
        //pk标题名称
        pkNameView = findViewById(R.id.index_topic_item_1_title_name);
        View titleNameLayoutView = findViewById(R.id.index_topic_item_1_title_name_layout);
        statusNameView = findViewById(R.id.index_topic_item_1_title_status_name);
        peopleNumView  = findViewById(R.id.index_topic_item_1_title_people_num);
        mRewardGroupView = findViewById(R.id.index_topic_item_1_reward_group);
        mCircleListView = findViewById(R.id.index_topic_item_1_circle_list);
        mCircleListView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mTopicCircleAdapter = new IndexTopicCircleAdapter();
        //绑定适配器
        mCircleListView.setAdapter(mTopicCircleAdapter);
        RecyclerView rewardListView = findViewById(R.id.index_topic_item_1_reward_list);
        rewardListView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rewardListView.setAdapter(mRewardAdapter = new RewardIconAdapter());
        //设置圆角
        int rid = ScreenUtils.dip2px(context, 60);
        titleNameLayoutView.setBackground(DrawableUtils.createDrawable("", "#D7D7D7", ScreenUtils.dip2px(context, 0.4f), rid));
    }

    //绑定主题数据
    public void bindData(TopicItemBean topicItemBean){
        // A null bean returns early and leaves the previous content on screen.
        if(topicItemBean == null){
            return;
        }
        pkNameView.setText(topicItemBean.getTitle());
        statusNameView.setImageBean(topicItemBean.getStateImg());
        peopleNumView.setText(topicItemBean.getNumText());
        //绑定pk主题圈子
        List<IAPKTemplateCircleBean> circleBeans = topicItemBean.getArticleList();
        // Null and empty lists are treated alike. replaceData is called only for a non-empty list,
        // so while the list is hidden the adapter still holds its previous items.
        if(circleBeans != null && !circleBeans.isEmpty()){
            mCircleListView.setVisibility(VISIBLE);
            mTopicCircleAdapter.replaceData(topicItemBean.getArticleList());
        }else{
            mCircleListView.setVisibility(GONE);
        }
        //绑定pk奖励
        List<ImageBean> rewardList = topicItemBean.getRewardList();
        //如果有pk奖励，显示pk奖励列表
        if(rewardList != null && !rewardList.isEmpty()){
            // Same rule as the circle list: the reward group is shown and refilled only when
            // getRewardList has at least one item.
            mRewardGroupView.setVisibility(VISIBLE);
            mRewardAdapter.replaceData(topicItemBean.getRewardList());
        }else{
            mRewardGroupView.setVisibility(GONE);
        }
    }
}
