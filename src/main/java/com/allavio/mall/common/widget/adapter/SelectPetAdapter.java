/*
 * Lists PetBean entries for choosing a pet. Each row shows the pet name and an avatar loaded from
 * its URL with center-crop and circle transformations, and the selected icon and selected-avatar
 * overlay are visible only when the bean is checked. The crop and circle objects are created once
 * and shared by every row.
 */
package com.allavio.mall.common.widget.adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.bean.PetBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.widget.image.transformation.CircleTransformation;

public class SelectPetAdapter extends BaseMultiItemQuickAdapter<PetBean, BaseViewHolder> {

    private CircleTransformation mSelectCircleTransformation;
    private CenterCrop mCenterCrop;
    private CircleTransformation mCircleTransformation;

    public SelectPetAdapter(Context context) {
        // Only item type 0 has a layout registered here, so every bean handed to this adapter has
        // to report type 0.
        addItemType(0, R.layout.common_item_select_pet_layout);
        mCenterCrop = new CenterCrop();
        mCircleTransformation = new CircleTransformation();
    }

    @Override
    protected void convert(BaseViewHolder helper, PetBean item) {
        EpetTextView nameView = helper.getView(R.id.common_dialog_select_pet_name);
        EpetImageView avatarView = helper.getView(R.id.common_dialog_select_pet_avatar);
        EpetImageView avatarSelectedView = helper.getView(R.id.common_dialog_select_pet_avatar_selected);
        EpetImageView selectedIconView = helper.getView(R.id.common_dialog_select_pet_selected_icon);

        final boolean selected = item.isCheck();

        // INVISIBLE rather than GONE keeps the overlays' space reserved, so the row takes the same
        // room whether or not it is selected.
        selectedIconView.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        avatarSelectedView.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);

        // Set on every bind, before the URL, with the shared crop and circle instances rather than
        // new ones per row.
        avatarView.configTransformations(mCenterCrop, mCircleTransformation);

        nameView.setText(item.getPetName());
        avatarView.setImageUrl(item.getPetPhotoUrl());
    }
}
