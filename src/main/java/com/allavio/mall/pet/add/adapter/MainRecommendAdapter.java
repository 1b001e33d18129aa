/*
 * Binds recommended pets into grid cells, each showing a large task photo, a round pet avatar, a
 * happiness icon and value, and the pet name. One corner-rounding transformation is built in the
 * constructor and shared by every cell. convert then runs per visible row and rebinds all fields
 * and the click target, so recycled views carry nothing over from earlier items.
 */
package com.allavio.mall.pet.add.adapter;

import android.content.Context;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.android.event.TargetOnclickListener;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.pet.R;
import com.allavio.mall.pet.add.bean.PetRecommendBean;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.CircleTransformation;
import com.allavio.widget.image.transformation.SeniorRadiusBorderTransformation;

public class MainRecommendAdapter extends BaseQuickAdapter<PetRecommendBean, BaseViewHolder> {
    /**
     * Built once and reused for every big photo, so the radius is computed only once per adapter.
     */
    private SeniorRadiusBorderTransformation borderTransformation;

    public MainRecommendAdapter(final Context context) {
        super(R.layout.pet_index_item_recommend_pet);
        final int width = ScreenUtils.dip2px(context, 10);
        borderTransformation = new SeniorRadiusBorderTransformation();
        // Two of the four radii get 10dp converted to pixels and the other two are zero, so only
        // some corners of the big photo are rounded.
        borderTransformation.setRadius(width, width, 0, 0);
        borderTransformation.build();
    }

    /**
     * Called for each bound row; the transformations are set again each time because views are
     * recycled between items.
     */
    @Override
    protected void convert(BaseViewHolder helper, PetRecommendBean item) {
        final EpetImageView bigPhoto = helper.getView(R.id.pet_index_recommend_big_photo);
        // CenterCrop runs before the border transformation, so the corners are rounded on the
        // already-cropped image.
        bigPhoto.configTransformations(new CenterCrop(), borderTransformation);
        bigPhoto.setImageBean(item.getTask_image());

        final EpetImageView petAvatar = helper.getView(R.id.pet_index_recommend_pet_avatar);
        petAvatar.configTransformation(new CircleTransformation());
        petAvatar.setImageBean(item.getPet_avatar());

        final EpetImageView petHappyIcon = helper.getView(R.id.pet_index_recommend_happy_icon);
        petHappyIcon.setImageBean(item.getHappiness_icon());

        helper.setText(R.id.pet_index_recommend_pet_name, item.getPet_name())
                .setText(R.id.pet_index_recommend_happy_value, item.getHappiness())
         ;
        // When there is no target, any click listener from a previous item is cleared.
        if(item.getTarget() != null) {
            helper.getView(R.id.pet_index_recommend_pet_group)
                    .setOnClickListener(new TargetOnclickListener(item.getTarget()));
        } else {
            helper.getView(R.id.pet_index_recommend_pet_group).setOnClickListener(null);
        }
    }

}
