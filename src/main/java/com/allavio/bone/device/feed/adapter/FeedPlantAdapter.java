/*
 * Lists feeding plans in three row layouts. Type 0 rows are left as laid out, while rows of types
 * 1 and 2 are both drawn by a FeedPlantItem1View, which receives the adapter's edit-mode flag
 * before its data. Edit mode and bulk ticks are kept on the adapter and on each FeedPlantBean, and
 * changing them rebinds every row. toggle updates one bean and patches the checker inside its
 * visible row. Every bean takes part in bulk ticks and in isAllChecked, whatever its row type.
 */
package com.allavio.bone.device.feed.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.device.R;
import com.allavio.bone.device.feed.bean.plant.FeedPlantBean;
import com.allavio.bone.device.feed.view.FeedPlantItem1View;

import java.util.List;

public class FeedPlantAdapter extends BaseMultiItemQuickAdapter<FeedPlantBean, BaseViewHolder> {

    private boolean openEditMode = false;

    public FeedPlantAdapter() {
        super();
        super.addItemType(0, R.layout.device_feed_plant_item_0_view);
        super.addItemType(1, R.layout.device_feed_plant_item_1_view);
        super.addItemType(2, R.layout.device_feed_plant_item_2_view);
        // Taps on the switcher reach the child-click listener instead of the row-click listener.
        super.addChildClickViewIds(R.id.df_plant_item_switcher);
    }

    public boolean isOpenEditMode() {
        return openEditMode;
    }

    @Override
    protected void convert(BaseViewHolder holder, FeedPlantBean item) {
        final int itemType = item.getItemType();
        if (itemType == 0) {
            return;
        }

        final FeedPlantItem1View itemView = holder.getView(R.id.df_plant_item_view_);
        itemView.setOpenEditMode(this.openEditMode);
        itemView.bindData(item);
    }

    public void setOpenEditMode(boolean openEditMode) {
        this.openEditMode = openEditMode;
        super.notifyDataSetChanged();
    }

    public void setAllCheck(boolean check) {
        List<FeedPlantBean> list = super.getData();
        if (list == null || list.isEmpty()) {
            return;
        }
        for (FeedPlantBean bean : list) {
            bean.setCheck(check);
        }
        super.notifyDataSetChanged();
    }

    public void toggle(int position) {
        FeedPlantBean itemBean = super.getItem(position);
        itemBean.setAutoCheck();
        // The checker sits inside the item view, so it is found in two steps. Either step yields
        // null when the row is off screen or lacks that view, and the bean still holds the new
        // state for the next bind.
        View childView = getViewByPosition(position, R.id.df_plant_item_view_);
        if (childView == null) {
            return;
        }

        childView = childView.findViewById(R.id.df_plant_item_checker);
        if (childView == null) {
            return;
        }

        childView.setSelected(itemBean.isCheck());
    }

    public void notifyEnableStatus(int position, boolean enable) {
        super.notifyItemChanged(position);
    }

    public final boolean isAllChecked() {
        final List<FeedPlantBean> list = super.getData();
        if (list == null || list.isEmpty()) {
            return false;
        }

        boolean allChecked = true;
        for (FeedPlantBean bean : list) {
            // Every bean is visited even after a miss; a single unticked bean makes the result
            // false.
            if (!bean.isCheck()) {
                allChecked = false;
            }
        }

        return allChecked;
    }

    public final String getCheckedIds() {
        final List<FeedPlantBean> list = super.getData();
        if (list == null || list.isEmpty()) {
            return "";
        }

        StringBuilder ids = new StringBuilder();
        for (FeedPlantBean bean : list) {
            if (!bean.isCheck()) {
                continue;
            }
            if (ids.length() > 0) {
                ids.append(",");
            }
            // Ids come from getPlanId and are joined with commas in list order.
            ids.append(bean.getPlanId());
        }

        return ids.toString();
    }
}
