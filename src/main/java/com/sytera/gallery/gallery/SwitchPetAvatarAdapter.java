/*
 * Binds each PetBean to a round avatar cell using a single item type, 0. The pet's isCheck flag
 * decides whether both the normal and the selected rings are visible. GalleryListActivity toggles
 * these same two ring ids directly for rows that are on screen, so the ids and the visibility rule
 * must stay in step with that code.
 */
package com.sytera.gallery.gallery;

import android.content.Context;
import android.view.View;

import com.sytera.gallery.R;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.android.bean.PetBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.widget.image.transformation.CircleTransformation;

/**
 * 宠物头像列表
 */
public class SwitchPetAvatarAdapter extends BaseMultiItemQuickAdapter<PetBean, BaseViewHolder> {

    private Context mContext;
    private CircleTransformation mCircleTransformation;
    private CenterCrop mCenterCrop;

    public SwitchPetAvatarAdapter(Context context) {
        // The two transformations are created once and reused for every row.
        mContext = context;
        mCenterCrop = new CenterCrop();
        mCircleTransformation = new CircleTransformation();
        addItemType(0, R.layout.gallery_item_switch_pet_avatar_layout);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PetBean petBean) {
        EpetImageView avatarView = baseViewHolder.getView(R.id.check_avatar);
        EpetImageView avatarCircle = baseViewHolder.getView(R.id.avatar_circle_normal);
        // The image is center-cropped first and then cut to a circle, in the order passed.
        avatarView.configTransformations(mCenterCrop, mCircleTransformation);

        boolean isSelect = petBean.isCheck();
        avatarView.setImageBean(petBean.getPetPhoto());
        // A selected pet shows both rings. Otherwise both are INVISIBLE, which keeps the cell's
        // size unchanged between states.
        avatarCircle.setVisibility(isSelect ? View.VISIBLE : View.INVISIBLE);

        EpetImageView selectedAvatarCircle = baseViewHolder.getView(R.id.avatar_circle_selected);
        selectedAvatarCircle.setVisibility(isSelect ? View.VISIBLE : View.INVISIBLE);
    }
}
