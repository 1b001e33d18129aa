/*
 * Draws a user avatar, an identity mark and a group tip icon stacked in one frame. initViews
 * inflates the layout, finds the three image views and creates the transformations once, so every
 * setAvatar call reuses them. Callers set the image and its shape with setAvatar, the tip with
 * setAvatarTipIcon and the mark's visibility with showUserLevel.
 */
package com.allavio.mall.content.circle.view.CT1000;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.content.R;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.CircleTransformation;
import com.allavio.widget.image.transformation.RoundTransformation;

public class Template1000AvatarView extends FrameLayout {

    private CenterCrop mCenterCrop;
    private CircleTransformation mCircleTransformation;
    private RoundTransformation mRoundTransformation;

    /**
     * 用户头像
     */
    private EpetImageView mUserPhotoView;
    /**
     * 用户身份标志V
     */
    private EpetImageView mUserVipView;

    /**
     * 用户头像群的标志
     */
    private EpetImageView photoGroupTipView;

    public Template1000AvatarView(Context context) {
        this(context, null);
    }

    public Template1000AvatarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Template1000AvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.content_circle_template_1000_photo_layout, this, true);
        photoGroupTipView = findViewById(R.id.content_circle_template_1000_photo_tip);
        mUserPhotoView = findViewById(R.id.content_circle_template_1000_photo);
        mUserVipView = findViewById(R.id.content_circle_template_1000_photo_v);

        mCenterCrop = new CenterCrop();
        mCircleTransformation = new CircleTransformation();
        // The rounded-corner transformation uses a 10dp radius converted to pixels for the
        // device's density.
        mRoundTransformation = new RoundTransformation(ScreenUtils.dip2px(context, 10));
    }

    /**
     * The listener is forwarded to the photo view instead of being set on this frame, so only
     * presses on the photo trigger it.
     */
    @Override
    public void setOnLongClickListener(@Nullable View.OnLongClickListener l) {
        mUserPhotoView.setOnLongClickListener(l);
    }

    public void setAvatarTipIcon(ImageBean bean) {
        photoGroupTipView.setImageBean(bean);
    }

    public void setAvatar(ImageBean bean, boolean circle) {
        // The shape is chosen on each call: circle true crops to a circle, and false gives a
        // centre crop with 10dp rounded corners, so one view can switch shapes when rebound.
        mUserPhotoView.configTransformations(mCenterCrop, circle ? mCircleTransformation : mRoundTransformation);
        mUserPhotoView.setImageBean(bean);
    }

    public void showUserLevel(boolean isShow) {
        // GONE rather than INVISIBLE frees the mark's space when it is hidden.
        mUserVipView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }


}
