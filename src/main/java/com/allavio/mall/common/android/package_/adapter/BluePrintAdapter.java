/*
 * Shows blueprint groups, each as a type name and description above a nested three-column grid of
 * its props. The grid is driven by a new PropMakeAdapter on each bind. Padding given to this
 * adapter is passed down to every nested adapter created after the call.
 */
package com.allavio.mall.common.android.package_.adapter;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.package_.bean.blue.BlueGroupBean;

/**
 * 物品合成的蓝图信息数据适配器
 */
public class BluePrintAdapter extends BaseQuickAdapter<BlueGroupBean, BaseViewHolder> {
    private final Context mContext;
    /**
     * Passed as-is to each PropMakeAdapter, and null until setPadding is called.
     */
    private int[] padding;

    public BluePrintAdapter(Context context) {
        super(R.layout.common_prop_blue_print_item_layout);
        mContext = context;
    }


    /**
     * 设置子Item的内边距
     */
    public void setPadding(int[] padding) {
        this.padding = padding;
    }

    @Override
    protected void convert(BaseViewHolder helper, BlueGroupBean item) {
        helper.setText(R.id.common_prop_blue_print_item_type, item.getName());
        helper.setText(R.id.common_prop_blue_print_item_desc, item.getDescribe());

        final RecyclerView child = helper.getView(R.id.common_prop_blue_print_item_child);

        // A new layout manager and child adapter are made on every bind, so a recycled row shows
        // only the current group's props.
        child.setLayoutManager(new GridLayoutManager(mContext, 3));
        PropMakeAdapter makeAdapter = new PropMakeAdapter(item.getProps());
        makeAdapter.setPadding(padding);
        child.setAdapter(makeAdapter);
    }
}
