/*
 * Renders one purchase option row from DungBagPayItemBean and keeps the rows single-select.
 * initViews caches the views, initData shows the amount, price, bonus and a selected or plain
 * border, and onItemClick moves the check flag to the tapped item.
 */
package com.allavio.activity.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.activity.R;
import com.allavio.activity.dung.bean.bag.DungBagPayItemBean;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.widget.ZLVerticalListView;

import java.util.List;

public class DungBagPayItemView extends ZLVerticalListView.ZLVerticalListViewItem<DungBagPayItemBean> {

    TextView priceView;
    TextView rmbView;
    TextView tipTextView;
    View contentLayout;

    public DungBagPayItemView(int infoIndex, int layoutID, int... childrenViewIds) {
        super(infoIndex, layoutID, childrenViewIds);
    }

    @Override
    protected void initViews(BaseViewHolder holder) {

        priceView = holder.getView(R.id.priceView);
        rmbView = holder.getView(R.id.rmbView);
        tipTextView = holder.getView(R.id.tipTextView);
        contentLayout = holder.getView(R.id.contentLayout);
    }

    @Override
    protected void initData(DungBagPayItemBean listItem) {
        priceView.setText(listItem.getNum());
        rmbView.setText(String.format("售价%s", listItem.getPrice()));
        tipTextView.setText(String.format("加赠%s", listItem.getMoreNum()));
        // The bonus tip is hidden when moreNum is "0", null or empty, so a missing value never
        // shows as text.
        tipTextView.setVisibility("0".equals(listItem.getMoreNum()) || TextUtils.isEmpty(listItem.getMoreNum()) ? View.GONE : View.VISIBLE);

        // The checked row gets the bordered highlight background, and every other row gets the
        // plain one.
        contentLayout.setBackgroundResource(listItem.isCheck() ? R.drawable.resource_shape_rectangle_solid_f3f4f5_border_stroke_ffd600_5dp : R.drawable.resource_shape_rectangle_solid_f3f4f5_border_no_corner_5dp);

    }

    @Override
    protected void onItemClick(ZLVerticalListView.Adapter<DungBagPayItemBean, BaseViewHolder> adapter, View view, DungBagPayItemBean item, int position, List<BaseBean> listItems) {
        //设置选中状态

        for (BaseBean i : listItems) {
            i.setCheck(false);
        }
        item.setCheck(true);
        adapter.notifyDataSetChanged();
    }
}
