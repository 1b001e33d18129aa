/*
 * Shows a clickable avatar with rounded corners and a colored border for an incubator user. Setup
 * inflates the layout, converts the corner radius and border width from dp once, and creates one
 * CenterCrop that every bind reuses. bindData then builds a border transformation in the user's
 * color, loads the avatar URL and stores the user's target as the view's tag.
 */
package com.allavio.bone.camp.view.incubators;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.bone.camp.bean.incubator.IncubatorUserData;
import com.allavio.bone.chat.R;
import com.allavio.mall.common.util.target.ViewClickUtils;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.RadiusBorderTransformation;

/*** 头像
 * */
public class IncubatorsUserView extends LinearLayout {
    //用户头像显示
    private EpetImageView mUserAvatar;
    //头像变换工具
    private CenterCrop mCenterCrop;
    //圆角大小
    private int mAvatarRadius;
    //圆角边框大小
    private int mAvatarBorderWidth;

    public IncubatorsUserView(Context context) {
        super(context);
        init(context);
    }

    public IncubatorsUserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public IncubatorsUserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.chat_camp_incubator_item_user_layout, this, true);
        mUserAvatar = findViewById(R.id.user_avatar);
        // These are converted once here so each bindData reuses the same pixel sizes: a 1.5dp
        // border and a 7.5dp corner radius.
        mAvatarBorderWidth = ScreenUtils.dip2px(context, 1.5F);
        mAvatarRadius = ScreenUtils.dip2px(context, 7.5F);
        mCenterCrop = new CenterCrop();
        mUserAvatar.setOnClickListener(ViewClickUtils::viewClickEvent);
    }

    public void bindData(IncubatorUserData data){
        // Color.parseColor throws IllegalArgumentException for a color string it cannot parse, so
        // the avatar color must use a form such as #RRGGBB.
        RadiusBorderTransformation transformation = new RadiusBorderTransformation(mAvatarRadius, mAvatarBorderWidth, Color.parseColor(data.getAvatarColor()));
        mUserAvatar.configTransformations(mCenterCrop, transformation);
        mUserAvatar.setImageUrl(data.getAvatar());
        mUserAvatar.setTag(data.getTarget());
    }
}
