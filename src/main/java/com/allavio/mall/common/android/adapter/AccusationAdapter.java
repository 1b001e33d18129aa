/*
 * Binds each AccusationBean to one shared row layout through BaseQuickAdapter, setting the row's
 * text and showing its divider line on every row except the last.
 */
package com.allavio.mall.common.android.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.bean.AccusationBean;
import com.allavio.mall.common.widget.EpetTextView;

public class AccusationAdapter extends BaseQuickAdapter<AccusationBean, BaseViewHolder> {
    public AccusationAdapter() {
        super(R.layout.common_item_accusation_layout);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AccusationBean bean) {
        EpetTextView mTextView = helper.getView(R.id.text);
        View mLine = helper.getView(R.id.line);

        mTextView.setText(bean.getText());
        // The last row's line becomes INVISIBLE rather than GONE, so it keeps its space; with 3
        // items, only position 2 hides its line.
        mLine.setVisibility(helper.getAdapterPosition() == getItemCount() -1 ? View.INVISIBLE : View.VISIBLE);
    }
}
