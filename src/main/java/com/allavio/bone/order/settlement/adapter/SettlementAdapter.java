/*
 * Renders the settlement list as four row kinds: a pending header, a settled amount, a single
 * label/value row, and a titled block with its own nested list. The constructor maps each type
 * constant to a layout. convert switches on the bean's item type and calls a binder that casts the
 * bean to the matching class and fills the views. The presenter stamps beans with these same
 * constants through setViewType, so each bean's type and class must agree or the cast throws.
 */
package com.allavio.bone.order.settlement.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.order.R;
import com.allavio.bone.order.settlement.bean.SettlementForTheBean;
import com.allavio.bone.order.settlement.bean.SettlementLabelValueBean;
import com.allavio.bone.order.settlement.bean.SettlementPriceBean;
import com.allavio.bone.order.settlement.bean.SettlementTitleDetailListBean;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.EpetTextView;

/**
 *
 * 结算
 *  - 多状态适配器
 *  - 标题 金额
 *  - label , value
 *  - 标题 明细列表
 *
 */
public class SettlementAdapter extends BaseMultiItemQuickAdapter<BaseBean, BaseViewHolder> {
    /**
     * Used only to build layout managers for the nested lists in setTitleListLabelValueData.
     */
    private Context mContext;

    /** 待结算 */
    public static final int SETTLEMENT_ITEM_TYPE_FOR_THE = 0;
    /** 已结算 */
    public static final int SETTLEMENT_ITEM_TYPE_PRICE = 1;
    /** label , value */
    public static final int SETTLEMENT_ITEM_TYPE_LABEL_VALUE = 2;
    /** 标题 明细列表 */
    public static final int SETTLEMENT_ITEM_TYPE_TITLE_LIST_LABEL_VALUE = 3;

    /**
     * The order of registration does not matter, since each constant is paired with its own
     * layout.
     */
    public SettlementAdapter(Context context) {
        mContext = context;
        addItemType(SETTLEMENT_ITEM_TYPE_FOR_THE, R.layout.order_item_settlement_for_the_layout);
        addItemType(SETTLEMENT_ITEM_TYPE_LABEL_VALUE, R.layout.order_item_settlement_label_value_layout);
        addItemType(SETTLEMENT_ITEM_TYPE_PRICE, R.layout.order_item_settlement_price_layout);
        addItemType(SETTLEMENT_ITEM_TYPE_TITLE_LIST_LABEL_VALUE, R.layout.order_item_settlement_title_list_label_value_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, BaseBean item) {
        switch (item.getItemType()){
            case SETTLEMENT_ITEM_TYPE_FOR_THE:
                /** 待结算 */
                setForTheData(holder, item);
                break;
            case SETTLEMENT_ITEM_TYPE_PRICE:
                /** 已结算 */
                setPriceData(holder, item);
                break;
            case SETTLEMENT_ITEM_TYPE_LABEL_VALUE:
                /** label , value */
                setLabelValueData(holder, item);
                break;
            case SETTLEMENT_ITEM_TYPE_TITLE_LIST_LABEL_VALUE:
                /** 标题 明细列表 */
                setTitleListLabelValueData(holder, item);
                break;
            default:
                break;
        }
    }

    /**
     * 待结算
     * 标题
     * 副标题
     */
    private void setForTheData(BaseViewHolder holder, BaseBean item){
        SettlementForTheBean bean = (SettlementForTheBean) item;
        EpetTextView title = holder.getView(R.id.order_settlement_for_the_state);
        EpetTextView subTitle = holder.getView(R.id.order_settlement_time);

        title.setText(bean.getTitle());
        // For a pending header, the title is the fixed text that the presenter sets, and the
        // subtitle is the header's subtitle field from the response.
        subTitle.setText(bean.getSubtitle());
    }

    /**
     * 单label --- value
     * @param holder ViewHolder
     * @param item 数据
     */
    private void setLabelValueData(BaseViewHolder holder, BaseBean item){
        SettlementLabelValueBean bean = (SettlementLabelValueBean) item;
        EpetTextView label = holder.getView(R.id.order_settlement_label);
        EpetTextView value = holder.getView(R.id.order_settlement_value);
        View line = holder.getView(R.id.order_settlement_label_value_line);

        // INVISIBLE rather than GONE keeps the divider's space in the layout, so hiding the line
        // on the last row does not shift its content.
        if(bean.isShowLine()){
            line.setVisibility(View.VISIBLE);
        }else{
            line.setVisibility(View.INVISIBLE);
        }

        // Left and right texts come straight from the response entry's left_title and right_title
        // fields.
        label.setText(bean.getLeftTitle());
        value.setText(bean.getRightTitle());
    }

    /**
     * 已结算
     * 金额
     * @param holder ViewHolder
     * @param item 数据
     */
    private void setPriceData(BaseViewHolder holder, BaseBean item){
        SettlementPriceBean bean = (SettlementPriceBean) item;
        EpetTextView epetTextView = holder.getView(R.id.order_settlement_price);
        String price = bean.getPrice();
        // For a price of "12.50", the full text is "￥12.50", and the bare price substring is
        // passed alongside it with 30.
        epetTextView.setTextAssSize(String.format("￥%s", price), price, 30);
    }

    /**
     * 小标题 小列表
     * @param holder ViewHolder
     * @param item 数据
     */
    private void setTitleListLabelValueData(BaseViewHolder holder, BaseBean item){
        SettlementTitleDetailListBean bean = (SettlementTitleDetailListBean) item;
        EpetTextView textView = holder.getView(R.id.order_settlement_title);
        EpetRecyclerView recyclerView = holder.getView(R.id.order_settlement_label_value_list);

        textView.setText(bean.getTitle());
        // A fresh layout manager and nested adapter are built on every bind, so a recycled row
        // never keeps the previous block's items.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        SettlementLabelValueAdapter adapter = new SettlementLabelValueAdapter();
        adapter.setNewData(bean.getItems());
        recyclerView.setAdapter(adapter);
    }
}
