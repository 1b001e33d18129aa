/*
 * Binds each experience log bean to a row in the sign-in page's experience list, filling the
 * source name, time and amount from the login experience layout, which is the only layout
 * registered.
 */
package com.allavio.mall.personal.other.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.personal.R;
import com.allavio.mall.personal.other.bean.ExperienceLogBean;

/**
 * @Description 经验值的Adapter
 */
public class LoginExperienceAdapter extends BaseMultiItemQuickAdapter<ExperienceLogBean, BaseViewHolder> {

    public LoginExperienceAdapter() {
        addItemType(0, R.layout.personal_item_login_experience_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExperienceLogBean item) {
        final EpetTextView titleView = helper.getView(R.id.experience_title);
        final EpetTextView timeView = helper.getView(R.id.experience_time);
        final EpetTextView numView = helper.getView(R.id.experience_num);
        titleView.setText(item.getFromWayName());
        timeView.setText(item.getDateTime());
        // The amount always gets a plus and a space in front, e.g. a change of 10 reads "+ 10".
        numView.setText(String.format("+ %s", item.getChangeNum()));
    }
}
