/*
 * Avatar frame made of a user photo, a pet photo and a level badge, all inflated from one layout.
 * The user photo is always center-cropped and then shaped. It gets 12.5dp rounded corners by
 * default, or a circle when asked for. That choice sticks for later `setUserPhoto(bean)` calls,
 * because only the two-argument overload reconfigures it. One `CenterCrop` instance is shared by
 * both images.
 */
package com.allavio.mall.common.widget.pet;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.CircleTransformation;
import com.allavio.widget.image.transformation.RoundTransformation;

public class UserPhotoView extends FrameLayout {

    private EpetImageView mUserPhotoView;
    private EpetImageView mUserV;
    /**
     * Held in fields so the shape can be switched later without building new transformation
     * objects.
     */
    private CenterCrop mCenterCrop;
    private RoundTransformation mRoundTransformation;
    private CircleTransformation mCircleTransformation;

    public UserPhotoView(@NonNull Context context) {
        this(context,null);
    }

    public UserPhotoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public UserPhotoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }


    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.common_view_user_photo_layout,this,true);
        mUserPhotoView = findViewById(R.id.common_user_photo_view_photo);
        EpetImageView petImageView = findViewById(R.id.common_user_photo_pet_photo);
        mCenterCrop = new CenterCrop();
        // The pet photo is cropped to a circle with a 1.5dp white border. It starts GONE, and
        // nothing in this class makes it visible.
        petImageView.configTransformations(mCenterCrop,new CircleTransformation(ScreenUtils.dip2px(context,1.5f), Color.WHITE));
        petImageView.setVisibility(View.GONE);
        mUserV = findViewById(R.id.common_user_photo_view_v);

        // 12.5dp is converted to pixels for the current screen density, so the corner radius looks
        // the same across screens.
        int cornerRadius = ScreenUtils.dip2px(context,12.5f);
        mRoundTransformation = new RoundTransformation(cornerRadius);
        mCircleTransformation = new CircleTransformation();
        mUserPhotoView.configTransformations(mCenterCrop,mRoundTransformation);
    }

    @Override
    public void setOnLongClickListener(View.OnLongClickListener l) {
        mUserPhotoView.setOnLongClickListener(l);
    }

    public void setUserPhoto(ImageBean bean){
        mUserPhotoView.setImageBean(bean);
    }

    public void setUserPhoto(ImageBean bean,boolean isCircle){
        // True picks the plain circle and false goes back to rounded corners; the shape is set
        // before the image is loaded.
        mUserPhotoView.configTransformations(mCenterCrop,isCircle?mCircleTransformation:mRoundTransformation);
        mUserPhotoView.setImageBean(bean);
    }

    public void showUserLevel(int iconRId,boolean  isShow){
        // The icon is only set when showing. Hiding keeps the old icon, and `iconRId` is ignored.
        if(isShow) {
            mUserV.setVisibility(VISIBLE);
            mUserV.setImageResource(iconRId);
        }else {
            mUserV.setVisibility(GONE);
        }
    }

}
