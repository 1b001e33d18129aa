/*
 * Binds upgrade prop rows. Each row shows the prop icon from an ImageBean and the remaining-count
 * text in a MixTextView. The adapter keeps no state between binds.
 */
package com.allavio.pet.life.charm.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.mixtxt.MixTextView;
import com.allavio.pet.life.R;
import com.allavio.pet.life.charm.bean.upgrade.UpgradePropBean;

public class UpgradePropAdapter extends BaseQuickAdapter<UpgradePropBean, BaseViewHolder> {
    public UpgradePropAdapter() {
        super(R.layout.pet_life_upgrade_prop_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, UpgradePropBean item) {
        EpetImageView iconView = helper.getView(R.id.pl_upgrade_prop_item_image);
        MixTextView descView = helper.getView(R.id.pl_upgrade_prop_item_num_tip);
        // Applied on every bind, because holders are recycled across items.
        descView.setSingleLine(true);
        iconView.setImageBean(item.getPropIcon());
        descView.setText(item.getLeftNum());
    }
}
