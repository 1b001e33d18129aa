/*
 * Binds DebugAccountBean items to rows, each showing the bean's toString text in a single title
 * view.
 */
package com.allavio.mall.common.debug.adapter;

import android.view.View;

import com.allavio.mall.common.R;
import com.allavio.mall.common.android.adapter.BaseRecyclerAdapter;
import com.allavio.mall.common.debug.bean.DebugAccountBean;
import com.allavio.mall.common.widget.EpetTextView;

import java.util.List;

public class DebugAccountAdapter extends BaseRecyclerAdapter<DebugAccountBean> {
    public DebugAccountAdapter(List<DebugAccountBean> list) {
        super(list);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.common_debug_account_item_layout;
    }

    @Override
    public void bindData(ViewHolder holder, View view, DebugAccountBean debugAccountBean, int position) {
        EpetTextView titleView = view.findViewById(R.id.common_debug_account_item_title);
        titleView.setText(debugAccountBean.toString());
        // Only the title view, not the whole row, is handed to the base adapter's item-click
        // handling together with this row's position. Taps elsewhere on the row report nothing.
        super.addClickItemViewEvent(titleView, position);
    }
}
