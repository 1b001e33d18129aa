/*
 * Lists bone purchase options in two layouts picked by each bean's item type: type 1 is a fixed
 * option with icon, amount, price tip and optional bonus, and type 0 is an editable row bound
 * through PriceItemEditView. onClickItemView tracks the selection by index and flips the beans'
 * check flags, which convert then reads. getSelected returns the bean at that index. The last edit
 * row bound is kept so callers can reach its text field through getEditText.
 */
package com.allavio.mall.common.android.package_.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.package_.bean.bone.BonePriceBean;
import com.allavio.mall.common.android.package_.view.PriceItemEditView;
import com.allavio.mall.common.widget.EpetEditText;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.text.NoTopBottomSpaceTextView;

/**
 * 骨头购买的时候的价格数据
 */
public class BonePriceAdapter extends BaseMultiItemQuickAdapter<BonePriceBean, BaseViewHolder> {

    private int currentSelectedPosition = -1;

    public BonePriceAdapter() {
        addItemType(1, R.layout.common_prop_bone_price_item_layout);
        addItemType(0, R.layout.common_prop_bone_price_item_edit_layout_);
    }
    /**
     * Set each time a type-0 row is bound and null until then. With more than one edit row it
     * holds the one bound most recently.
     */
    public PriceItemEditView itemEditView;

    /**
     * 获取编辑框
     * @return 如果没有则为空
     */
    public EpetEditText getEditText(){
        if(itemEditView == null){
            return null;
        }
        return itemEditView.getEditText();
    }

    @Override
    protected void convert(BaseViewHolder helper, BonePriceBean item) {
        if(helper.getItemViewType() == 1){
            final LinearLayout groupView = helper.getView(R.id.common_prop_bone_buy_dialog_item_layout);
            final EpetImageView icon = helper.getView(R.id.common_prop_bone_buy_dialog_item_icon);
            final NoTopBottomSpaceTextView price = helper.getView(R.id.common_prop_bone_buy_dialog_item_price);
            final EpetTextView tip = helper.getView(R.id.common_prop_bone_buy_dialog_item_tip);
            final TextView moreNum = helper.getView(R.id.common_prop_bone_buy_dialog_item_more_num);

            //逻辑处理
            groupView.setSelected(item.isCheck());
            icon.setImageBean(item.getIcon());
            price.setText(item.getNum());
            tip.setText(String.format("售价%s元", item.getPrice()));
            // An empty or "0" bonus hides the label. For example, "20" shows 加赠20.
            if(TextUtils.isEmpty(item.getMoreNum()) || "0".equals(item.getMoreNum())){
                moreNum.setVisibility(View.GONE);
                moreNum.setText("");
            }else {
                moreNum.setVisibility(View.VISIBLE);
                moreNum.setText(String.format("加赠%s", item.getMoreNum()));
            }
        }else if(helper.getItemViewType() == 0){
            itemEditView = helper.getView(R.id.common_prop_bone_buy_dialog_item_edit_view);
            itemEditView.setSelected(item.isCheck());
            itemEditView.bindData(item);
        }
    }

    /**
     * 获取选中的数据
     */
    public BonePriceBean getSelected(){
        // -1 means no option has been clicked yet, so this returns null even if a bean was checked
        // in the data.
        if(super.getItemCount() == 0 || currentSelectedPosition == -1){
            return null;
        }
        return super.getItem(currentSelectedPosition);
    }

    /**
     * 设置当前选中
     */
    public void onClickItemView(int position){
        int count = super.getItemCount();
        if(count == 0){
            return;
        }
        // Clicking the chosen option again leaves its check as it is but still redraws that row.
        if(currentSelectedPosition == position){
            if (currentSelectedPosition >= 0 && currentSelectedPosition < count) {
                super.notifyItemChanged(currentSelectedPosition);
            }
            return;
        }
        if(currentSelectedPosition >= 0 && currentSelectedPosition < count){
            getItem(currentSelectedPosition).setCheck(false);
            super.notifyItemChanged(currentSelectedPosition);
        }
        // A position outside the list is stored without changing any bean, so -1 clears the
        // selection.
        currentSelectedPosition = position;
        if (currentSelectedPosition >= 0 && currentSelectedPosition < count) {
            getItem(currentSelectedPosition).setCheck(true);
            super.notifyItemChanged(currentSelectedPosition);
        }
    }
}
