/*
 * Lists the change records of a prop. Each row shows where the change came from, its time, the
 * balance left after it and a signed amount. Each row is also tied to its bean's target through
 * addClickEventByTarget from the base adapter. Views are looked up in the shared row view on every
 * bind.
 */
package com.allavio.mall.common.android.package_.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.allavio.mall.common.R;
import com.allavio.mall.common.android.adapter.BaseRecyclerAdapter;
import com.allavio.mall.common.android.package_.bean.PropDetailRecordItemBean;

import java.util.List;

public class PropDetailRecordAdapter extends BaseRecyclerAdapter<PropDetailRecordItemBean> {
    @Override
    protected int getLayoutRes() {
        return R.layout.common_prop_detail_record_item_layout;
    }

    public PropDetailRecordAdapter(List<PropDetailRecordItemBean> mDataList) {
        super(mDataList);
    }

    /**
     * Parsed once per adapter and reused for every row's amount colour.
     */
    private final int colorRed = Color.parseColor("#FFF04433");
    private final int colorBlack = Color.parseColor("#FF333333");
    @Override
    public void bindData(ViewHolder holder, View shareView, PropDetailRecordItemBean propDetailRecordItemBean, int position) {
        addClickEventByTarget(shareView, propDetailRecordItemBean.getTarget());

        final TextView titleTxt = shareView.findViewById(R.id.prop_detail_record_item_name);
        final TextView numTxt = shareView.findViewById(R.id.prop_detail_record_item_number);
        final TextView timeTxt = shareView.findViewById(R.id.prop_detail_record_item_time);
        final TextView leftTxt = shareView.findViewById(R.id.prop_detail_record_item_left);

        titleTxt.setText(propDetailRecordItemBean.getFromWayName());
        timeTxt.setText(propDetailRecordItemBean.getDateTime());
        leftTxt.setText(String.format("剩余：%s", propDetailRecordItemBean.getLeftNum()));

        // Only the exact string "add" counts as a gain and is shown in red with a plus sign, so a
        // change of 5 gives +5. Any other change type, including null, is shown in black with a
        // minus sign, giving -5.
        if("add".equals(propDetailRecordItemBean.getChangeType())){
            //红色
            numTxt.setTextColor(colorRed);
            numTxt.setText(String.format("+%s", propDetailRecordItemBean.getChangeNum()));
        }else{
            //黑色
            numTxt.setTextColor(colorBlack);
            numTxt.setText(String.format("-%s", propDetailRecordItemBean.getChangeNum()));
        }
    }
}
