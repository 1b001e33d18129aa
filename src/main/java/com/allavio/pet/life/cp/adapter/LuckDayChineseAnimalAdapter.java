/*
 * Binds a list of LuckDayChineseAnimal items to one fixed item layout and shows only each item's
 * icon; BaseQuickAdapter calls convert once for each row it binds.
 */
package com.allavio.pet.life.cp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.pet.life.R;
import com.allavio.pet.life.cp.bean.luck.LuckDayChineseAnimal;

public class LuckDayChineseAnimalAdapter extends BaseQuickAdapter<LuckDayChineseAnimal, BaseViewHolder> {
    public final int spanCount = 6;
    public LuckDayChineseAnimalAdapter(){
        super(R.layout.pet_life_cp_luck_day_chinese_animal_item_layout);
    }
    @Override
    protected void convert(BaseViewHolder holder, LuckDayChineseAnimal data) {
        // The view id must exist in the layout passed to the constructor; otherwise getView finds
        // no view to load the icon into.
        final EpetImageView itemPhotoView = holder.getView(R.id.pet_life_lucky_day_chinese_animal_item_photo);
        itemPhotoView.setImageBean(data.icon);
    }
}
