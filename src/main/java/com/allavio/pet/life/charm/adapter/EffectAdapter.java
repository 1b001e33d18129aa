/*
 * Fills each effect row with a skill name and its value text, both read straight from an
 * EffectDescBean. The adapter keeps no state of its own and finds both text views in the layout
 * passed to the super constructor.
 */
package com.allavio.pet.life.charm.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.pet.life.R;
import com.allavio.pet.life.charm.bean.EffectDescBean;

/**
 * @ClassName EffectAdapter
 */
public class EffectAdapter extends BaseQuickAdapter<EffectDescBean, BaseViewHolder> {

    public EffectAdapter() {
        super(R.layout.pet_life_home_effect_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, EffectDescBean item) {
        EpetTextView nameView = holder.getView(R.id.pl_skill_dialog_item_name);
        EpetTextView valueView = holder.getView(R.id.pl_skill_dialog_item_value);
        nameView.setText(item.getSkillName());
        valueView.setText(item.getValueText());
    }
}
