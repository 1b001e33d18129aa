/*
 * Binds a list of panels keyed by item type: a pet profile card, an add-pet panel and a no-pet
 * panel. The shape and blur transformations are built once in the constructor and shared by every
 * bound card. The pet card shows the photo, a blurred copy as background, sex, breed, age, area
 * and signature. Whether the item is the user's own pet decides if the QR code, edit icon or
 * follow button appear. Click handling is left to the adapter's child-click mechanism, using the
 * ids registered in the constructor.
 */
package com.allavio.mall.personal.personal.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.base.library.android.AppManager;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.FollowImageView;
import com.allavio.mall.personal.R;
import com.allavio.mall.personal.personal.bean.PersonMainPetBean;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.BlurTransformation;
import com.allavio.widget.image.transformation.CircleTransformation;

public class PetPanelAdapter extends BaseMultiItemQuickAdapter<BaseBean, BaseViewHolder> {

    /**
     * Transformation instances built once and reused for every bound card instead of being rebuilt
     * per bind.
     */
    private BlurTransformation mBlurTransformation;
    private CenterCrop mCenterCrop;
    private CircleTransformation mCircleTransformation;

    public PetPanelAdapter(Context context) {
        super();
        // Item type values 0, 1 and 2 must match what each bean's getItemType returns, or convert
        // finds no matching branch.
        addItemType(0, R.layout.personal_view_pet_container_layout);
        addItemType(1, R.layout.personal_view_add_pet_layout);
        addItemType(2, R.layout.personal_view_no_pet_layout);
        mBlurTransformation = new BlurTransformation(context);
        mCenterCrop = new CenterCrop();
        // Converts 2dp to pixels against the current foreground activity taken from AppManager,
        // not against the constructor's context.
        mCircleTransformation = new CircleTransformation(ScreenUtils.dip2px(AppManager.newInstance().currentActivity(), 2), Color.WHITE);
        // Clicks on these child views go to the adapter's child-click listener set by its owner;
        // none are handled here.
        addChildClickViewIds(R.id.personal_pet_container_follow_btn, R.id.personal_pet_container_pet_avatar, R.id.personal_pet_container_archives_card_icon, R.id.personal_add_pet_btn, R.id.personal_pet_container_anti_lost_icon
                , R.id.personal_pet_container_qr_code, R.id.personal_pet_container_pet_gander_breed_layout, R.id.personal_pet_container_pet_age,R.id.personal_pet_container_pet_address);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BaseBean baseBean) {
        switch (baseBean.getItemType()) {
            case 0:
                setPetPanel(baseViewHolder, baseBean);
                break;
            case 1:
                setAddPetPanel(baseViewHolder, baseBean);
                break;
            case 2:
                setNotPetPanel(baseViewHolder, baseBean);
                break;
        }
    }

    /**
     * 设置宠物信息面板
     */
    private void setPetPanel(BaseViewHolder baseViewHolder, BaseBean baseBean) {

        // Assumes every type-0 item is a PersonMainPetBean; any other bean with type 0 would fail
        // this cast.
        PersonMainPetBean itemBean = (PersonMainPetBean) baseBean;
        EpetImageView petPhoto = baseViewHolder.getView(R.id.personal_pet_container_pet_avatar);
        EpetImageView petSex = baseViewHolder.getView(R.id.personal_pet_container_pet_gander);
        LinearLayout petSexAndTypeLayout = baseViewHolder.getView(R.id.personal_pet_container_pet_gander_breed_layout);
        EpetImageView petEditIcon = baseViewHolder.getView(R.id.personal_pet_container_edit_pet_icon);
        FollowImageView followImageView = baseViewHolder.getView(R.id.personal_pet_container_follow_btn);
        EpetTextView petName = baseViewHolder.getView(R.id.personal_pet_container_pet_nickname);
        EpetImageView qrCodeView = baseViewHolder.getView(R.id.personal_pet_container_qr_code);
        EpetTextView petType = baseViewHolder.getView(R.id.personal_pet_container_pet_breed);
        EpetTextView petAge = baseViewHolder.getView(R.id.personal_pet_container_pet_age);
        EpetTextView petLocation = baseViewHolder.getView(R.id.personal_pet_container_pet_address);
        EpetImageView petPhotoBg = baseViewHolder.getView(R.id.personal_pet_container_bg);
        EpetImageView epetImageContainerShowBtn = baseViewHolder.getView(R.id.personal_pet_container_show_btn);
        EpetTextView petSignature = baseViewHolder.getView(R.id.personal_pet_container_des);
        View eqIconLayout = baseViewHolder.getView(R.id.personal_pet_container_anti_lost_icon_group);
        EpetImageView antiLostIcon = baseViewHolder.getView(R.id.personal_pet_container_anti_lost_icon);


        petPhoto.configTransformations(mCenterCrop, mCircleTransformation);
        petPhotoBg.configTransformations(mBlurTransformation);
        followImageView.initWidthHeight(40, 17);
        petPhoto.setImageBean(itemBean.getPetPhotoBean());
        petSex.setImageBean(itemBean.getPetSexIcon());
        petName.setText(itemBean.getPetName());
        // Hides the whole sex-and-breed row when the breed name is empty, including the sex icon.
        petSexAndTypeLayout.setVisibility(TextUtils.isEmpty(itemBean.getPetTypeName()) ? View.GONE : View.VISIBLE);
        petType.setTextGone(itemBean.getPetTypeName());
        petAge.setTextGone(itemBean.getPetAge());
        petPhotoBg.setImageBean(itemBean.getPetPhotoBean());
        petSignature.setTextGone(itemBean.getSignature());

        // Falls back to "未公开" when the active area name is null or empty.
        if(!TextUtils.isEmpty(itemBean.getActiveAreaName())){
            petLocation.setText(itemBean.getActiveAreaName());
        }else{
            petLocation.setText("未公开");
        }

        // Own pet: QR code and edit icon shown, follow button hidden; someone else's pet: the
        // reverse.
        boolean isMy = itemBean.isSelf();
        qrCodeView.setVisibility(isMy ?View.VISIBLE:View.GONE);
        followImageView.setVisibility(isMy ? View.GONE : View.VISIBLE);
        petEditIcon.setVisibility(isMy ?View.VISIBLE:View.GONE);

        if(!isMy){
            // Follow status is set only when the button is visible, that is for other users' pets.
            followImageView.setStatus(itemBean.getFollowed());
        }
        // The anti-lost group appears only for the user's own, non-official pet.
        if(itemBean.isSelf() && !itemBean.isOfficial()){
            eqIconLayout.setVisibility(View.VISIBLE);
            // Within that group the icon itself hides when getBindPetTag returns 2.
            antiLostIcon.setVisibility(itemBean.getBindPetTag() == 2 ? View.GONE : View.VISIBLE);
        }else{
            // INVISIBLE rather than GONE keeps the group's space, so the layout does not shift
            // between cards.
            eqIconLayout.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * 设置添加宠物面板
     */
    private void setAddPetPanel(BaseViewHolder baseViewHolder, BaseBean baseBean) {

    }

    /**
     * 设置没有宠物信息面板
     */
    private void setNotPetPanel(BaseViewHolder baseViewHolder, BaseBean baseBean) {

    }
}
