/*
 * Displays one topic as a card: a rounded main image, name, status icon, heat text, description,
 * up to three circular avatars and a reward list. Every constructor creates the three-slot avatar
 * array before calling initViews. initViews looks up the views, sets the image transformations and
 * attaches the reward adapter. bindData fills the card from a TopicItemBean, hides the reward
 * group when there are no rewards, and fills avatar slots in order, blanking the slots the data
 * does not reach.
 */
package com.allavio.bone.index.index202203.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.bone.index.R;
import com.allavio.bone.index.index202203.bean.topic.TopicItemBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.content.reward.adapter.RewardIconAdapter;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.CircleTransformation;
import com.allavio.widget.image.transformation.RoundTransformation;

import java.util.List;

/**
 * 主题模板主题UI显示
 */
public class TopicTemplateTopicView extends LinearLayout {
    //主图
    private EpetImageView mImageView;
    //名字
    private EpetTextView mNameView;
    //状态
    private EpetImageView mStatusView;
    //热度
    private EpetTextView mPeopleNumView;
    //描述
    private EpetTextView mDescView;
    //显示头像
    private final EpetImageView[] mAvatarViews;

    /**
     * Container of the reward list, hidden as a whole when there are no rewards.
     */
    private View mRewardGroupView;
    private RewardIconAdapter mRewardAdapter;
    public TopicTemplateTopicView(Context context) {
        super(context);
        // The array must exist before initViews fills it. Its length of 3 matches the three avatar
        // ids looked up there.
        mAvatarViews = new EpetImageView[3];
        initViews(context);
    }

    public TopicTemplateTopicView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mAvatarViews = new EpetImageView[3];
        initViews(context);
    }

    public TopicTemplateTopicView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mAvatarViews = new EpetImageView[3];
        initViews(context);
    }

    private void initViews(Context context) {
        super.setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.index_topic_template_topic_view, this, true);
        //定义切型
        CenterCrop crop = new CenterCrop();
        //圆形切型
        CircleTransformation transformation = new CircleTransformation(ScreenUtils.dip2px(context, 1), Color.WHITE);
        //主图
        mImageView    = findViewById(R.id.index_topic_item_topic_img);
        mNameView     = findViewById(R.id.index_topic_item_topic_name);
        mStatusView   = findViewById(R.id.index_topic_item_topic_status);
        mPeopleNumView = findViewById(R.id.index_topic_item_topic_people_num);
        mDescView     = findViewById(R.id.index_topic_item_topic_desc);
        //设置圆角
        mImageView.configTransformations(crop, new RoundTransformation(ScreenUtils.dip2px(context, 7.5f)));
        //人员头像
        int[] peopleIds = new int[]{R.id.index_topic_item_topic_people_1, R.id.index_topic_item_topic_people_2, R.id.index_topic_item_topic_people_3};
        // peopleIds has the same length as mAvatarViews, so each slot gets exactly one view. All
        // three avatars share one CenterCrop, which the main image also uses, and one
        // CircleTransformation built from ScreenUtils.dip2px(context, 1) and white.
        for(int index = 0; index < peopleIds.length; index++){
            mAvatarViews[index] = findViewById(peopleIds[index]);
            mAvatarViews[index].configTransformations(crop, transformation);
        }
        //奖励
        mRewardGroupView = findViewById(R.id.index_topic_item_topic_reward_group);
        RecyclerView mRewardListView = findViewById(R.id.index_topic_item_topic_reward_list);
        mRewardListView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        //绑定适配器
        mRewardListView.setAdapter(mRewardAdapter = new RewardIconAdapter());
    }

    /**
     * A null bean returns early, keeping the earlier content.
     */
    public void bindData(TopicItemBean topicItemBean){
        if(topicItemBean == null){
            return;
        }
        mImageView.setImageBean(topicItemBean.getImage());
        mNameView.setText(topicItemBean.getTitle());
        mStatusView.setImageBean(topicItemBean.getStateImg());
        mPeopleNumView.setText(topicItemBean.getNumText());
        mDescView.setText(topicItemBean.getDescription());
        //绑定奖励列表
        List<ImageBean> topicRewardList = topicItemBean.getRewardList();
        //如果有奖励，显示奖励列表
        if(topicRewardList != null && !topicRewardList.isEmpty()){
            // Rewards are replaced only when the list has items. Otherwise the group is hidden and
            // the adapter keeps its old data.
            mRewardGroupView.setVisibility(VISIBLE);
            mRewardAdapter.replaceData(topicItemBean.getRewardList());
        }else{
            mRewardGroupView.setVisibility(GONE);
        }
        //绑定头像
        List<ImageBean> avatarList = topicItemBean.getAvatarList();
        //头像数量
        int avatarNumber = (avatarList == null ? 0 : avatarList.size());
        // avatarNumber counts a null list as 0. Slots below that count show the matching avatar;
        // the rest are cleared and set INVISIBLE so the row keeps its width. For example, two
        // avatars fill slots 0 and 1 and blank slot 2, while five avatars fill all three slots and
        // the last two are not shown.
        for (int index = 0; index < mAvatarViews.length; index++){
            if(index < avatarNumber){
                mAvatarViews[index].setVisibility(VISIBLE);
                mAvatarViews[index].setImageBean(avatarList.get(index));
            }else{
                // Clearing the drawable removes the image an earlier bind put in this slot.
                mAvatarViews[index].setImageDrawable(null);
                mAvatarViews[index].setVisibility(INVISIBLE);
            }
        }
    }
}
