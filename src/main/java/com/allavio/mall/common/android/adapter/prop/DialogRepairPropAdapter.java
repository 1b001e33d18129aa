/*
 * Binds RepairPropBean entries into rows of a repair-prop list, each showing the prop icon, a
 * count and a tip text taken from the bean.
 */
package com.allavio.mall.common.android.adapter.prop;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.bean.prop.RepairPropBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.mixtxt.MixTextView;

import java.util.List;

public class DialogRepairPropAdapter extends BaseQuickAdapter<RepairPropBean, BaseViewHolder> {

    public DialogRepairPropAdapter(List<RepairPropBean> list) {
        super(R.layout.common_item_repair_prop_item_layout, list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, RepairPropBean repairPropBean) {
        LinearLayout rootView = helper.getView(R.id.common_repair_prop_item_layout);
        // Every id looked up here must exist in the common_item_repair_prop_item_layout row
        // layout.
        EpetImageView icon = helper.getView(R.id.common_repair_prop_item_icon);
        EpetTextView num = helper.getView(R.id.common_repair_prop_item_num);
        // The tip is a MixTextView and receives the bean's left count, while the plain text view
        // receives num.
        MixTextView tip = helper.getView(R.id.common_repair_prop_item_tip);
        icon.setImageBean(repairPropBean.getPropIcon());
        num.setText(repairPropBean.getNum());
        tip.setText(repairPropBean.getLeftNum());
    }
}
