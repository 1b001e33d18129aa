/*
 * Action bar for a circle post: a like icon with its count, a high-level like image, a comment
 * icon with its count, and a horizontal list of reward icons. Separate click areas for like and
 * comment accept listeners from outside. bindBean fills the like and comment parts from a handler
 * bean. The like and reward parts can also be updated on their own through setLikeBean,
 * startLikeAnim, bindRewardIcons and setHeightLevelLike. Counts that are empty, "0" or "-1" show
 * as a blank space. Missing icons use INVISIBLE, so they keep their place in the row.
 */
package com.allavio.mall.content.circle.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allavio.base.resources.EpetAnimator;
import com.allavio.mall.common.android.anim.OnAnimListener;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.LikeView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.circle.bean.CircleLikeBean;
import com.allavio.mall.content.circle.bean.CircleReCommentBean;
import com.allavio.mall.content.circle.bean.template.CT3011.CircleTemplate3011Handler;
import com.allavio.mall.content.reward.adapter.CircleRewardAdapter;
import com.allavio.mall.content.reward.bean.RewardDialogBean;
import com.allavio.mall.content.reward.bean.RewardResultItemBean;
import com.allavio.third.util.ScreenUtils;

import java.util.List;

/**
 * 3011的模板点赞与操作view
 */
public class CircleTemplateView3011HandlerOld extends LinearLayout {
    //点赞图标
    private LikeView likeIconView;
    //点赞数字
    private EpetTextView likeValueView;
    //点赞等级
    private EpetImageView heightLevelLike;
    //评论/转发/打赏图标
    private EpetImageView replyIconView;
    //评论/转发/打赏数字
    private EpetTextView replyValueView;
    //打赏列表
    private RecyclerView rewardListView;
    //打赏列表数据适配器
    private CircleRewardAdapter circleRewardAdapter;
    //点赞点击区域
    private View likeClickView;
    //评论点击区域
    private View commentClickView;
    /**
     * Bound to the main looper, so the delayed shake in setHeightLevelLike runs on the UI thread.
     */
    private Handler handler;
    public CircleTemplateView3011HandlerOld(Context context) {
        super(context);
        initView(context);
    }

    public CircleTemplateView3011HandlerOld(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CircleTemplateView3011HandlerOld(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        super.setOrientation(LinearLayout.HORIZONTAL);
        super.setGravity(Gravity.END|Gravity.CENTER_VERTICAL);
        // Padding is applied only on the left and bottom, 15dp each, converted to pixels for the
        // device.
        super.setPadding(ScreenUtils.dip2px(context,15),0,0,ScreenUtils.dip2px(context,15));
        LayoutInflater.from(context).inflate(R.layout.content_circle_template_3011_handler_layout_,this,true);
        likeIconView=(LikeView)findViewById(R.id.content_circle_template_3011_handler_like_icon);
        likeValueView=(EpetTextView)findViewById(R.id.content_circle_template_3011_handler_like_value);
        heightLevelLike = findViewById(R.id.content_circle_template_3011_handler_like_level);
        replyIconView=(EpetImageView)findViewById(R.id.content_circle_template_3011_handler_reply_icon);
        replyValueView=(EpetTextView)findViewById(R.id.content_circle_template_3011_handler_reply_value);
        rewardListView=(RecyclerView)findViewById(R.id.content_circle_template_3011_handler_reward);
        // Reward icons lay out horizontally in normal, non-reversed order.
        rewardListView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));
        likeClickView = findViewById(R.id.content_circle_template_3011_handler_like_click);
        commentClickView = findViewById(R.id.content_circle_template_3011_handler_comment_click);
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * 传递数据
     * @param bean
     */
    public void bindBean(final CircleTemplate3011Handler bean){
        // A null bean changes nothing, so the previous like and comment state stays on screen.
        if(null != bean) {
            //点赞图标、数量
            setLikeBean(bean.isLiked(), bean.getLikeInfo());
            //评论图标、数量
            setCommentBean(bean.getCommentInfo());
        }
    }

    /**
     * 设置点赞的内容
     * @param like
     * @param likeBean
     */
    public void setLikeBean(boolean like, final CircleLikeBean likeBean){
        // Empty like data blanks the count and hides the icon without collapsing its space.
        // Otherwise the liked flag picks the "on" icon over the plain one.
        if(null == likeBean || likeBean.isEmpty()){
            setLikeValue("");
            likeIconView.setVisibility(INVISIBLE);
        }else{
            setLikeValue(String.valueOf(likeBean.getNum()));
            likeIconView.setVisibility(VISIBLE);
            likeIconView.setImageBean(like? likeBean.getIconOn() : likeBean.getIcon());
        }
    }
    /**
     * 设置点赞对应的内容：如果文本为空、"0"或"-1"，则不显示
     */
    public void setLikeValue(final String value){
        // A single space is set rather than an empty string. For example, a count of 0 or -1 shows
        // " ", while 25 shows "25".
        if(TextUtils.isEmpty(value) || "0".equals(value) || "-1".equals(value)){
            likeValueView.setText(" ");
        }else{
            likeValueView.setText(value);
        }
    }

    /**
     * 设置评论的内容
     * @param bean
     */
    public void setCommentBean(final CircleReCommentBean bean){
        if(null == bean || bean.isEmpty()){
            setCommentValue("");
            replyIconView.setVisibility(INVISIBLE);
        }else{
            // The comment count arrives as a string, so the same "0"/"-1" filtering works by
            // string comparison.
            setCommentValue(bean.getNum());
            replyIconView.setVisibility(VISIBLE);
            replyIconView.setImageBean(bean.getIcon());
        }
    }

    /**
     * 设置评论内容：如果文本为空、"0"或"-1"，则不显示
     * @param value
     */
    public void setCommentValue(final String value){
        if(TextUtils.isEmpty(value) || "0".equals(value) || "-1".equals(value)){
            replyValueView.setText(" ");
        }else{
            replyValueView.setText(value);
        }
    }

    /**
     * 展示点赞动画
     * @param isLike
     * @param likeBean
     */
    public void startLikeAnim(boolean isLike, final CircleLikeBean likeBean) {
        // The count updates as the animation starts, but the icon swaps only when it ends, so the
        // new liked or unliked image appears after the motion.
        likeIconView.startAnim(new OnAnimListener() {
            @Override
            public void animStart() {
                setLikeValue(String.valueOf(likeBean.getNum()));
            }

            @Override
            public void animEnd() {
                likeIconView.setImageBean(isLike ? likeBean.getIconOn() : likeBean.getIcon());
            }
        });
    }
    /**
     * 设置点赞事件监听
     * @param onClickLikeListener
     */
    public void setOnClickLikeListener(final View.OnClickListener onClickLikeListener){
        // The listener goes on the dedicated click view rather than on the icon itself.
        likeClickView.setOnClickListener(onClickLikeListener);
    }
    public void setOnClickReplyListener(final View.OnClickListener onClickReplyListener){
        commentClickView.setOnClickListener(onClickReplyListener);
    }


    /**
     * 展示打赏的图标
     * @param list 打赏的数据
     */
    public void bindRewardIcons(final List<RewardResultItemBean> list) {
        // An empty or null list detaches the adapter but keeps the instance. A later non-empty
        // list reuses that same adapter through setBeans instead of building a new one.
        if(null == list || list.isEmpty()){
            rewardListView.setAdapter(null);
        }else{
            if(null == circleRewardAdapter){
                circleRewardAdapter = new CircleRewardAdapter(list);
            }else{
                circleRewardAdapter.setBeans(list);
            }
            rewardListView.setAdapter(circleRewardAdapter);
        }
    }
    /**
     * 设置高等级点赞的内容
     * @param bean
     * @param likeBean
     */
    public void setHeightLevelLike(RewardDialogBean bean, final CircleLikeBean likeBean, final boolean isAnim){
        // Shows either the high-level like image or the normal like icon with its count, not both.
        // With no usable level icon, the level view is hidden and the count is restored from
        // likeBean. Otherwise the count is blanked and the normal icon is hidden in favour of the
        // level image.
        if(null == bean || null == bean.getLikeIcon() || bean.getLikeIcon().isEmpty()){
            heightLevelLike.setVisibility(INVISIBLE);
            likeIconView.setVisibility(VISIBLE);
            setLikeValue(String.valueOf(likeBean.getNum()));
        }else{
            setLikeValue("");
            likeIconView.setVisibility(INVISIBLE);
            heightLevelLike.setVisibility(VISIBLE);
            heightLevelLike.setImageBean(bean.getLikeIcon());
            // When animating, the shake starts 500 ms after the image is set, posted through the
            // main-thread handler.
            if(isAnim){
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EpetAnimator.shakeAnim(heightLevelLike);
                        handler.removeCallbacks(this);
                    }
                }, 500);
            }
        }
    }
}
