/*
 * Renders the action bar of a circle post: a smell value with its tappable area, a like icon and
 * count, a reply icon and count, an odor bottle icon and a menu icon. The constructors inflate one
 * layout into this FrameLayout and cache its child views, so every other method assumes initViews
 * has already run. loadData fills the texts and like state from a CircleTemplate3011Handler and
 * wires the smell area to the handler's target. Callers attach the like, reply, bottle and menu
 * click listeners separately. The two animation methods load a WebP through Glide, play it once,
 * and then report the end or swap the image.
 */
package com.allavio.mall.content.circle.view;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.allavio.mall.common.android.anim.OnAnimListener;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.circle.bean.CircleLikeBean;
import com.allavio.mall.content.circle.bean.CircleReCommentBean;
import com.allavio.mall.content.circle.bean.template.CT3011.CircleTemplate3011Handler;
import com.allavio.third.util.ScreenUtils;

public class CircleTemplateView3011 extends FrameLayout {
    /**
     * Shows the collect animation in handlerOdorBottleAnimation, then a static smell icon once
     * that animation has ended.
     */
    private EpetImageView mOdorBottleIcon;
    /**
     * Clickable container around the smell value; loadData wires it to the handler's target, and
     * setTasteVisible shows or removes it.
     */
    private View tasteLayoutView;
    private EpetTextView tasteValueView;
    private EpetImageView likeIconView;
    private EpetTextView likeValueView;
    private EpetImageView replyIconView;
    private EpetTextView replyValueView;
    private EpetImageView mMenuView;

    public CircleTemplateView3011(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public CircleTemplateView3011(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public CircleTemplateView3011(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context){
        // Inflating with attachToRoot true makes the layout's views children of this FrameLayout,
        // which is why the findViewById calls below can resolve them.
        LayoutInflater.from(getContext()).inflate(R.layout.content_circle_template_3011_layout,this, true);
        mOdorBottleIcon = findViewById(R.id.content_circle_template_3011_handler_odor_bottle_icon);
        tasteLayoutView = findViewById(R.id.content_circle_template_3011_handler_taste_layout);
        tasteValueView = findViewById(R.id.content_circle_template_3011_handler_taste_value);
        likeIconView = findViewById(R.id.content_circle_template_3011_handler_like_icon);
        likeValueView = findViewById(R.id.content_circle_template_3011_handler_like_value);
        replyIconView = findViewById(R.id.content_circle_template_3011_handler_reply_icon);
        replyValueView = findViewById(R.id.content_circle_template_3011_handler_reply_value);
        mMenuView = findViewById(R.id.content_circle_template_3011_handler_menu);
    }

    public void setPaddingStart(int start){
        // Replaces all four paddings, not only the start one: left becomes start dp converted to
        // pixels, top and right become 0, and bottom becomes a fixed 5 dp.
        super.setPadding(ScreenUtils.dip2px(getContext(),start),0,0, ScreenUtils.dip2px(getContext(),5.0f));
    }

    public void loadData(CircleTemplate3011Handler dataHandler){
        // A null handler is ignored, so the views keep whatever an earlier call showed.
        if(dataHandler != null){
            setTasteValue(dataHandler.getSmellValue());
            // The lambda captures this handler, so binding again replaces it and a tap opens the
            // target of the most recently bound data.
            tasteLayoutView.setOnClickListener(v -> jumpDetail(dataHandler));
            //设置点赞
            setLikeBean(dataHandler.isLiked(),dataHandler.getLikeInfo());
            //评论信息
            setCommentBean(dataHandler.getCommentInfo());
        }
    }

    public void setTasteVisible(boolean visible){
        if(tasteLayoutView != null){
            tasteLayoutView.setVisibility(visible? VISIBLE : GONE);
        }
    }
    public void setMoreMenuVisible(boolean visible){
        if(mMenuView != null){
            mMenuView.setVisibility(visible? VISIBLE : GONE);
        }
    }

    /**
     * Does nothing when the handler carries no target; otherwise navigation is handed to
     * EpetTargetBean.go with this view's context.
     */
    private void jumpDetail(CircleTemplate3011Handler dataHandler){
        EpetTargetBean targetBean = dataHandler.getTarget();
        if(null == targetBean){
            return;
        }
        targetBean.go(getContext());
    }

    private void setTasteValue(String tasteValue){
        // Only the exact string "0" counts as no value yet and gets the fixed placeholder text in
        // normal weight with #999999. Every other value, null included, takes the else branch and
        // is shown as it is in bold with #FFA800.
        if("0".equals(tasteValue)){
            tasteValueView.setTextGone("气味收集中");
            tasteValueView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tasteValueView.setTextColor("#999999");
        }else{
            tasteValueView.setTextGone(tasteValue);
            tasteValueView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tasteValueView.setTextColor("#FFA800");
        }

    }

    public void setLikeBean(boolean liked, CircleLikeBean likeBean) {
        // likeBean is dereferenced without a check, so callers must pass a non-null bean. The
        // count goes through setValue with the like label.
        setValue(true,likeValueView,String.valueOf(likeBean.getNum()));
        // The selected state mirrors liked. The icon source also differs: liked shows a static
        // drawable, while not liked loads the idle WebP through loadWebpRes with no listener.
        likeIconView.setSelected(liked);
        if(liked){
            likeIconView.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.content_circle_2x_icon_like_81_));
        }else{
            likeIconView.loadWebpRes(R.drawable.content_circle_like_normal_122,null);
        }
    }

    public void setCommentBean(CircleReCommentBean commentBean) {
        // commentBean is dereferenced without a check as well; its count goes through setValue
        // with the reply label.
        setValue(false,replyValueView,commentBean.getNum());
    }

    private void setValue(boolean isLike,TextView view,String value){
        // Empty, "0" and "-1" all mean no count and show only the label. Any other value is added
        // after a space: isLike true with "12" gives "喜欢 12", and isLike false with "3" gives "评论
        // 3".
        if(TextUtils.isEmpty(value) || "0".equals(value) || "-1".equals(value)){
            view.setText(isLike? "喜欢" : "评论");
        }else{
            view.setText(isLike? String.format("喜欢 %s",value) : String.format("评论 %s",value));
        }
    }

    public void startLikeAnimation(OnAnimListener animListener){
        // Replaces the like icon with the animated WebP and forwards its start and end to
        // animListener, which may be null.
        likeIconView.loadWebpRes(R.drawable.content_circle_icon_likeing_122_, new RequestListener<WebpDrawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<WebpDrawable> target, boolean isFirstResource) {
                if(animListener != null){
                    // A failed load still reports animEnd, so a caller waiting for the end of the
                    // animation still receives it.
                    animListener.animEnd();
                }
                return false;
            }
            @Override
            public boolean onResourceReady(WebpDrawable resource, Object model, Target<WebpDrawable> target, DataSource dataSource, boolean isFirstResource) {
                // A loop count of 1 makes the WebP play once and stop, which is what lets
                // onAnimationEnd fire.
                resource.setLoopCount(1);
                resource.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                    @Override
                    public void onAnimationStart(Drawable drawable) {
                        super.onAnimationStart(drawable);
                        if(animListener != null){
                            animListener.animStart();
                        }
                    }

                    @Override
                    public void onAnimationEnd(Drawable drawable) {
                        super.onAnimationEnd(drawable);
                        if(animListener != null){
                            animListener.animEnd();
                        }
                    }
                });
                // Returning false lets Glide deliver the drawable to the target as usual, and that
                // drawable then plays with the callback registered above.
                return false;
            }
        });
    }

    public void handlerOdorBottleAnimation(){
        // Plays the collect animation on the bottle icon once; a failed load gets no extra
        // handling.
        mOdorBottleIcon.loadWebpRes(R.drawable.content_odor_bottle_collect, new RequestListener<WebpDrawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<WebpDrawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(WebpDrawable resource, Object model, Target<WebpDrawable> target, DataSource dataSource, boolean isFirstResource) {
                resource.setLoopCount(1);
                resource.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                    @Override
                    public void onAnimationEnd(Drawable drawable) {
                        super.onAnimationEnd(drawable);
                        // When the single play ends, the bottle is swapped for a static smell
                        // icon, so the view ends on that drawable rather than on the WebP.
                        mOdorBottleIcon.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.content_icon_icon_smell_54));
                    }
                });
                return false;
            }
        });
    }

    public void setOnClickLikeListener(View.OnClickListener onClickLikeListener){
        // The icon and the count text get the same listener, so a tap on either triggers it.
        likeIconView.setOnClickListener(onClickLikeListener);
        likeValueView.setOnClickListener(onClickLikeListener);
    }

    public void setOnClickReplyListener(View.OnClickListener onClickReplyListener){
        replyIconView.setOnClickListener(onClickReplyListener);
        replyValueView.setOnClickListener(onClickReplyListener);
    }

    public void setOdorBottleOnclickListener(View.OnClickListener onClickListener){
        mOdorBottleIcon.setOnClickListener(onClickListener);
    }

    public void setOnclickMoreMenuListener(View.OnClickListener listener){
        mMenuView.setOnClickListener(listener);
    }
}
