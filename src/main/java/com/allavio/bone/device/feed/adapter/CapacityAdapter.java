/*
 * Lists capacity options and lets the user select one of them at a time, tracked both by each
 * DeviceValueBean's check flag and by a remembered position. bindData loads a new list and resets
 * that position from the first checked bean. onClickItemView then moves the tick, and getSelected
 * reads it back.
 */
package com.allavio.bone.device.feed.adapter;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.device.R;
import com.allavio.bone.device.feed.bean.DeviceValueBean;

import java.util.List;

public class CapacityAdapter extends BaseQuickAdapter<DeviceValueBean, BaseViewHolder> {
    /**
     * A value of -1 means nothing is selected; for it, getSelected returns null.
     */
    private int mCurrentSelectedPosition = -1;

    public CapacityAdapter() {
        super(R.layout.device_feed_capacity_setting_item_view);
    }

    @Override
    protected void convert(BaseViewHolder holder, DeviceValueBean item) {
        holder.setText(R.id.df_ls_item_txt, item.getLabel());
        ((AppCompatImageView) holder.getView(R.id.df_ls_item_check)).setSelected(item.isCheck());
    }

    public void bindData(List<DeviceValueBean> list) {
        super.replaceData(list);
        this.mCurrentSelectedPosition = -1;
        final int size = list.size();
        if (size <= 0) {
            return;
        }

        // Only the first checked bean becomes the tracked selection.
        for (int i = 0; i < size; i++) {
            DeviceValueBean bean = list.get(i);
            if (bean.isCheck()) {
                this.mCurrentSelectedPosition = i;
                break;
            }
        }
    }

    public void onClickItemView(int position) {
        final int size = super.getItemCount();
        if (size == 0) {
            return;
        }

        // Tapping the current option again does nothing, so a selection cannot be cleared by
        // tapping it.
        if (this.mCurrentSelectedPosition == position) {
            return;
        }
        // 上次被选中的取消选中
        if (this.mCurrentSelectedPosition >= 0 && this.mCurrentSelectedPosition < size) {
            // With item 2 selected and a tap on item 5, item 2 is unticked here and item 5 is
            // ticked below. Each change rebinds only its own row.
            super.getItem(this.mCurrentSelectedPosition).setCheck(false);
            super.notifyItemChanged(this.mCurrentSelectedPosition);
        }
        // 记录新的选中位置
        mCurrentSelectedPosition = position;
        // 设置新的位置为选中状态
        if (this.mCurrentSelectedPosition >= 0 && this.mCurrentSelectedPosition < size) {
            super.getItem(this.mCurrentSelectedPosition).setCheck(true);
            super.notifyItemChanged(this.mCurrentSelectedPosition);
        }
    }

    public DeviceValueBean getSelected() {
        final int size = super.getItemCount();
        if (size == 0) {
            return null;
        }
        if (this.mCurrentSelectedPosition >= 0 && this.mCurrentSelectedPosition < size) {
           return super.getItem(this.mCurrentSelectedPosition);
        }

        return null;
    }
}
