/*
 * Binds order "addition" rows of two kinds: type 0 shows a label above a nested list of text
 * lines, and type 1 shows a title above a nested list of pets. Each bind builds a fresh layout
 * manager and child adapter for the nested list and fills it with the item's right content.
 */
package com.allavio.bone.order.detail.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.order.R;
import com.allavio.bone.order.detail.bean.OrderDetailAdditionItemBean;
import com.allavio.bone.order.detail.bean.OrderDetailAdditionItemRightBean;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.EpetTextView;

import java.util.ArrayList;

public class OrderDetailAdditionAdapter extends BaseMultiItemQuickAdapter<OrderDetailAdditionItemBean,BaseViewHolder> {

    /**
     * Must equal the item type that the row beans report, because the layout and the switch in
     * convert are both chosen by it.
     */
    public static final int ADDITION_ITEM_TYPE_LABEL_VALUE_LIST = 0;

    public static final int ADDITION_ITEM_TYPE_PET_LIST = 1;

    /**
     * Kept for creating the nested lists' layout managers on each bind.
     */
    private Context mContext;

    public OrderDetailAdditionAdapter(Context context) {
        mContext = context;
        addItemType(ADDITION_ITEM_TYPE_LABEL_VALUE_LIST,R.layout.order_item_detail_addition_item_label_value_list_layout);
        addItemType(ADDITION_ITEM_TYPE_PET_LIST, R.layout.order_item_detail_addition_item_pet_list_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderDetailAdditionItemBean item) {
        // Any view type other than the two constants leaves the row unbound.
        int itemViewType = holder.getItemViewType();
        switch (itemViewType){
            case ADDITION_ITEM_TYPE_LABEL_VALUE_LIST:{
                setLabelValueListData(holder,item);
                break;
            }
            case ADDITION_ITEM_TYPE_PET_LIST:{
                setPetListData(holder,item);
                break;
            }
        }
    }

    private void setLabelValueListData(BaseViewHolder holder, OrderDetailAdditionItemBean item) {
        EpetTextView label = holder.getView(R.id.order_detail_addition_label);
        EpetRecyclerView labelList = holder.getView(R.id.order_detail_addition_value_list);
        // A new layout manager is set on every bind, replacing the one a recycled view already
        // had.
        labelList.setLayoutManager(new LinearLayoutManager(mContext));
        label.setText(item.getLeftText());
        ArrayList<OrderDetailAdditionItemRightBean> rightContent = item.getRightContent();
        // This child adapter registers only type 0, so text entries are expected to report type 0.
        OrderDetailAdditionTextAdapter orderDetailAdditionTextAdapter = new OrderDetailAdditionTextAdapter();
        orderDetailAdditionTextAdapter.setNewData(rightContent);
        labelList.setAdapter(orderDetailAdditionTextAdapter);
    }

    private void setPetListData(BaseViewHolder holder, OrderDetailAdditionItemBean item) {
        EpetTextView label = holder.getView(R.id.order_detail_addition_pet_title);
        EpetRecyclerView labelList = holder.getView(R.id.order_detail_addition_pet_list);
        labelList.setLayoutManager(new LinearLayoutManager(mContext));
        label.setText(item.getLeftText());
        // This child adapter registers only type 1, so pet entries are expected to report type 1.
        OrderDetailAdditionPetAdapter orderDetailAdditionPetAdapter = new OrderDetailAdditionPetAdapter();
        orderDetailAdditionPetAdapter.setNewData(item.getRightContent());
        labelList.setAdapter(orderDetailAdditionPetAdapter);
    }
}
