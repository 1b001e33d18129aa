/*
 * Builds the settings menu from FeedSettingBean rows of three types. Type 0 shows a section title;
 * type 1 shows an entry with a name, an icon and a badge driven by isRedDot; type 2 uses its own
 * layout with nothing bound to it.
 */
package com.allavio.bone.device.feed.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.device.R;
import com.allavio.bone.device.feed.bean.setting.FeedSettingBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.widget.NewBadgeView;

public class FeedSettingAdapter extends BaseMultiItemQuickAdapter<FeedSettingBean, BaseViewHolder> {
    public FeedSettingAdapter() {
        super();
        super.addItemType(0, R.layout.device_feed_setting_item_0_layout);
        super.addItemType(1, R.layout.device_feed_setting_item_1_layout);
        super.addItemType(2, R.layout.device_feed_setting_item_2_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, FeedSettingBean item) {
        final int viewType = item.getItemType();
        // Types are compared against the numbers registered in the constructor, so adding a new
        // type needs both an addItemType call and a branch here.
        if (viewType == 0) {
            holder.setText(R.id.df_setting_item_0_title, item.getMenuTitle());
        } else if (viewType == 1) {
            holder.setText(R.id.df_setting_item_1_title, item.getName());
            ((EpetImageView) holder.getView(R.id.df_setting_item_1_icon)).setImageBean(item.getIcon());
            ((NewBadgeView) holder.getView(R.id.df_setting_item_1_badge)).showBadge(item.isRedDot());
        }
    }
}
