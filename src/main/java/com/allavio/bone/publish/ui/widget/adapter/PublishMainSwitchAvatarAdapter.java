/*
 * Shows a row of avatars for choosing who posts, each AvatarBean drawn either as a pet or as a
 * user: pets get a circular crop and an oval ring, and users get a rounded-corner crop and a
 * rounded ring. The transformations and drawables are built once in the constructor and reused for
 * every row. The normal ring and the selected ring both appear only for the checked avatar.
 */
package com.allavio.bone.publish.ui.widget.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.publish.R;
import com.allavio.bone.publish.ui.widget.main.bean.AvatarBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.CircleTransformation;
import com.allavio.widget.image.transformation.RadiusBorderTransformation;

/**
 * Description:TODO 点击发布之后，切换我还是宠物
 */
public class PublishMainSwitchAvatarAdapter extends BaseMultiItemQuickAdapter<AvatarBean, BaseViewHolder> {
    private Context mContext;
    private Drawable mPetCircleBg;
    private Drawable mUserCircleBg;

    private CenterCrop mCenterCrop;

    private CircleTransformation mCircleTransformation;

    private RadiusBorderTransformation mRadiusBorderTransformation;

    public PublishMainSwitchAvatarAdapter(Context context) {
        mContext = context;
        mCenterCrop = new CenterCrop();
        mCircleTransformation = new CircleTransformation();
        // The corner radius is converted from 13dp to pixels once; at 3x density this is 39px.
        mRadiusBorderTransformation = new RadiusBorderTransformation(ScreenUtils.dip2px(mContext, 13F));
        mPetCircleBg = ContextCompat.getDrawable(context, R.drawable.resource_shape_oval_stroke_yellow_border_2dp);
        mUserCircleBg = ContextCompat.getDrawable(context, R.drawable.resource_shape_rectangle_solid_trans_border_yellow_2dp_corner_13dp);
        addItemType(0, R.layout.publish_item_publish_main_switch_avatar_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, AvatarBean data) {
        final EpetImageView avatar = holder.getView(R.id.publish_check_avatar);
        final EpetImageView circleNormal = holder.getView(R.id.publish_check_avatar_circle_normal);

        final boolean isPet = data.isPet();
        final boolean isCheck = data.isCheck();
        // Shape and ring are set on every bind, so a recycled row switches correctly when its item
        // changes between pet and user.
        if(isPet){
            avatar.configTransformations(mCenterCrop, mCircleTransformation);
            circleNormal.setBackground(mPetCircleBg);
        }else {
            avatar.configTransformations(mCenterCrop, mRadiusBorderTransformation);
            circleNormal.setBackground(mUserCircleBg);
        }

        avatar.setImageBean(data.getAvatar());
        // INVISIBLE keeps the rings' space reserved, so checking a different avatar does not shift
        // the layout.
        circleNormal.setVisibility(isCheck ? View.VISIBLE : View.INVISIBLE);

        final EpetImageView circleSelected = holder.getView(R.id.publish_check_avatar_circle_selected);
        circleSelected.setVisibility(isCheck ? View.VISIBLE : View.INVISIBLE);
    }
}
