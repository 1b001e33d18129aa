/*
 * Renders a like icon in three states: an unliked WebP image, a scale animation for the act of
 * liking, and a static liked drawable. setStatus stores the listener and the target flag, then
 * picks the state. With animation, liking scales the view and shows the liked drawable when the
 * animation ends; without it, liking jumps straight to the liked image. Unliking always shows the
 * unliked image with no animation.
 */
package com.allavio.mall.content.widget.like;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.allavio.base.resources.EpetAnimator;
import com.allavio.mall.common.android.anim.AnimListenerImpl;
import com.allavio.mall.common.android.anim.OnAnimListener;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.content.R;

/**
 * 点赞动画
 */
public class LikeActionAnimView extends EpetImageView {

    protected OnAnimListener onAnimListener;

    private boolean liked;

    public LikeActionAnimView(Context context) {
        super(context);
    }

    public LikeActionAnimView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LikeActionAnimView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置动画状态，主要目前只有点赞和取消点赞
     * @param like 是否点赞
     * @param animEffect 是否需要动画效果
     * @param onAnimListener 动画效果监听
     */
    public void setStatus(boolean like, boolean animEffect, OnAnimListener onAnimListener){
        this.onAnimListener = onAnimListener;
        this.liked = like;
        if(animEffect){
            if(like){
                statusLiking();
            }else{
                statusDefault();
            }
        }else{
            if(like){
                statusLiked();
            }else{
                statusDefault();
            }
        }
    }

    /**
     * 默认未点赞状态
     */
    protected void statusDefault(){
        super.loadWebpRes(R.drawable.content_circle_like_normal_122, null);
    }

    /**
     * 点赞中
     */
    protected void statusLiking(){
        // animStart is sent only on the animated like path; the non-animated and unlike paths
        // notify no listener.
        if(null != onAnimListener){
            onAnimListener.animStart();
        }
        EpetAnimator.doScaleAnimation(this, 300, new AnimListenerImpl(){
            @Override
            public void onAnimationEnd(Animator animation, boolean isReverse) {
                super.onAnimationEnd(animation, isReverse);
                // The flag is read again when the animation ends, so if setStatus(false, ...) ran
                // during the 300 ms scale, the liked image is not applied. animEnd still fires on
                // whichever listener is stored at that moment.
                if(LikeActionAnimView.this.liked){
                    LikeActionAnimView.this.statusLiked();
                }
                if(null != LikeActionAnimView.this.onAnimListener){
                    LikeActionAnimView.this.onAnimListener.animEnd();
                }
            }
        });
    }

    /**
     * 已经点赞
     */
    protected void statusLiked(){
        setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.content_like_action_after));
    }
}
