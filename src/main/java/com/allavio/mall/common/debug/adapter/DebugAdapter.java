/*
 * Shows each DebugMainBean as a row with a title and a subtitle. It is built on the shared
 * BaseRecyclerAdapter and uses a fixed item layout.
 */
package com.allavio.mall.common.debug.adapter;

import android.view.View;

import com.allavio.mall.common.R;
import com.allavio.mall.common.android.adapter.BaseRecyclerAdapter;
import com.allavio.mall.common.debug.bean.DebugMainBean;
import com.allavio.mall.common.widget.EpetTextView;

import java.util.List;

public class DebugAdapter extends BaseRecyclerAdapter<DebugMainBean> {
    public DebugAdapter(List<DebugMainBean> list) {
        super(list);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.common_debug_main_item_layout;
    }

    @Override
    public void bindData(ViewHolder holder, View view, DebugMainBean debugMainBean, int position) {
        // The whole row view is registered for item clicks with its position, so a tap anywhere on
        // the row reports that entry.
        super.addClickItemViewEvent(view, position);
        EpetTextView titleView = view.findViewById(R.id.common_debug_main_item_title);
        EpetTextView contentView = view.findViewById(R.id.common_debug_main_item_content);
        titleView.setText(debugMainBean.getTitle());
        contentView.setText(debugMainBean.getSubTitle());

    }
}
