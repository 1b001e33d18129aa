/*
 * Binds a list of record pet beans to rows of a recycler list. Each row shows a circular avatar
 * loaded from the bean's URL and the pet's name. Taps on a row are reported through the base
 * adapter's item click event, using the row position.
 */
package com.allavio.pet.life.cp.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.mall.common.android.adapter.BaseRecyclerAdapter;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.pet.life.R;
import com.allavio.pet.life.cp.bean.record.CPRecordPetBean;
import com.allavio.widget.image.transformation.CircleTransformation;

import java.util.List;

public class CPRecordPetListAdapter extends BaseRecyclerAdapter<CPRecordPetBean> {
    /**
     * One center-crop and one circle transformation are created per adapter and shared by every
     * row, rather than being built on each bind.
     */
    private final CenterCrop centerCrop = new CenterCrop();
    private final CircleTransformation circleTransformation = new CircleTransformation();
    @Override
    protected int getLayoutRes() {
        return R.layout.pet_life_cp_record_pet_item_layout;
    }

    public CPRecordPetListAdapter(List<CPRecordPetBean> list){
        super(list);
    }

    @Override
    public void bindData(@NonNull ViewHolder holder, @NonNull View itemView, @NonNull CPRecordPetBean bean, int position) {
        // The tap is wired again on every bind, so a recycled row reports its current position and
        // not the one it had before.
        super.addClickItemViewEvent(itemView, position);
        EpetImageView photo = itemView.findViewById(R.id.pet_life_record_pet_item_photo);
        EpetTextView nameView = itemView.findViewById(R.id.pet_life_record_pet_item_name);
        // The transformations are set before the image URL on every bind, so each load through a
        // reused view gets the crop-then-circle setup.
        photo.configTransformations(centerCrop, circleTransformation);
        photo.setImageUrl(bean.getAvatar());
        nameView.setText(bean.getPet_name());
    }
}
