/*
 * Adapter for the recent-glory list that registers one row layout under view type 0. For each row,
 * it looks up the image, title, time, ranking and count views from the holder.
 */
package com.allavio.mall.common.widget.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;

public class RecentGloryAdapter extends BaseMultiItemQuickAdapter<BaseBean, BaseViewHolder> {

    public RecentGloryAdapter() {
        super();
        // Items must report type 0 to match this layout.
        addItemType(0, R.layout.common_item_recent_glory_layout);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, BaseBean bean) {
        EpetImageView image = holder.getView(R.id.image);
        EpetTextView title = holder.getView(R.id.title);
        EpetTextView time = holder.getView(R.id.time);
        EpetTextView ranking = holder.getView(R.id.ranking);
        EpetTextView num = holder.getView(R.id.num);

    }
}
