/*
 * Shows one top-level comment row: it inflates the comment layout into a horizontal LinearLayout,
 * and setBean fills it from a CircleCommentBean with the content, time, hot icon, avatar, nickname
 * and an extra icon. Each constructor runs initView, so the child lookups and the two reusable
 * avatar transformations exist before binding. Tapping anywhere on the row triggers the reply
 * listener, while the delete view takes its own listener.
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
import com.allavio.mall.content.comment.mvp.model.bean.CircleCommentBean;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.CircleTransformation;
import com.allavio.widget.image.transformation.RoundTransformation;

/**
 * 评论列表的展示控件
 */
public class CommentTemplateView extends LinearLayout {
    private EpetImageView mPhotosView;
    private EpetTextView mUserNameView;
    private SmileTextView mContentView;
    private EpetTextView mTimeView;
    private EpetTextView mDeleteView;
    private EpetTextView mReplyView;
    private EpetImageView mHotView;
    private CircleTransformation mCircleTransformation;
    private RoundTransformation mRoundTransformation;
    private EpetImageView mIconView;

    public CommentTemplateView(Context context) {
        super(context);
        initView(context);
    }

    public CommentTemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CommentTemplateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Orientation is fixed before inflation so the inflated children sit in one horizontal
        // row.
        super.setOrientation(LinearLayout.HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.content_comment_reply_list_template_comment_layout, this, true);
        mPhotosView = findViewById(R.id.content_comment_template_photo);
        mUserNameView = findViewById(R.id.content_comment_template_name);
        mContentView = findViewById(R.id.content_comment_template_content);
        mTimeView = findViewById(R.id.content_comment_template_time);
        mDeleteView = findViewById(R.id.content_comment_template_delete);
        mReplyView = findViewById(R.id.content_comment_template_reply_btn);
        mHotView = findViewById(R.id.content_comment_hot_view);
        mIconView = findViewById(R.id.content_comment_icon_view);
        // The 9dp radius is converted to pixels once and the transformation is reused on every
        // bind.
        mRoundTransformation = new RoundTransformation(ScreenUtils.dip2px(context, 9f));
        mCircleTransformation = new CircleTransformation();
    }

    public void setBean(CircleCommentBean bean) {
        mContentView.setTextValueByDensity(bean.getContent(), 380);
        mTimeView.setText(bean.getTime());
        // The delete view is hidden on every bind.
        mDeleteView.setVisibility(GONE);
        // The hot icon is set from the bean without a check, so whatever getHot_icon returns is
        // passed straight to the image view.
        mHotView.setImageBean(bean.getHot_icon());
        // Pets get a circular crop and members a rounded one.
        if (bean.isPet()) {
            mPhotosView.configTransformations(new CenterCrop(), mCircleTransformation);
        } else {
            mPhotosView.configTransformations(new CenterCrop(), mRoundTransformation);
        }
        setUserBean(bean.getAvatar(), bean.getNickname());
        // getIcon() is dereferenced directly, so the bean must carry a non-null icon.
        mIconView.setImageUrl(bean.getIcon().getUrl());
    }

    private void setUserBean(ImageBean imageBean, String nickname) {
        // A null avatar or an empty nickname leaves the previous image or text in place.
        if (null != imageBean) {
            mPhotosView.setImageBean(imageBean);
        }
        if (!TextUtils.isEmpty(nickname)) {
            mUserNameView.setText(nickname);
        }
    }

    public void setOnClickReplyListener(OnClickListener listener) {
        // The reply listener is set on the whole row.
        setOnClickListener(listener);
    }

    public void setOnClickDeleteListener(OnClickListener listener) {
        if (null != mDeleteView) {
            mDeleteView.setOnClickListener(listener);
        }
    }
}
