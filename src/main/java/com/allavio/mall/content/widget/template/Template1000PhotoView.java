/*
 * Displays a user photo with a background image, a level badge, and an optional partner avatar
 * joined by a connector icon. The constructors chain into initViews, which inflates the layout,
 * caches the views and builds the crop, circle and rounded-corner transforms once. setUserPhoto
 * then picks the circle or rounded transform on each call. setCPData shows or hides the partner
 * avatar and connector together. A long-click listener set on this view is attached to the photo
 * only.
 */
package com.allavio.mall.content.widget.template;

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
import com.allavio.mall.content.widget.template.bean.CircleCpBean;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.CircleTransformation;
import com.allavio.widget.image.transformation.RoundTransformation;

public class Template1000PhotoView extends FrameLayout {

    private EpetImageView mCPConnectView;
    private EpetImageView mCPPhotoView;
    private EpetImageView mUserPhotoView;
    private EpetImageView mUserVIPView;
    private EpetImageView mUserPhotoBgView;
    private CenterCrop mCenterCrop;
    private CircleTransformation mCircleTransformation;
    private RoundTransformation mRoundTransformation;

    public Template1000PhotoView(Context context) {
        this(context, null);
    }

    public Template1000PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Template1000PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context)
                .inflate(R.layout.content_circle_template_1000_photo_layout, this, true);
        mUserPhotoBgView = findViewById(R.id.content_circle_template_1000_photo_bg);
        mUserPhotoView = findViewById(R.id.content_circle_template_1000_photo);
        mCPPhotoView = findViewById(R.id.content_circle_template_1000_cp_avatar);
        mUserVIPView = findViewById(R.id.content_circle_template_1000_photo_v);
        mCPConnectView = findViewById(R.id.content_circle_template_1000_cp_like);

        mCenterCrop = new CenterCrop();
        mCircleTransformation = new CircleTransformation();
        // The corner radius is 12.5dp converted to pixels, so it is 25px at density 2.
        mRoundTransformation = new RoundTransformation(ScreenUtils.dip2px(context, 12.5f));
        // Only the partner avatar gets a fixed transform here. The user photo's transform is
        // chosen in setUserPhoto because it depends on isVideo.
        mCPPhotoView.configTransformations(mCenterCrop, mCircleTransformation);
    }

    /**
     * The listener is routed to the inner photo view instead of the frame, so long presses
     * elsewhere in the frame do nothing.
     */
    @Override
    public void setOnLongClickListener(@Nullable View.OnLongClickListener l) {
        mUserPhotoView.setOnLongClickListener(l);
    }

    public void setUserPhotoBg(ImageBean imageBean) {
        mUserPhotoBgView.setImageBean(imageBean);
    }

    /**
     * The transform is configured before the image is set, so the load uses it. Video content is
     * cut to a circle; anything else gets the rounded corners.
     */
    public void setUserPhoto(ImageBean imageBean, boolean isVideo) {
        mUserPhotoView.configTransformations(mCenterCrop,
                isVideo ? mCircleTransformation : mRoundTransformation);
        mUserPhotoView.setImageBean(imageBean);
    }

    public void setCPData(CircleCpBean cpBean) {
        // Null and empty beans both hide the avatar and connector, and leave their previous images
        // untouched.
        if (cpBean == null || cpBean.isEmpty()) {
            mCPPhotoView.setVisibility(GONE);
            mCPConnectView.setVisibility(GONE);
            return;
        }
        mCPPhotoView.setVisibility(VISIBLE);
        mCPConnectView.setVisibility(VISIBLE);
        mCPPhotoView.setImageBean(cpBean.getCpAvatar());
        mCPConnectView.setImageBean(cpBean.getConnectIcon());
    }

    public void showUserLevel(boolean isShow) {
        mUserVIPView.setVisibility(isShow ? VISIBLE : GONE);
    }
}
