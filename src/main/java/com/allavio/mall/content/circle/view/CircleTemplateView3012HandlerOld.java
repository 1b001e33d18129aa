/*
 * Shows the action bar under a circle post: the like icon and count, the reply icon and count, a
 * privacy badge, a menu button, a share button and a horizontal strip of reward icons. The
 * constructors inflate the layout and cache every child view in initView. setBean then fills the
 * like, comment, privacy and menu parts from one bean. Callers attach click listeners through the
 * setOnClick methods and call the like animation, level-like and reward methods separately as
 * events arrive. One main-thread Handler, created in initView, runs the delayed shake of the
 * level-like icon.
 */
package com.allavio.mall.content.circle.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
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
import com.allavio.mall.content.circle.bean.template.CT3012.CircleTemplate3012Handler;
import com.allavio.mall.content.reward.adapter.CircleRewardAdapter;
import com.allavio.mall.content.reward.bean.RewardDialogBean;
import com.allavio.mall.content.reward.bean.RewardResultItemBean;

import java.util.List;

public class CircleTemplateView3012HandlerOld extends LinearLayout {
    /**
     * 【点赞】
     */
    private LikeView likeIconView;
    private EpetTextView likeValueView;
    private EpetImageView heightLevelLike;
    /**
     * Clickable area around the like icon and count; setOnClickLikeListener attaches its listener
     * here.
     */
    private View LikeLayoutView;
    /**
     * 【回复】
     */
    private EpetImageView replyIconView;
    private EpetTextView replyValueView;
    private View commentLayoutView;

    private EpetImageView mWechatShareView;

    private EpetImageView mMoreView;
    private EpetImageView mPrivateTipView;
    //三种不同样式图标
    private Drawable iconPrivacyDrawable2;
    private Drawable iconPrivacyDrawable3;
    private Drawable iconPrivacyDrawable4;

    private RecyclerView rewardListView;


    public CircleTemplateView3012HandlerOld(Context context) {
        super(context);
        initView(context);
    }

    public CircleTemplateView3012HandlerOld(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CircleTemplateView3012HandlerOld(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates with attachToRoot true, so the layout's views become children of this LinearLayout
     * itself. Every view field and the handler are assigned only here, so each constructor must
     * call this before any setter is used.
     */
    private void initView(Context context) {
        super.setOrientation(LinearLayout.VERTICAL);
        super.setGravity(Gravity.START);
        LayoutInflater.from(context).inflate(R.layout.content_circle_template_3012_handler_layout_, this,true);
        likeIconView = findViewById(R.id.content_circle_template_3012_handler_like_icon);
        likeValueView = findViewById(R.id.content_circle_template_3012_handler_like_value);
        heightLevelLike = findViewById(R.id.content_circle_template_3012_handler_like_level);
        LikeLayoutView = findViewById(R.id.content_circle_template_3012_handler_like_click);

        replyIconView = findViewById(R.id.content_circle_template_3012_handler_reply_icon);
        replyValueView = findViewById(R.id.content_circle_template_3012_handler_reply_value);
        commentLayoutView = findViewById(R.id.content_circle_template_3012_handler_comment_click);

        mWechatShareView = findViewById(R.id.content_circle_template_3012_wechat_share);
        mMoreView = findViewById(R.id.content_circle_template_3012_menu);
        mPrivateTipView = findViewById(R.id.content_circle_private_tip_view);

        rewardListView = findViewById(R.id.content_circle_template_3012_handler_reward);
        // Reward icons are laid out left to right in one row, not reversed.
        rewardListView.setLayoutManager(new LinearLayoutManager(getContext(),RecyclerView.HORIZONTAL,false));

        iconPrivacyDrawable2 = ContextCompat.getDrawable(context,R.drawable.content_circle_2x_icon_privacy_self_icon);
        iconPrivacyDrawable3 = ContextCompat.getDrawable(context,R.drawable.content_circle_2x_icon_privacy_home_icon);
        iconPrivacyDrawable4 = ContextCompat.getDrawable(context,R.drawable.content_circle_2x_icon_privacy_cp_icon);
        // Bound to the main looper, so runnables posted by setHeightLevelLike run on the UI thread
        // and may touch views.
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * A null bean returns without touching any view, so the previous post's like, comment, privacy
     * and menu state stays on screen.
     */
    public void setBean(CircleTemplate3012Handler bean) {
        if(bean!=null){
            setLikeBean(bean.isLiked(),bean.getLikeInfo());
            setCommentBean(bean.getCommentInfo());
            handledPrivacyStatus(bean.getPrivacy());

            // The menu button is shown only when the post can be deleted. Otherwise it is GONE and
            // takes no space.
            boolean visibility = bean.isCan_del();
            mMoreView.setVisibility(visibility?VISIBLE:GONE);
        }
    }

    /**
     * Values 2, 3 and 4 each select one of the three drawables preloaded in initView.
     */
    public void handledPrivacyStatus(int privacy) {
        if(privacy == 2){
            mPrivateTipView.setVisibility(VISIBLE);
            mPrivateTipView.setImageDrawable(iconPrivacyDrawable2);
        }else if(privacy == 3){
            mPrivateTipView.setVisibility(VISIBLE);
            mPrivateTipView.setImageDrawable(iconPrivacyDrawable3);
        }else if(privacy==4){
            mPrivateTipView.setVisibility(VISIBLE);
            mPrivateTipView.setImageDrawable(iconPrivacyDrawable4);
        }else{
            //其余状态不显示图标
            mPrivateTipView.setVisibility(INVISIBLE);
            mPrivateTipView.setImageDrawable(null);
        }


    }

    /**
     * A null or empty like bean blanks the count and hides the icon. Otherwise the count is shown
     * and isLiked chooses between the on icon and the normal icon.
     */
    public void setLikeBean(boolean isLiked,CircleLikeBean likeInfo) {
        if (likeInfo == null || likeInfo.isEmpty()) {
            setLikeValue("");
            likeIconView.setVisibility(INVISIBLE);
            return;
        }
        setLikeValue(String.valueOf(likeInfo.getNum()));
        likeIconView.setVisibility(VISIBLE);
        likeIconView.setImageBean(isLiked ? likeInfo.getIconOn() : likeInfo.getIcon());
    }

    public void setCommentBean(CircleReCommentBean info) {
        if (info == null || info.isEmpty()) {
            replyIconView.setVisibility(INVISIBLE);
            setCommentValue("");
        } else {
            setCommentValue(info.getNum());
            replyIconView.setVisibility(VISIBLE);
            replyIconView.setImageBean(info.getIcon());
        }
    }
    /**
     * Empty, "0" and "-1" all render as a single space instead of a number. For example, a count
     * of 0 shows " " and a count of 12 shows "12".
     */
    private void setLikeValue(String value) {
        if (TextUtils.isEmpty(value) || "0".equals(value) || "-1".equals(value)) {
            likeValueView.setText(" ");
        } else {
            likeValueView.setText(value);
        }
    }

    private void setCommentValue(String value) {
        if (TextUtils.isEmpty(value) || "0".equals(value) || "-1".equals(value)) {
            replyValueView.setText(" ");
        } else {
            replyValueView.setText(value);
        }
    }

    /**
     * The new count appears when the animation starts, but the icon switches to the liked or
     * unliked image only when it ends. likeBean is dereferenced inside both callbacks, so it must
     * not be null.
     */
    public void startLikeAnim(boolean isLiked, CircleLikeBean likeBean) {
        likeIconView.startAnim(new OnAnimListener() {
            @Override
            public void animStart() {
                setLikeValue(String.valueOf(likeBean.getNum()));
            }

            @Override
            public void animEnd() {
                likeIconView.setImageBean(isLiked ? likeBean.getIconOn() : likeBean.getIcon());
            }
        });
    }

    public void setOnClickLikeListener(OnClickListener listener) {
        LikeLayoutView.setOnClickListener(listener);
    }

    public void setOnClickReplyListener(OnClickListener listener) {
        commentLayoutView.setOnClickListener(listener);
    }

    public void setOnClickMenuListener(OnClickListener listener){
        mMoreView.setOnClickListener(listener);
    }

    public void setOnClickWechatShareListener(OnClickListener listener){
        mWechatShareView.setOnClickListener(listener);
    }

    private CircleRewardAdapter circleRewardAdapter;
    /**
     * A null or empty list hides the strip and detaches the adapter. Otherwise the strip is shown
     * and one adapter instance is reused through setBeans.
     */
    public void bindRewardIcons(List<RewardResultItemBean> rewardDialogBeans) {
        if(rewardDialogBeans==null || rewardDialogBeans.isEmpty()){
            rewardListView.setVisibility(GONE);
            // The adapter is detached from the view but kept in circleRewardAdapter, so the next
            // non-empty call reuses the same instance.
            rewardListView.setAdapter(null);
            return;
        }
        rewardListView.setVisibility(VISIBLE);
        if(circleRewardAdapter==null){
            circleRewardAdapter = new CircleRewardAdapter(rewardDialogBeans);
        }else{
            circleRewardAdapter.setBeans(rewardDialogBeans);
        }

        // The adapter is set again on every call, including the first one after the strip was
        // cleared.
        rewardListView.setAdapter(circleRewardAdapter);


    }
    private Handler handler;
    /**
     * Shows either the normal like icon with its count, or the level-like icon from the reward
     * bean with the count blanked. When isAddLike is true, the level icon also gets a shake.
     */
    public void setHeightLevelLike(RewardDialogBean like,CircleLikeBean likeBean,boolean isAddLike) {
        if(like==null || like.getLikeIcon()==null || like.getLikeIcon().isEmpty()){
            heightLevelLike.setVisibility(INVISIBLE);
            likeIconView.setVisibility(VISIBLE);
            // This branch reads likeBean.getNum(), so likeBean must be non-null whenever the
            // reward bean has no like icon.
            setLikeValue(String.valueOf(likeBean.getNum()));
        }else{
            setLikeValue(" ");
            likeIconView.setVisibility(INVISIBLE);
            heightLevelLike.setVisibility(VISIBLE);
            heightLevelLike.setImageBean(like.getLikeIcon());
            if(isAddLike){
                // The shake starts 500 ms after the icon is shown, on the main thread.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EpetAnimator.shakeAnim(heightLevelLike);
                        handler.removeCallbacks(this);
                    }
                },500);
            }
        }
    }
}
