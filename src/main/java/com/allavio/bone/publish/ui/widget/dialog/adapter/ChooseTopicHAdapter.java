/*
 * Shows the topics already chosen as a list of chips, each with a name and a close icon. Tapping a
 * chip's close icon removes that topic from the adapter's data before the base click handling
 * runs. addData skips a topic that is already listed, comparing id and name through
 * ChooseTopicVBean.equal.
 */
package com.allavio.bone.publish.ui.widget.dialog.adapter;

import android.view.View;

import com.allavio.bone.publish.R;
import com.allavio.bone.publish.ui.widget.dialog.bean.ChooseTopicVBean;
import com.allavio.mall.common.android.adapter.BaseRecyclerAdapter;
import com.allavio.mall.common.util.MLog;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;

import java.util.List;

public class ChooseTopicHAdapter extends BaseRecyclerAdapter<ChooseTopicVBean> {
    @Override
    protected int getLayoutRes() {
        return R.layout.publish_item_dialog_choose_topic_h_layout;
    }

    public ChooseTopicHAdapter(List<ChooseTopicVBean> list) {
        super(list);
    }

    @Override
    public void bindData(ViewHolder holder, View itemView, ChooseTopicVBean itemData, int position) {
        // Both the row and its close icon are registered with the same position, so
        // onClickItemChildView receives taps on either and tells them apart by view id.
        super.addClickItemViewEvent(itemView, position);
        final EpetTextView item = itemView.findViewById(R.id.dialog_choose_topic_h_item_);

        final EpetTextView title = itemView.findViewById(R.id.dialog_choose_topic_item_title);
        final EpetImageView close = itemView.findViewById(R.id.dialog_choose_topic_item_close);

        title.setText(itemData.getTopicName());

        super.addClickItemViewEvent(close, position);
    }

    @Override
    protected void onClickItemChildView(View childView, int position) {
        MLog.d("itemView:position=" + position + ",size=" + getItemCount());
        // Only the close icon removes data; a tap on the rest of the row falls through to the base
        // handler unchanged.
        if (childView.getId() == R.id.dialog_choose_topic_item_close) {
            /*
             * 话题删除回调事件
             */
            super.removeData(position);
        }
        // Runs after any removal, so whatever reacts to the click sees the list already shortened.
        super.onClickItemChildView(childView, position);
    }

    @Override
    public void addData(ChooseTopicVBean itemData) {
        // A duplicate is dropped silently, with no change and no notification.
        if (!isExist(itemData)) {
            super.addData(itemData);
        }
    }

    public boolean isExist(ChooseTopicVBean itemData) {
        // A null item, a null list or an empty list all count as not present.
        if (itemData == null || mData == null || mData.isEmpty()) {
            return false;
        }
        for (ChooseTopicVBean item : mData) {
            // Both id and name must match, so a topic with the same id but a different name is
            // treated as new.
            if (item.equal(itemData)) {
                return true;
            }
        }
        return false;
    }
}
