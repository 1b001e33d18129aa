/*
 * Shows a pair of circular avatars from the first two images of a list. If only one image is
 * given, the partner slot falls back to a bundled drawable. init inflates the layout, gives both
 * image views the same center-crop and circle-border transformations, and loads the fallback
 * drawable once; bindData then fills the two slots. getAvatar returns the view itself to callers
 * that hold it as IAvatarView.
 */
package com.allavio.bone.widget.avatar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.bone.chat.R;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.CircleTransformation;

import java.util.List;

/**
 * <p>
 * CP消息样式的头像
 * </p>
 */
public class CPAvatar extends FrameLayout implements IAvatarView {

    private EpetImageView mPetAvatar;
    private EpetImageView mCpPetAvatar;
    private Drawable mDefaultCpPetDrawable;


    public CPAvatar(@NonNull Context context) {
        super(context);
        init(context);
    }


    public CPAvatar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CPAvatar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.chat_view_message_item_cp_avatar_layout, this, true);
        mPetAvatar = findViewById(R.id.pet_avatar);
        mCpPetAvatar = findViewById(R.id.cp_avatar);

        // The border is 2dp, converted to pixels for this screen, and is drawn in white around
        // each circle.
        int borderWidth = ScreenUtils.dip2px(context, 2.0F);
        @ColorInt int borderColor = Color.parseColor("#FFFFFF");

        CenterCrop centerCrop = new CenterCrop();
        CircleTransformation radiusBorder = new CircleTransformation(borderWidth, borderColor);

        // Both views share the same two transformation instances, so they are cropped and bordered
        // in the same way.
        mPetAvatar.configTransformations(centerCrop, radiusBorder);
        mCpPetAvatar.configTransformations(centerCrop, radiusBorder);
        mDefaultCpPetDrawable = ContextCompat.getDrawable(context, R.drawable.chat_cp_message_item_no_match_icon);
    }

    @Override
    public void bindData(List<ImageBean> images) {
        // Null or empty input returns early and leaves any images from an earlier bind in place.
        // CampAvatar instead resets to placeholders in this case.
        if (images == null || images.isEmpty()) {
            return;
        }
        mPetAvatar.setImageBean(images.get(0));
        // With one image, the partner slot shows the fallback drawable. With three or more, every
        // image after the second is ignored.
        if (images.size() == 1) {
            mCpPetAvatar.setDrawable(mDefaultCpPetDrawable);
        } else {
            mCpPetAvatar.setImageBean(images.get(1));
        }
    }

    @Override
    public View getAvatar() {
        return this;
    }
}
