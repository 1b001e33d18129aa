/*
 * Shows the notice and child-lock settings as three fixed rows, each drawn by a
 * FeedNoticeItemView. bindData builds the rows with their keys, titles and a checker or locker
 * type. It then copies the three switch states and matching descriptions from a
 * FeedWarnSettingBean into positions 0, 1 and 2. A null FeedWarnSettingBean leaves the rows with
 * only their built-in titles and tips.
 */
package com.allavio.bone.device.feed.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.device.R;
import com.allavio.bone.device.feed.bean.NoticeSettingBean;
import com.allavio.bone.device.feed.bean.setting.FeedWarnSettingBean;
import com.allavio.bone.device.feed.view.FeedNoticeItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知和关联功能
 */
public class NoticeSettingAdapter extends BaseQuickAdapter<NoticeSettingBean, BaseViewHolder> {
    /**
     * 开关设置
     */
    public static final String SETTING_TYPE_CHECKER = "checker";
    /**
     * 锁定设置
     */
    public static final String SETTING_TYPE_LOCKER = "locker";

    /**
     * Holds the rows in display order; updateItemStatus uses its size as the bound for positions.
     */
    private final List<NoticeSettingBean> mSettingBeans = new ArrayList<>();

    public NoticeSettingAdapter() {
        super(R.layout.device_feed_notice_item_view_layout);
    }

    public void bindData(FeedWarnSettingBean warnSettingBean) {
        if (this.mSettingBeans.isEmpty() || this.mSettingBeans.size() < 4) {
            this.mSettingBeans.clear();
            this.mSettingBeans.add(new NoticeSettingBean("switch_out_food_remind", "出粮提醒", SETTING_TYPE_CHECKER)
                    .setTip("提醒功能")
            );

            this.mSettingBeans.add(new NoticeSettingBean("switch_food_left_remind", "余粮不足提醒", SETTING_TYPE_CHECKER));

            this.mSettingBeans.add(new NoticeSettingBean("switch_child_lock", "设备童锁", SETTING_TYPE_LOCKER)
                    .setTip("童锁开关")
            );

            super.replaceData(this.mSettingBeans);
        }

        if (warnSettingBean != null) {
            updateItemStatus(0, warnSettingBean.isSwitchOutFoodRemind(), "出粮后推送APP消息", false);
            updateItemStatus(1, warnSettingBean.isSwitchFoodLeftRemind(), "粮仓余量不足时推送APP消息", false);
            // The child-lock text follows the current state: when locked it says the feeder's
            // button is disabled, and when unlocked it says the button can be used.
            final String desc = warnSettingBean.isSwitchChildLock()
                    ? "已锁定，喂食器上的出粮按键禁用，点击右侧锁形按钮可解锁"
                    : "已解锁，喂食器上的出粮按键可用，点击右侧锁形按钮可上锁";
            // Each row is updated without its own notify, and the whole list is rebound once after
            // all three.
            updateItemStatus(2, warnSettingBean.isSwitchChildLock(), desc, false);
            super.notifyDataSetChanged();
        }
    }

    private void updateItemStatus(int pos, boolean status, String desc, boolean notifyChange) {
        final int size = this.mSettingBeans.size();
        // Positions past the held rows are ignored, so pos 3 with three rows does nothing.
        if (size == 0 || pos >= size) {
            return;
        }

        super.getItem(pos)
                .setOpen(status)
                .setDesc(desc);
        if (notifyChange) {
            super.notifyItemChanged(pos);
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, NoticeSettingBean item) {
        FeedNoticeItemView itemView = holder.getView(R.id.df_notice_item_view_);
        itemView.bindData(item);
    }
}
