/*
 * Binds each answer option to a recycler row, showing its title and copying the bean's check flag
 * into the selected state of the row container and its text view. Clicks on the container are
 * reported through the base adapter with the row position.
 */
package com.allavio.pet.life.test.adapter;

import android.view.View;

import com.allavio.mall.common.android.adapter.BaseRecyclerAdapter;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.pet.life.R;
import com.allavio.pet.life.test.bean.DayTestAnswerBean;

import java.util.List;

public class DayTestAnswerAdapter extends BaseRecyclerAdapter<DayTestAnswerBean> {
    public DayTestAnswerAdapter(List<DayTestAnswerBean> list) {
        super(list);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.pet_life_test_day_answer_item_layout;
    }

    @Override
    public void bindData(ViewHolder holder, View itemView, DayTestAnswerBean bean, int position) {
        View layout = itemView.findViewById(R.id.pet_life_test_day_answer_item_layout);
        addClickItemViewEvent(layout,position);
        EpetTextView textView = itemView.findViewById(R.id.pet_life_test_day_answer_item_text);
        // Container and text both follow the same check flag, so they stay in step on every bind.
        layout.setSelected(bean.isCheck());
        textView.setSelected(bean.isCheck());
        textView.setText(bean.getAnswerTitle());
    }
}
