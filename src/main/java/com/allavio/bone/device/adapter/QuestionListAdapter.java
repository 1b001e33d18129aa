/*
 * Shows a FAQ list of category titles (type 0, FQATitleBean) and expandable questions (type 1,
 * FQABean), where a question row shows its answer only while its bean is checked. bindData
 * replaces the data and picks which row starts expanded. onClickItemView then moves or toggles
 * that expansion. Both methods share mCurrentSelectedPosition, which must point at the row this
 * adapter last expanded.
 */
package com.allavio.bone.device.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.device.R;
import com.allavio.bone.device.bean.FQABean;
import com.allavio.bone.device.bean.FQATitleBean;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.mixtxt.MixTextView;

import java.util.List;

public class QuestionListAdapter extends BaseMultiItemQuickAdapter<BaseBean, BaseViewHolder> {
    /**
     * Position of the expanded row, or -1 for none; an out-of-range value can be stored and is
     * ignored when unchecking.
     */
    private int mCurrentSelectedPosition = -1;

    public QuestionListAdapter() {
        addItemType(0x00, R.layout.device_common_question_list_title_item_layout);
        addItemType(0x01, R.layout.device_common_question_list_item_layout);
        // Registers the question row's click area for the base adapter's child click callbacks.
        super.addChildClickViewIds(R.id.device_question_list_item_click);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseBean bean) {
        switch (bean.getItemType()) {
            case 0x00:
                handlerItemTitle(helper, bean);
                break;
            case 0x01:
                handlerItemAnswer(helper, bean);
                break;
        }

    }

    private void handlerItemTitle(BaseViewHolder helper, BaseBean bean) {
        FQATitleBean item = (FQATitleBean) bean;
        // The spacer above a title is dropped only when the title is the first row in the list.
        helper.setGone(R.id.device_question_margin_view, helper.getLayoutPosition() == 0);
        helper.setText(R.id.device_question_title, item.getCateName());
    }

    private void handlerItemAnswer(BaseViewHolder helper, BaseBean data) {
        FQABean item = (FQABean) data;
        helper.setText(R.id.device_question_list_item_name, item.getQuestion());
        EpetImageView deviceQuestionListItemIcon = helper.getView(R.id.device_question_list_item_icon);
        deviceQuestionListItemIcon.setSelected(item.isCheck());
        MixTextView deviceQuestionListItemAnswer = helper.getView(R.id.device_question_list_item_answer);
        deviceQuestionListItemAnswer.setVisibility(item.isCheck() ? View.VISIBLE : View.GONE);
        deviceQuestionListItemAnswer.setText(item.getAnswer());
    }

    /**
     * The first item with isCheck true, of either type, becomes the selection and ends the scan;
     * later checked items are not tracked. For example, [title, question, question] with none
     * checked gives selectAnswerPosition 1, so onClickItemView(1) checks the first question. With
     * no question rows it falls back to position 0.
     */
    public void bindData(List<BaseBean> answerList) {
        super.replaceData(answerList);
        mCurrentSelectedPosition = -1;
        int count = answerList.size();
        if (count > 0) {
            int firstPosition = 0;
            int selectAnswerPosition = -1;
            for (int i = 0; i < count; i++) {
                BaseBean testBean = answerList.get(i);
                if (testBean.getItemType() == 0x01 && selectAnswerPosition == -1) {
                    selectAnswerPosition = i;
                }
                if (testBean.isCheck()) {
                    mCurrentSelectedPosition = i;
                    return;
                }
            }
            // Nothing pre-selected: expand the first answer item, or the first item if there is none
            if (mCurrentSelectedPosition == -1) {
                onClickItemView(selectAnswerPosition == -1 ? firstPosition : selectAnswerPosition);
            }
        }
    }

    /**
     * Clicking the current row toggles it and keeps it selected, so a second click collapses it
     * and a third click expands it again. Clicking another row unchecks the previous one if that
     * position is in range, then checks the new one. A position outside 0 to count-1 is still
     * stored, but nothing is checked.
     */
    public void onClickItemView(int position) {
        final int count = super.getItemCount();
        if (count == 0) {
            return;
        }
        if (mCurrentSelectedPosition == position) {
            getItem(mCurrentSelectedPosition).setCheck(!getItem(mCurrentSelectedPosition).isCheck());
            super.notifyItemChanged(mCurrentSelectedPosition);
            return;
        }
        if (mCurrentSelectedPosition >= 0 && mCurrentSelectedPosition < count) {
            getItem(mCurrentSelectedPosition).setCheck(false);
            super.notifyItemChanged(mCurrentSelectedPosition);
        }
        mCurrentSelectedPosition = position;
        if (mCurrentSelectedPosition >= 0 && mCurrentSelectedPosition < count) {
            getItem(mCurrentSelectedPosition).setCheck(true);
            super.notifyItemChanged(mCurrentSelectedPosition);
        }
    }
}
