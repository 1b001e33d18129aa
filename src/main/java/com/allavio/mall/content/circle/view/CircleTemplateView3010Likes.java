/*
 * Shows the likes row of a post in a vertical layout: an avatar strip, a description, and a
 * divider line that can be hidden. setBean sets up the avatar view's size and margin and then
 * passes it the like users. After that it sets the description text and turns the divider on or
 * off.
 */
package com.allavio.mall.content.circle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.circle.bean.template.CT3010.CircleTemplate3010Like;
import com.allavio.mall.content.widget.ZanAvatarView;
import com.allavio.util.util.ScreenUtils;

public class CircleTemplateView3010Likes extends LinearLayout {
    private EpetTextView mLikeDes;
    private View lineView;
    private ZanAvatarView mLikeAvatarView;
    public CircleTemplateView3010Likes(Context context) {
        super(context);
        initView(context);
    }

    public CircleTemplateView3010Likes(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CircleTemplateView3010Likes(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        super.setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.content_circle_template_3010_like_layout,this,true);
        mLikeAvatarView = findViewById(R.id.content_circle_3010_reply_like_likes_avatars);
        mLikeDes = findViewById(R.id.content_circle_3010_reply_like_likes_des);
        lineView = findViewById(R.id.content_circle_3010_reply_like_line);
    }

    public void setBean(CircleTemplate3010Like likes,boolean isNeedShowLine){
        // The avatar size is passed as a raw 25, while the margin on the next line goes through
        // ScreenUtils.dip2px first.
        mLikeAvatarView.setAvatarSize(25);
        mLikeAvatarView.setAvatarMargin(ScreenUtils.dip2px(getContext(),20));
        // likes must be non-null. Size and margin are set before the users are passed in, and this
        // order is repeated on every bind.
        mLikeAvatarView.setBean(likes.getLikeUserBeans());
        // setTextGone gets the likes text directly, with no null check in this class.
        mLikeDes.setTextGone(likes.getLikesText());
        // The divider is shown only when isNeedShowLine is true. Otherwise it is GONE and takes no
        // space.
        lineView.setVisibility(isNeedShowLine?View.VISIBLE:View.GONE);
    }

    /**
     * Unlike the comment view, only the root gets the listener, so a child that handles clicks
     * itself will not trigger it.
     */
    public void setLikeLayoutOnclickEvent(OnClickListener onClickListener){
        setOnClickListener(onClickListener);
    }
}
