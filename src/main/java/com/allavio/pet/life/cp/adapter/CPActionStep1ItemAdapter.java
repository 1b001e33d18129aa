/*
 * Shows selectable tags in a list and caps checked items at three. convert draws each tag's
 * checked or unchecked look, and onClickItemView changes one tag's check state, refusing a fourth
 * check with a toast. getSelectedCount and getSelectedIds scan all data to report the checked
 * tags.
 */
package com.allavio.pet.life.cp.adapter;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.EpetToast;
import com.allavio.pet.life.R;
import com.allavio.pet.life.cp.bean.action.CPActionStep1TagBean;
import com.allavio.util.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CPActionStep1ItemAdapter extends BaseQuickAdapter<CPActionStep1TagBean, BaseViewHolder> {
    /**
     * The limit is read by isSelectedFull and onClickItemView.
     */
    public final int MAX_SELECT_COUNT = 3;

    public CPActionStep1ItemAdapter() {
        super(R.layout.pet_life_cp_action_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, CPActionStep1TagBean item) {
        final EpetImageView bgView = holder.getView(R.id.pet_life_cp_action_step1_item_bg);
        final EpetTextView nameView = holder.getView(R.id.pet_life_cp_action_step1_item_name);
        final EpetImageView completeView = holder.getView(R.id.pet_life_cp_action_step1_item_complete);

        if (item.isCheck()) {
            nameView.setTextColor(0xFFFFFFFF);
            completeView.setVisibility(View.VISIBLE);
        } else {
            nameView.setTextColor(Color.parseColor("#FF999999"));
            completeView.setVisibility(View.INVISIBLE);
        }
        // The background's selected state mirrors the check, as the text colour and tick icon do
        // above.
        bgView.setSelected(item.isCheck());
        nameView.setText(item.label);
    }

    public boolean isSelectedFull() {
        return getSelectedCount() >= MAX_SELECT_COUNT;
    }

    public void onClickItemView(int position) {
        int size = super.getItemCount();
        // Positions at or past the end of the data are ignored.
        if (size == 0 || position >= size) {
            return;
        }
        // At the cap, a checked tag can still be unchecked, but an unchecked one is refused: with
        // three checked, tapping a fourth shows the toast and changes nothing.
        if (getSelectedCount() >= MAX_SELECT_COUNT && !getItem(position).isCheck()) {
            EpetToast.getInstance().show("最多只能选择3项噢~");
            return;
        }
        // Only the tapped row is redrawn after its check state changes.
        getItem(position).setAutoCheck();
        super.notifyItemChanged(position);
    }

    public int getSelectedCount() {
        int size = super.getItemCount();
        if (size == 0) {
            return 0;
        }
        int result = 0;
        for (CPActionStep1TagBean item : getData()) {
            if (item.isCheck()) {
                result++;
            }
        }
        return result;
    }

    public String getSelectedIds() {
        if (super.getItemCount() == 0) {
            return "";
        }
        List<String> items = new ArrayList<>();
        for (CPActionStep1TagBean item : getData()) {
            if (item.isCheck()) {
                items.add(item.getValue());
            }
        }
        // Values of checked tags are joined in list order with ",". With no data, the result is an
        // empty string.
        return StringUtils.toString(items, ",");
    }
}
