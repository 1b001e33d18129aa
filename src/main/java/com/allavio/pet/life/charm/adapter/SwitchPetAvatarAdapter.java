/*
 * Shows pet avatars in a switch list. Each row loads the pet photo through a center crop and a
 * circle transformation, and two ring overlays are visible only for the checked pet. Both
 * transformation objects are created once in the constructor and reused for every row.
 */
package com.allavio.pet.life.charm.adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.android.bean.PetBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.pet.life.R;
import com.allavio.widget.image.transformation.CircleTransformation;

/**
 * @ClassName SwitchPetAvatarAdapter
 */
public class SwitchPetAvatarAdapter extends BaseQuickAdapter<PetBean, BaseViewHolder> {
    /**
     * Built once and passed to every row instead of being created per bind.
     */
    private final CenterCrop mCenterCrop;
    private final CircleTransformation mCircleTransformation;

    public SwitchPetAvatarAdapter(Context context) {
        super(R.layout.pet_life_item_switch_pet_avatar_layout);
        mCenterCrop = new CenterCrop();
        mCircleTransformation = new CircleTransformation();
    }

    @Override
    protected void convert(BaseViewHolder helper, PetBean item) {
        EpetImageView imageView = helper.getView(R.id.check_avatar);
        boolean isCheck = item.isCheck();


        EpetImageView circleImage = helper.getView(R.id.avatar_circle_normal);
        // The crop is passed before the circle, so the photo is filled to the view and then
        // clipped round.
        imageView.configTransformations(mCenterCrop, mCircleTransformation);
        imageView.setImageBean(item.getPetPhoto());
        // INVISIBLE rather than GONE keeps the ring's space reserved, so the row layout does not
        // shift when the selection changes.
        circleImage.setVisibility(isCheck ? View.VISIBLE : View.INVISIBLE);

        // The same variable is reused for the second overlay, which follows the same isCheck flag.
        circleImage = helper.getView(R.id.avatar_circle_selected);
        circleImage.setVisibility(isCheck ? View.VISIBLE : View.INVISIBLE);
    }
}
