/*
 * The top header of the PK detail screen. It shows a background image with an optional mask, a
 * title, a mixed-text description, a visit tip, an action button and a horizontal list of reward
 * icons. initViews inflates the layout, wires the reward RecyclerView to its adapter, and
 * registers five text views with a HeaderTextColorSupport. bindBean copies a PkDetailHeaderBean
 * into these views. The bean's mask flag drives both the mask view's visibility and the text color
 * support.
 */
package com.allavio.mall.content.pk.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.widget.ButtonView;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.mixtxt.MixTextView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.pk.detail.bean.PkDetailHeaderBean;
import com.allavio.mall.content.reward.adapter.RewardIconAdapter;
import com.allavio.mall.content.topic.support.HeaderTextColorSupport;

import java.util.List;

public class PKDetailHeadView extends ConstraintLayout {

    private EpetImageView bgImageView;
    private View bgMaskView;
    private EpetTextView titleView;
    private MixTextView subTitleView;
    private EpetTextView tipView;
    private ButtonView buttonView;
    private RewardIconAdapter rewardIconAdapter;
    private View rewardLayoutView;
    private HeaderTextColorSupport textColorSupport;

    public PKDetailHeadView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public PKDetailHeadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public PKDetailHeadView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.content_pk_detail_head_layout, this, true);

        bgImageView = findViewById(R.id.content_pk_detail_header_bg);
        bgMaskView = findViewById(R.id.content_pk_detail_header_bg_mask);
        titleView = findViewById(R.id.content_pk_detail_header_title);
        subTitleView = findViewById(R.id.content_pk_detail_header_subtitle);
        tipView = findViewById(R.id.content_pk_detail_header_tip);
        buttonView = findViewById(R.id.content_pk_detail_header_button);
        //奖励列表
        rewardIconAdapter = new RewardIconAdapter();
        rewardLayoutView = findViewById(R.id.content_pk_detail_header_reward_list_layout);
        final EpetTextView rewardTitleView = findViewById(R.id.content_pk_detail_header_reward_title);
        final RecyclerView rewardListView = findViewById(R.id.content_pk_detail_header_reward_list);
        // A horizontal layout that is not reversed, so rewards read from the start edge in list
        // order.
        rewardListView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        rewardListView.setAdapter(rewardIconAdapter);
        //设置字体颜色支持
        textColorSupport = new HeaderTextColorSupport();
        // Two of the registered text views, the reward title and the view looked up by id here,
        // are not kept in fields. This call is the only reference the class holds to them.
        textColorSupport.addTextView(titleView, subTitleView, rewardTitleView, tipView, (TextView) findViewById(R.id.content_pk_detail_header_reward_title_p));
    }

    public void bindBean(PkDetailHeaderBean bean){
        // A null bean returns immediately and leaves whatever was bound before.
        if(bean==null){
            return;
        }
        bgMaskView.setVisibility(bean.isHasMask()?VISIBLE:GONE);
        // The same mask flag is passed to the color support right after the mask view is shown or
        // hidden, so the two stay in step on every bind.
        textColorSupport.setMaskShow(bean.isHasMask());
        // 背景图片
        bgImageView.setImageBean(bean.getBgImage());
        // 标题
        titleView.setText(bean.getTopicName());
        // 描述
        subTitleView.setText(bean.getDescription());
        // 提示
        tipView.setText(bean.getVisitedTip());
        // 按钮
        buttonView.applyStyle(bean.getButton(),true);
        // 奖励
        List<ImageBean> awardList = bean.getAwardList();
        // A null or empty list hides the reward section without touching the adapter, so the
        // previous list stays in it while hidden.
        if(awardList!=null && !awardList.isEmpty()){
            // 有奖励数据
            rewardLayoutView.setVisibility(VISIBLE);
            rewardIconAdapter.replaceData(awardList);
        }else {
            rewardLayoutView.setVisibility(GONE);
        }
    }


}
