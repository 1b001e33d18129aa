/*
 * Shows one reply row: it inflates the reply layout into a horizontal LinearLayout, and setBean
 * fills it from a CircleReplyBean with an avatar, a nickname, an optional reply-to name with an
 * arrow, the content and the time. Every constructor runs initView, so the child references exist
 * before setBean or either listener setter is called. Tapping anywhere on the row triggers the
 * reply listener, while the delete view has its own listener. The two avatar transformations are
 * created once per view and reused on each bind.
 */
package com.allavio.mall.content.comment.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.SmileTextView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.comment.mvp.model.bean.CircleReplyBean;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.CircleTransformation;
import com.allavio.widget.image.transformation.RoundTransformation;

/**
 * 回复列表的展示控件
 */
public class CommentReplyView extends LinearLayout {
    private EpetImageView mPhotosView;
    private EpetTextView mUserNameView;
    private EpetImageView mUserArrow;
    private EpetTextView mReplyUserName;
    private SmileTextView mContentView;
    private EpetTextView mTimeView;
    private EpetTextView mDeleteView;
    private CircleTransformation mCircleTransformation;
    private RoundTransformation mRoundTransformation;

    public CommentReplyView(Context context) {
        super(context);
        initView(context);
    }

    public CommentReplyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CommentReplyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Orientation is set before inflating so the inflated children are laid out side by side.
        super.setOrientation(LinearLayout.HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.content_comment_reply_list_template_reply_layout, this, true);
        mPhotosView = findViewById(R.id.content_reply_template_photo);
        mUserNameView = findViewById(R.id.content_reply_template_name);
        mUserArrow = findViewById(R.id.content_circle_comment_reply_to_user_arrow);
        mReplyUserName = findViewById(R.id.content_reply_template_name_reply_name);
        mContentView = findViewById(R.id.content_reply_template_content);
        mTimeView = findViewById(R.id.content_reply_template_time);
        mDeleteView = findViewById(R.id.content_reply_template_delete);
        // The 9dp corner radius is converted to pixels once, using the context's density.
        mRoundTransformation = new RoundTransformation(ScreenUtils.dip2px(context, 9f));
        mCircleTransformation = new CircleTransformation();
    }

    public void setBean(CircleReplyBean bean) {
        // Pet avatars are centre-cropped into a circle and other avatars into a rounded square, so
        // the shape follows isPet on each bind.
        if (bean.isPet()) {
            mPhotosView.configTransformations(new CenterCrop(), mCircleTransformation);
        } else {
            mPhotosView.configTransformations(new CenterCrop(), mRoundTransformation);
        }
        setUserBean(bean.getAvatar(), bean.getNickname());
        setReplyUserBean(bean.getReplyMemberNickname());
        mContentView.setTextValueByDensity(bean.getContent(), 480);
        mTimeView.setText(bean.getTime());
        // setBean hides the delete view on every bind, so its listener has no visible target
        // unless it is shown again later.
        mDeleteView.setVisibility(GONE);
    }

    private void setUserBean(ImageBean imageBean, String nickname) {
        // A null avatar or an empty nickname keeps whatever the view showed before, which matters
        // when a row is rebound with a new bean.
        if (null != imageBean) {
            mPhotosView.setImageBean(imageBean);
        }
        if (!TextUtils.isEmpty(nickname)) {
            mUserNameView.setText(nickname);
        }
    }

    private void setReplyUserBean(String nickname) {
        // The arrow and the reply-to name are shown or hidden together: both are hidden for a null
        // or empty name, and both are shown otherwise.
        if (TextUtils.isEmpty(nickname)) {
            mUserArrow.setVisibility(GONE);
            mReplyUserName.setVisibility(GONE);
            return;
        }
        mUserArrow.setVisibility(VISIBLE);
        mReplyUserName.setVisibility(VISIBLE);
        mReplyUserName.setText(nickname);
    }

    /**
     * The reply listener covers the whole row, not a single button.
     */
    public void setOnClickReplyListener(OnClickListener listener) {
        setOnClickListener(listener);
    }

    public void setOnClickDeleteListener(OnClickListener listener) {
        if (null != mDeleteView) {
            mDeleteView.setOnClickListener(listener);
        }
    }
}
