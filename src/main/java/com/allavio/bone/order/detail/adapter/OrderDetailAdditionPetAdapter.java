/*
 * Binds each pet entry of an addition row: a circular avatar loaded from the pet's photo URL, plus
 * the pet's name, type name and age as text. Only item type 1 has a layout.
 */
package com.allavio.bone.order.detail.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.order.R;
import com.allavio.bone.order.detail.bean.OrderDetailAdditionItemRightBean;
import com.allavio.mall.common.android.bean.PetBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.widget.image.transformation.CircleTransformation;

public class OrderDetailAdditionPetAdapter extends BaseMultiItemQuickAdapter<OrderDetailAdditionItemRightBean, BaseViewHolder> {
    /**
     * Created once in the constructor and shared by every avatar this adapter binds.
     */
    private CircleTransformation circleTransformation;
    public OrderDetailAdditionPetAdapter() {
        addItemType(1,R.layout.order_item_detail_addition_pet_item_layout);
        circleTransformation = new CircleTransformation();
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderDetailAdditionItemRightBean item) {
        EpetImageView avatar = holder.getView(R.id.order_detail_addition_pet_avatar);
        EpetTextView name = holder.getView(R.id.order_detail_addition_pet_name);
        EpetTextView type = holder.getView(R.id.order_detail_addition_pet_breed);
        EpetTextView age = holder.getView(R.id.order_detail_addition_pet_age);
        avatar.configTransformations(circleTransformation);
        // Each entry must carry a pet, because the result is used without a null check.
        PetBean pet = item.getPet();
        avatar.setImageUrl(pet.getPetPhotoUrl());
        name.setText(pet.getPetName());
        type.setText(pet.getPetTypeName());
        age.setText(pet.getPetAge());
    }
}
