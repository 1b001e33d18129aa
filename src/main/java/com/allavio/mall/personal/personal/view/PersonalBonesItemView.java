/*
 * One row of a vertical list showing a change record: source name, change amount, time and
 * remaining balance. initViews looks up the four TextViews from the holder, and initData writes
 * the bean's fields into those same fields.
 */
package com.allavio.mall.personal.personal.view;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.widget.ZLVerticalListView;
import com.allavio.mall.personal.R;
import com.allavio.mall.personal.personal.bean.PersonBonesItemBean;

public class PersonalBonesItemView extends ZLVerticalListView.ZLVerticalListViewItem<PersonBonesItemBean> {

    TextView fromWayNameView;
    TextView changeNumView;
    TextView dateTimeView;
    TextView leftNumView;

    public PersonalBonesItemView(int dataType, int layoutId, int... viewsId) {
        super(dataType, layoutId, viewsId);
    }

    @Override
    protected void initViews(BaseViewHolder helper) {
        fromWayNameView=helper.getView(R.id.fromWayNameView);
        changeNumView=helper.getView(R.id.changeNumView);
        dateTimeView=helper.getView(R.id.dateTimeView);
        leftNumView=helper.getView(R.id.leftNumView);

    }

    @Override
    protected void initData(PersonBonesItemBean data) {
        fromWayNameView.setText(data.getFrom_way_name());
        changeNumView.setText(data.getChangeNum());
        // Records whose change type equals "add" are drawn in red #F04433, and every other type,
        // including null, in dark grey #333333. Calling equals on the literal avoids a null
        // dereference.
        changeNumView.setTextColor(Color.parseColor("add".equals(data.getChange_type())?"#F04433":"#333333"));
        dateTimeView.setText(data.getDate_time());
        // The new value is shown after a "剩余:" prefix, e.g. "120" becomes "剩余:120".
        leftNumView.setText(String.format("剩余:%s",data.getNew_value()));
    }
}
