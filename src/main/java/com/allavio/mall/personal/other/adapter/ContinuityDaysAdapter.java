/*
 * Binds each achievement bean to one card in the horizontal achievement row. The sub-name fills
 * the days text, and the active flag sets that text's selected state; the picture, name and
 * achievement count fill the other views. Only the item type 0 layout is registered.
 */
package com.allavio.mall.personal.other.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.personal.R;
import com.allavio.mall.personal.other.bean.AchievementBean;

public class ContinuityDaysAdapter extends BaseMultiItemQuickAdapter<AchievementBean, BaseViewHolder> {

    public ContinuityDaysAdapter() {
        addItemType(0, R.layout.personal_item_continutydays_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, AchievementBean item) {
        EpetImageView iconView = helper.getView(R.id.continuity_days_icon);
        EpetTextView daysView = helper.getView(R.id.continuity_days_days);
        EpetTextView titleView = helper.getView(R.id.continuity_days_title);
        EpetTextView subTitleView = helper.getView(R.id.continuity_days_subtitle);
        daysView.setText(item.getSubName());
        daysView.setSelected(item.isActive());
        iconView.setImageBean(item.getPic());
        titleView.setText(item.getName());
        subTitleView.setText(item.getAchieveNum());

    }
}
