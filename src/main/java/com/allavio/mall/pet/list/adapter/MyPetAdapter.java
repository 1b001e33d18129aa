/*
 * Binds the two row kinds that MyPetsActivity builds: view type 0 inflates the add-pet layout and
 * type 1 inflates the pet card. convert dispatches on the holder's view type. Pet rows go through
 * bindData, which fills the avatar, card number, names and completion text, and stores the bean's
 * target on the row so a click can open it. One CenterCrop and one CircleTransformation are
 * created per adapter and shared by every avatar.
 */
package com.allavio.mall.pet.list.adapter;

import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.pet.R;
import com.allavio.mall.pet.list.bean.MyPetBean;
import com.allavio.widget.image.transformation.CircleTransformation;

public class MyPetAdapter extends BaseMultiItemQuickAdapter<MyPetBean, BaseViewHolder> {
    private final CenterCrop centerCrop;
    private final CircleTransformation transformation;
    public MyPetAdapter() {
        // These type numbers must match the item types given to MyPetBean in MyPetsActivity: 0 for
        // the add row and 1 for pets.
        addItemType(0, R.layout.pet_mypet_item_add_layout);
        addItemType(1, R.layout.pet_mypet_item_pet_layout);
        centerCrop = new CenterCrop();
        transformation = new CircleTransformation();
    }

    @Override
    protected void convert(final BaseViewHolder helper, MyPetBean bean) {
        switch (helper.getItemViewType()){
            case 0:
                // The add row carries no data, so its click only opens the add-pet screen.
                helper.getView(R.id.pet_my_pet_item_add_layout).setOnClickListener(this::onClickAddPetView);
                break;
            case 1:
                bindData(helper, bean, helper.getLayoutPosition());
                break;
            default:
                break;
        }
    }

    public void bindData(BaseViewHolder helper, MyPetBean bean, int position){
        View layout = helper.getView(R.id.pet_my_pet_item_layout);
        EpetImageView imageView = helper.getView(R.id.pet_my_pet_item_avatar);
        EpetTextView cardNum = helper.getView(R.id.pet_my_pet_item_card_num);
        EpetTextView nickName = helper.getView(R.id.pet_my_pet_item_nick_name);
        EpetTextView typeName = helper.getView(R.id.pet_my_pet_item_type_name);
        EpetTextView complete = helper.getView(R.id.pet_my_pet_item_complete);
        EpetImageView complete100 = helper.getView(R.id.pet_my_pet_item_complete_100);
        // The target rides on the view's tag, so one method reference serves every row, and
        // onClickTargetView reads the tag back at click time.
        layout.setTag(bean.getTarget());
        layout.setOnClickListener(this::onClickTargetView);
        // Reuses the instances built in the constructor instead of creating new ones on each bind.
        imageView.configTransformations(centerCrop, transformation);
        imageView.setImageUrl(bean.getPetPhotoUrl());
        cardNum.setText(bean.getCardNumber());
        nickName.setText(bean.getPetName());
        typeName.setText(bean.getPetTypeName());
        complete.setTextGone(bean.getCompleteProcess());
        // When there is no card number the badge is hidden but keeps its space; any non-empty card
        // number shows it.
        if(TextUtils.isEmpty(bean.getCardNumber())){
            complete100.setVisibility(View.INVISIBLE);
        }else{
            complete100.setVisibility(View.VISIBLE);
        }
    }

    private void onClickTargetView(View view){
        Object tag = view.getTag();
        // A null tag fails the instanceof check, so the click is ignored.
        if(tag instanceof EpetTargetBean){
            ((EpetTargetBean)tag).go(view.getContext());
        }
    }

    private void onClickAddPetView(View view){
        EpetRouter.goAddPet(view.getContext(), "");
    }
}
