/*
 * Shows one round pet avatar with an optional border, a badge and a right-hand icon. bindTaData
 * fills it from a meet bean and decides which extras are visible and whether the photo gets a
 * click listener. bindCurrentPetData shows only the avatar, with border and badge hidden.
 */
package com.allavio.pet.life.cp_home.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.mall.common.android.event.TargetOnclickListener;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.pet.life.R;
import com.allavio.pet.life.cp_home.bean.CPHMeetTaBean;
import com.allavio.pet.life.cp_home.bean.SimplePetBean;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.CircleTransformation;

public class CPHomeMeetMeetPhotoView extends FrameLayout {
    private View borderView;
    private EpetImageView photoView;
    private EpetImageView badgeView;
    private EpetImageView rightIconView;

    public CPHomeMeetMeetPhotoView(Context context) {
        super(context);
        initView(context);
    }

    public CPHomeMeetMeetPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CPHomeMeetMeetPhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.pet_life_cp_home_meet_view_photo_layout,this,true);
        borderView = super.findViewById(R.id.pet_life_cp_home_meet_view_photo_border);
        photoView = super.findViewById(R.id.pet_life_cp_home_meet_view_photo_view);
        // The avatar is center-cropped, then passed to the circle transformation with 5dp in
        // pixels and white.
        photoView.configTransformations(new CenterCrop(),new CircleTransformation(ScreenUtils.dip2px(context,5), Color.WHITE));
        badgeView = super.findViewById(R.id.pet_life_cp_home_meet_view_photo_badge);
        rightIconView = super.findViewById(R.id.pet_life_cp_home_meet_view_photo_right_icon);
    }

    public void bindTaData(CPHMeetTaBean taData){
        // A null bean hides the border and badge but leaves the photo, tag, right icon and any
        // click listener unchanged.
        if(taData == null){
            borderView.setVisibility(INVISIBLE);
            badgeView.setVisibility(INVISIBLE);
            return;
        }
        // The bean is kept as this view's tag, so getTag returns it later.
        super.setTag(taData);
        if(taData.hasPet){
            // The border shows only when isMyPet is set, and the badge only when redDot is set.
            // INVISIBLE keeps their space.
            borderView.setVisibility(taData.isMyPet ? VISIBLE : INVISIBLE);
            photoView.setImageUrl(taData.avatar);
            badgeView.setVisibility(taData.redDot ? VISIBLE : INVISIBLE);
        }else{
            // Without a pet the photo is not reloaded, so the image shown before stays.
            borderView.setVisibility(INVISIBLE);
            badgeView.setVisibility(INVISIBLE);
        }
        // The right icon is set whether or not there is a pet.
        rightIconView.setImageBean(taData.rightIcon);
        // A listener is attached only when target has text; otherwise the photo keeps whatever
        // listener it already had.
        if(taData.target != null && !taData.target.isEmpty()){
            photoView.setOnClickListener(new TargetOnclickListener(taData.target));
        }
    }

    /**
     * data must be non-null. This only swaps the avatar and hides border and badge; tag, right
     * icon and listener are untouched.
     */
    public void bindCurrentPetData(SimplePetBean data){
        borderView.setVisibility(INVISIBLE);
        badgeView.setVisibility(INVISIBLE);
        photoView.setImageUrl(data.avatar);
    }
}
