/*
 * Drives a single-selection topic menu. Each item's check flag decides how it looks; bindData
 * loads a list and finds the checked index, and onClickItemView moves the check to the tapped row
 * and redraws only the old and new rows. The selected index is kept in a field so that a click
 * does not need to scan the list.
 */
package com.allavio.bone.index.index202203.adapter;

import android.view.View;

import androidx.annotation.Dimension;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.index.R;
import com.allavio.bone.index.index202203.bean.topic.TopicMenuBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;

import java.util.List;

public class IndexTopicMenuAdapter extends BaseQuickAdapter<TopicMenuBean, BaseViewHolder> {
    /**
     * Index of the checked item, or -1 when none is known.
     */
    private int currentSelectedPosition = -1;

    public IndexTopicMenuAdapter() {
        super(R.layout.index_topic_menu_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, TopicMenuBean menuBean) {
        View bgView = holder.getView(R.id.index_topic_menu_item_bg);
        EpetImageView menuIconView = holder.getView(R.id.index_topic_menu_item_icon);
        EpetTextView menuNameView = holder.getView(R.id.index_topic_menu_item_name);
        menuIconView.setImageBean(menuBean.getStateImg());
        bgView.setVisibility(menuBean.isCheck() ? View.VISIBLE : View.GONE);
        // INVISIBLE rather than GONE keeps the icon's space, so the name does not shift when an
        // item becomes checked.
        menuIconView.setVisibility(menuBean.isCheck() ? View.INVISIBLE : View.VISIBLE);
        if (menuBean.isCheck()) {
            menuNameView.setTextColor("#FF333333");
            menuNameView.setTextSize(Dimension.SP, 13);
        } else {
            menuNameView.setTextColor("#FF9A9A9A");
            menuNameView.setTextSize(Dimension.SP, 12);
        }
        menuNameView.setText(menuBean.getName());
    }

    public void bindData(List<TopicMenuBean> list) {
        super.replaceData(list);
        currentSelectedPosition = -1;
        final int size = list == null ? 0 : list.size();
        if (size > 0) {
            // The loop does not stop at a match, so if several items are checked the last one
            // wins; with checks at 1 and 3 the index becomes 3.
            for (int i = 0; i < size; i++) {
                if (list.get(i).isCheck()) {
                    currentSelectedPosition = i;
                }
            }
        }
    }

    public void onClickItemView(int position) {
        final int dataSize = super.getItemCount();
        // Example: selected 0, click 2 clears and redraws row 0, then checks and redraws row 2,
        // leaving the index at 2.
        if (currentSelectedPosition == position) {
            return;
        }
        if (currentSelectedPosition >= 0 && currentSelectedPosition < dataSize) {
            getItem(currentSelectedPosition).setCheck(false);
            super.notifyItemChanged(currentSelectedPosition);
        }
        // The new position is stored even when it is out of range; with 3 items, a click at 5
        // clears the old check and leaves nothing checked.
        currentSelectedPosition = position;
        if (position >= 0 && position < dataSize) {
            getItem(position).setCheck(true);
            super.notifyItemChanged(currentSelectedPosition);
        }
    }

}
