/*
 * Draws a blueprint menu in which one group at a time is checked. A checked row shows its
 * background, its on-icon and a dark name, and the others show the off-icon and a grey name.
 * onClickItemView moves the check flag from the tracked position to the clicked one and refreshes
 * only those two rows, and convert then draws from the flags.
 */
package com.allavio.mall.common.android.package_.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.package_.bean.blue.BlueGroupBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;

/**
 * 蓝图菜单的适配器
 */
public class BluePrintMenuAdapter extends BaseQuickAdapter<BlueGroupBean, BaseViewHolder> {
    /**
     * -1 means nothing has been chosen through onClickItemView yet, though beans may still arrive
     * with their check flag already set.
     */
    private int currentSelectedPosition = -1;

    public BluePrintMenuAdapter() {
        super(R.layout.common_prop_blue_print_menu_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, BlueGroupBean item) {
        View bg = helper.getView(R.id.common_prop_blue_print_menu_bg);
        EpetImageView icon = helper.getView(R.id.common_prop_blue_print_menu_icon);
        EpetTextView name = helper.getView(R.id.common_prop_blue_print_menu_name);

        bg.setVisibility(item.isCheck() ? View.VISIBLE : View.GONE);

        if(item.isCheck()){
            icon.setImageBean(item.getIconOn());
            name.setTextColor("#FF333333");
        }else {
            icon.setImageBean(item.getIconOff());
            name.setTextColor("#FF999999");
        }
        name.setText(item.getName());
    }

    /**
     * 设置选中的菜单
     */
    public void onClickItemView(int position){
        int count = super.getItemCount();
        // Clicking the row that is already selected does nothing, not even a redraw.
        if(currentSelectedPosition == position){
            return;
        }
        if(currentSelectedPosition >= 0 && currentSelectedPosition < count){
            getItem(currentSelectedPosition).setCheck(false);
            super.notifyItemChanged(currentSelectedPosition);
        }
        currentSelectedPosition = position;
        // A position outside 0..count-1 is stored without checking any bean, so passing -1 clears
        // the old check and leaves nothing selected.
        if(currentSelectedPosition >= 0 && currentSelectedPosition < count){
            getItem(currentSelectedPosition).setCheck(true);
            super.notifyItemChanged(currentSelectedPosition);
        }
    }
}
