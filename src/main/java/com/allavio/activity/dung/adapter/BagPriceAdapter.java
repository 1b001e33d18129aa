/*
 * Shows purchasable amount options and keeps track of at most one selected option. convert draws
 * each row's selected state from the item's check flag. onClickItemView moves that flag between
 * items and refreshes only the affected rows. getSelected returns the item at the tracked
 * position.
 */
package com.allavio.activity.dung.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.activity.R;
import com.allavio.activity.dung.bean.bag.DungBagPayItemBean;

public class BagPriceAdapter extends BaseQuickAdapter<DungBagPayItemBean, BaseViewHolder> {

    public BagPriceAdapter() {
        super(R.layout.activity_dung_bag_pay_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, DungBagPayItemBean item) {
        View contentLayout = holder.getView(R.id.dung_bag_price_item_contentLayout);
        TextView priceView = holder.getView(R.id.dung_bag_price_item_priceView);
        TextView rmbView = holder.getView(R.id.dung_bag_price_item_rmbView);
        TextView tipTextView = holder.getView(R.id.dung_bag_price_item_tipTextView);

        // The selected look follows the item's check flag, which onClickItemView sets and clears.
        contentLayout.setSelected(item.isCheck());
        priceView.setText(item.getNum());
        rmbView.setText(String.format("售价%s元", item.getPrice()));
        // The bonus tip is hidden when the extra amount is empty or "0". Its text is also cleared
        // so a recycled row does not keep an earlier tip.
        if (TextUtils.isEmpty(item.getMoreNum()) || "0".equals(item.getMoreNum())) {
            tipTextView.setVisibility(View.GONE);
            tipTextView.setText("");
        } else {
            tipTextView.setVisibility(View.VISIBLE);
            tipTextView.setText(String.format("加赠%s", item.getMoreNum()));
        }
    }

    /**
     * -1 means no option has been chosen yet.
     */
    private int currentSelectedPosition = -1;

    public DungBagPayItemBean getSelected(){
        // Returns null while the list is empty or nothing has been chosen.
        if (0 == super.getItemCount() || -1 == currentSelectedPosition){
            return null;
        }
        return super.getItem(currentSelectedPosition);
    }

    public void onClickItemView(int position) {
        final int itemCount = super.getItemCount();
        if (0 == itemCount) {
            return;
        }
        // Tapping the already-selected row only redraws it; its check flag stays as it is.
        if (currentSelectedPosition == position) {
            if (currentSelectedPosition >= 0 && currentSelectedPosition < itemCount) {
                super.notifyItemChanged(currentSelectedPosition);
            }
            return;
        }
        // Clears the old selection before setting the new one. For example, with row 0 selected, a
        // tap on row 2 unchecks item 0, checks item 2 and refreshes both rows.
        if (currentSelectedPosition >= 0 && currentSelectedPosition < itemCount) {
            getItem(currentSelectedPosition).setCheck(false);
            super.notifyItemChanged(currentSelectedPosition);
        }
        currentSelectedPosition = position;
        if (currentSelectedPosition >= 0 && currentSelectedPosition < itemCount) {
            getItem(currentSelectedPosition).setCheck(true);
            super.notifyItemChanged(currentSelectedPosition);
        }
    }

}
