/*
 * Binds each experience log bean to a row showing its source name and time. The change amount is
 * shown with a plus prefix, e.g. 5 is shown as "+ 5". Only the item type 0 layout is registered.
 */
package com.allavio.mall.personal.other.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.personal.R;
import com.allavio.mall.personal.other.bean.ExperienceLogBean;

public class ExperienceAdapter extends BaseMultiItemQuickAdapter<ExperienceLogBean, BaseViewHolder> {

    public ExperienceAdapter() {
        addItemType(0, R.layout.personal_item_experience_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExperienceLogBean item) {
        final EpetTextView titleView = helper.getView(R.id.experience_title);
        final EpetTextView timeView = helper.getView(R.id.experience_time);
        final EpetTextView numView = helper.getView(R.id.experience_num);
        titleView.setText(item.getFromWayName());
        timeView.setText(item.getDateTime());
        numView.setText(String.format("+ %s", item.getChangeNum()));
    }
}
