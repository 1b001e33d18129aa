/*
 * Builds a vertical activity card from an ActiveTitleView header, a rounded main picture, a
 * vertical rank list with a more link, and a horizontal row of reward icons. initViews, run from
 * every constructor, inflates the layout, configures the picture transformations and attaches both
 * adapters. bindData later fills them from an IndexActiveTemplateShitBean. A tap on the main
 * picture goes through onClickTargetView, which reads the EpetTargetBean that bindData placed on
 * the picture's tag.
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

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.bone.index.R;
import com.allavio.bone.index.index202203.bean.active.IndexActiveDataBean;
import com.allavio.bone.index.index202203.bean.active.IndexActiveTemplateShitBean;
import com.allavio.mall.common.android.rank.adapter.RankTemplateAdapter;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.content.reward.adapter.RewardIconAdapter;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.RoundTransformation;

/**
 * 主页-活动便便模板布局
 */
public class ActiveTemplateShitView extends LinearLayout {
    private ActiveTitleView mTopLayoutView;
    private EpetImageView activePictureView;
    /**
     * bindData switches this between VISIBLE and INVISIBLE from showMore; INVISIBLE rather than
     * GONE keeps its space in the layout.
     */
    private View rankMoreView;
    private RankTemplateAdapter rankTemplateAdapter;
    private RewardIconAdapter rewardAdapter;
    public ActiveTemplateShitView(Context context) {
        super(context);
        initViews(context);
    }

    public ActiveTemplateShitView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ActiveTemplateShitView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        super.setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.index_active_template_shit_view, this, true);
        //设置顶部标题布局
        mTopLayoutView = findViewById(R.id.index_active_template_shit_top);
        //设置图片布局
        activePictureView = findViewById(R.id.index_active_template_shit_picture);
        // The picture is center-cropped and given rounded corners whose radius is
        // ScreenUtils.dip2px(context, 10).
        activePictureView.configTransformations(new CenterCrop(), new RoundTransformation(ScreenUtils.dip2px(context, 10)));
        //便便榜-查看更多
        rankMoreView = findViewById(R.id.index_active_template_shit_rank_list_more);
        //设置便便榜适配器
        rankTemplateAdapter = new RankTemplateAdapter();
        rewardAdapter = new RewardIconAdapter();

        RecyclerView rankListView = findViewById(R.id.index_active_template_shit_rank_list);
        RecyclerView rewardListView = findViewById(R.id.index_active_template_shit_reward_list);
        // The rank list uses the default vertical orientation, unlike the horizontal reward row.
        rankListView.setLayoutManager(new LinearLayoutManager(context));
        rewardListView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rankListView.setAdapter(rankTemplateAdapter);
        rewardListView.setAdapter(rewardAdapter);
    }

    /**
     * A null bean changes nothing. Rank data and the more link come from the bean itself, so they
     * update even when getActiveDataBean returns null. Title, picture, click target and rewards
     * need that activity data, and without it they keep their earlier state.
     */
    public void bindData(IndexActiveTemplateShitBean shitBean){
        if(shitBean != null){
            IndexActiveDataBean activeDataBean = shitBean.getActiveDataBean();
            //绑定便便榜数据
            rankTemplateAdapter.setNewData(shitBean.getRankData());
            rankMoreView.setVisibility(shitBean.showMore() ? VISIBLE : INVISIBLE);
            if(activeDataBean != null){
                //绑定顶部标题
                mTopLayoutView.bindShitTitle(activeDataBean);
                //绑定主图
                activePictureView.setImageUrl(activeDataBean.getActivityPic());
                // The tag carries the click target and onClickTargetView reads it back, so both
                // the tag and the listener are needed for a tap to navigate. Each bind replaces
                // the previous listener.
                activePictureView.setTag(activeDataBean.getActivityTarget());
                activePictureView.setOnClickListener(this::onClickTargetView);
                //绑定活动奖励
                rewardAdapter.setNewData(activeDataBean.getAwardList());
            }
        }
    }

    /**
     * Navigates only when the tag is an EpetTargetBean that is not empty; other tags, including
     * null, are ignored.
     */
    public void onClickTargetView(View view){
        Object tagObject = view.getTag();
        if(tagObject instanceof EpetTargetBean){
            EpetTargetBean targetBean = (EpetTargetBean) tagObject;
            if(!targetBean.isEmpty()){
                targetBean.go(getContext());
            }
        }
    }
}
