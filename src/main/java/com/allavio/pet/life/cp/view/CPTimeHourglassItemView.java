/*
 * Binds one hourglass list row. initViews caches the row's views from the holder, and initData
 * copies a CPTimeHourglassItemBean into them. It passes the state and top/bottom values to the
 * hourglass widget and picks the text colour, dot and background from the bean's check flag.
 */
package com.allavio.pet.life.cp.view;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.widget.TimeHourglassView;
import com.allavio.mall.common.widget.ZLVerticalListView;
import com.allavio.pet.life.R;
import com.allavio.pet.life.cp.bean.shourglass.CPTimeHourglassItemBean;

public class CPTimeHourglassItemView extends ZLVerticalListView.ZLVerticalListViewItem<CPTimeHourglassItemBean>{
    public CPTimeHourglassItemView(int itemSpanSize, int layoutId, int... viewIDs) {
        super(itemSpanSize, layoutId, viewIDs);
    }

    TimeHourglassView hourglassView;
    View ydView,//黄色圈圈
            bgLayout;//整个背景
    TextView timeView;
    View numberLayout;
    TextView  numberView;

    @Override
    protected void initViews(BaseViewHolder viewHolder) {

        hourglassView = viewHolder.getView(R.id.hourglassView);
        ydView = viewHolder.getView(R.id.ydView);
        bgLayout = viewHolder.getView(R.id.bgLayout);
        timeView = viewHolder.getView(R.id.timeView);
        numberLayout = viewHolder.getView(R.id.numberLayout);
        numberView =  viewHolder.getView(R.id.numberView);
    }

    @Override
    protected void initData(CPTimeHourglassItemBean data) {
        hourglassView.setStates(data.getStates());
        hourglassView.setTopAndBottom(data.getTop(),data.getBottom());

        timeView.setText(data.getTime());
        numberView.setText(String.format(" + %s",data.getValue()));
        // A checked row uses orange text whatever its state; otherwise state 1 gives the darker
        // grey and any other state the lighter grey.
        timeView.setTextColor(Color.parseColor(data.isCheck() ? "#FFA800" : (data.getStates() == 1 ? "#999999" : "#D7D7D7")));
        // The check flag also swaps the dot and the whole-row background, so checked rows differ
        // in three places.
        ydView.setBackgroundResource(data.isCheck() ? R.drawable.pet_life_yellow_dot_icon : R.drawable.pet_life_grey_dot_icon);
        bgLayout.setBackgroundResource(data.isCheck() ? R.drawable.hourglass_item_bg_n : R.drawable.hourglass_item_bg);

        // The number badge appears only when the value string is exactly "20"; any other value,
        // including null, hides it, though its text is still set above with a leading " + ".
        numberLayout.setVisibility("20".equals(data.getValue()) ? View.VISIBLE : View.GONE);
    }
}
