/*
 * Lists saved network log entries. Each row shows an icon whose selected state marks file entries,
 * the file name, and a subtitle built by getSubTitle with request time, response time, duration
 * and data size.
 */
package com.allavio.mall.common.debug.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.allavio.mall.common.R;
import com.allavio.mall.common.android.adapter.BaseRecyclerAdapter;
import com.allavio.mall.common.debug.log.NetLogBean;
import com.allavio.util.util.DateUtils;

import java.util.List;

public class DebugLogLocalAdapter extends BaseRecyclerAdapter<NetLogBean> {
    public DebugLogLocalAdapter(List<NetLogBean> list) {
        super(list);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.common_debug_net_log_item_layout;
    }

    @Override
    public void bindData(ViewHolder holder, View view, NetLogBean bean, int position) {
        super.addClickItemViewEvent(view, position);
        ImageView iconView = view.findViewById(R.id.common_debug_net_log_item_icon);
        TextView titleView = view.findViewById(R.id.common_debug_net_log_item_title);
        TextView subTitleView = view.findViewById(R.id.common_debug_net_log_item_sub_title);
        // The selected state lets a state-list drawable on the icon look different for file
        // entries.
        iconView.setSelected(bean.isFile());
        titleView.setText(bean.getFileName());
        subTitleView.setText(getSubTitle(bean));
    }

    public String getSubTitle(NetLogBean bean){
        // Both times are formatted as yyyy-MM-dd HH:mm:ss. The duration is their plain difference
        // in milliseconds; for example, a request at 1000 and a response at 1350 give 350.
        long startTime = bean.getRequestTime();
        long endTime = bean.getResponseTime();
        return  String.format("发起：%s\n响应：%s\n耗时：%s毫秒\n数据：%s",
                DateUtils.getDateByTimeMill(startTime, "yyyy-MM-dd HH:mm:ss"),
                DateUtils.getDateByTimeMill(endTime, "yyyy-MM-dd HH:mm:ss"),
                String.valueOf(endTime - startTime),
                bean.getFileSize());
    }
}
