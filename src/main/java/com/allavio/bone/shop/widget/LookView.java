/*
 * Row of up to three avatar images inflated from a layout. Each avatar uses the same CenterCrop
 * and rounded border transformation instances. setBean decides how many avatars show and hides the
 * whole view when there are none. setAvatarMargin and setAvatarSize adjust spacing and size
 * through the avatars' layout params after inflation.
 */
package com.allavio.bone.shop.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.bone.shop.R;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.SeniorRadiusBorderTransformation;

import java.util.List;

public class LookView extends FrameLayout {

    private EpetImageView mAvatar1 , mAvatar2 ,mAvatar3;
    private CenterCrop mCenterCrop;
    private SeniorRadiusBorderTransformation mRoundTransformation;

    public LookView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public LookView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LookView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.shop_view_shop_list_recent_look_layout,this,true);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mAvatar1 = findViewById(R.id.content_view_look_avatar1);
        mAvatar2 = findViewById(R.id.content_view_look_avatar2);
        mAvatar3 = findViewById(R.id.content_view_look_avatar3);

        // One CenterCrop and one transformation built from 8 dp and 1 dp pixel sizes and white are
        // created here and shared by all three avatars.
        mCenterCrop = new CenterCrop();
        mRoundTransformation = new SeniorRadiusBorderTransformation(ScreenUtils.dip2px(context,8.0F),ScreenUtils.dip2px(context,1.0F),Color.WHITE).build();

        mAvatar1.configTransformations(mCenterCrop,mRoundTransformation);
        mAvatar2.configTransformations(mCenterCrop,mRoundTransformation);
        mAvatar3.configTransformations(mCenterCrop,mRoundTransformation);
    }

    public void setBean(List<ImageBean> list){
        // Null or empty hides the whole view. The avatars keep their old images, since nothing is
        // cleared.
        if(null == list || list.isEmpty()){
            setVisibility(GONE);
        }else{
            setVisibility(VISIBLE);
            // Sizes above three fall through to the three-avatar case and show the first three.
            switch (list.size()){
                // Each case sets all three visibilities, so an avatar left visible by a longer
                // earlier list is hidden again.
                case 1:
                    mAvatar1.setImageUrl(list.get(0).getUrl());

                    mAvatar1.setVisibility(VISIBLE);
                    mAvatar2.setVisibility(GONE);
                    mAvatar3.setVisibility(GONE);

                    break;
                case 2:
                    mAvatar1.setImageUrl(list.get(0).getUrl());
                    mAvatar2.setImageUrl(list.get(1).getUrl());

                    mAvatar1.setVisibility(VISIBLE);
                    mAvatar2.setVisibility(VISIBLE);
                    mAvatar3.setVisibility(GONE);
                    break;
                case 3:
                default:
                    mAvatar1.setImageUrl(list.get(0).getUrl());
                    mAvatar2.setImageUrl(list.get(1).getUrl());
                    mAvatar3.setImageUrl(list.get(2).getUrl());

                    mAvatar1.setVisibility(VISIBLE);
                    mAvatar2.setVisibility(VISIBLE);
                    mAvatar3.setVisibility(VISIBLE);

                    break;
            }
        }
    }

    /**
     * Shifts avatar2 by margin and avatar3 by twice margin, in pixels: margin 20 gives 20 and 40,
     * while avatar1 stays put. Unlike setAvatarSize, this takes pixels, not dp. The casts need the
     * avatars' params to be FrameLayout params. The params are changed in place with no layout
     * request, so the change shows on the next layout pass.
     */
    public void setAvatarMargin(final int margin){
        FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) mAvatar2.getLayoutParams();
        FrameLayout.LayoutParams params3 = (FrameLayout.LayoutParams) mAvatar3.getLayoutParams();

        params2.setMarginStart(margin);
        params3.setMarginStart(margin * 2);
    }

    /**
     * Converts dp to pixels once and gives all three avatars the same square size. Like
     * setAvatarMargin, it edits the params in place and relies on a later layout pass to show the
     * change.
     */
    public void setAvatarSize(final int dp){
        int px = ScreenUtils.dip2px(getContext(),dp);
        FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) mAvatar1.getLayoutParams();
        FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) mAvatar2.getLayoutParams();
        FrameLayout.LayoutParams params3 = (FrameLayout.LayoutParams) mAvatar3.getLayoutParams();

        params1.width = px;
        params1.height = px;

        params2.width = px;
        params2.height = px;

        params3.width = px;
        params3.height = px;
    }
}
