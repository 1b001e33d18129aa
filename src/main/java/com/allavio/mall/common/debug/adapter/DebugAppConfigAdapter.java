/*
 * Lists app configuration entries one per row as type name, key and value. Each row is tinted by
 * type, so Boolean, Integer and Long settings stand apart from the rest.
 */
package com.allavio.mall.common.debug.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.allavio.mall.common.R;
import com.allavio.mall.common.android.adapter.BaseRecyclerAdapter;
import com.allavio.mall.common.debug.bean.DebugAppConfigBean;

import java.util.List;

public class DebugAppConfigAdapter extends BaseRecyclerAdapter<DebugAppConfigBean> {
    public DebugAppConfigAdapter(List<DebugAppConfigBean> list) {
        super(list);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.common_debug_app_config_item_layout;
    }

    @Override
    public void bindData(ViewHolder holder, View view, DebugAppConfigBean bean, int position) {
        super.addClickItemViewEvent(view, position);
        TextView valueView = view.findViewById(R.id.common_debug_app_config_item_value);
        // For example, typeName Boolean, key k and value true yield three lines: -Type：Boolean,
        // --Key：k, Value：true.
        final String content = String.format("-Type：%s\n--Key：%s\nValue：%s", bean.typeName, bean.key, bean.value);
        valueView.setText(content);
        if("Boolean".equals(bean.typeName)){
            valueView.setBackgroundColor(Color.parseColor("#FF9F00"));
        }else if("Integer".equals(bean.typeName)){
            valueView.setBackgroundColor(Color.parseColor("#14B929"));
        } else if("Long".equals(bean.typeName)){
            valueView.setBackgroundColor(Color.parseColor("#8D5AFF"));
        } else {
            // The transparent fallback matters because a recycled row would otherwise keep the
            // tint of an earlier Boolean, Integer or Long entry.
            valueView.setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
