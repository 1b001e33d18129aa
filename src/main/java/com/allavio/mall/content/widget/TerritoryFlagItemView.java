/*
 * A row in a vertical list that shows a flag image and marks the selected row. initViews caches
 * the row's views, initData loads the image and, for the checked bean, shows a themed border and a
 * hook icon. onItemClick unchecks every bean in the list, checks the tapped one and refreshes the
 * adapter, so exactly one row ends up checked.
 */
package com.allavio.mall.content.widget;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.ZLVerticalListView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.circle.bean.TerritoryFagItemBean;

import java.util.List;

public class TerritoryFlagItemView extends ZLVerticalListView.ZLVerticalListViewItem<TerritoryFagItemBean> {
    public TerritoryFlagItemView(int layoutResId, int itemType, int... viewIds) {
        super(layoutResId, itemType, viewIds);
    }

    EpetImageView flagImageView;
    View bgLayout;
    View hookIcon;

    @Override
    protected void initViews(BaseViewHolder helper) {
        flagImageView = helper.getView(R.id.flagImageView);
        bgLayout = helper.getView(R.id.bgLayout);
        hookIcon = helper.getView(R.id.hookIcon);
    }

    @Override
    protected void initData(TerritoryFagItemBean data) {
        flagImageView.setImageUrl(data.getSrc());
        // A resource id of 0 removes the background, so unchecked rows lose the border.
        bgLayout.setBackgroundResource(data.isCheck() ? R.drawable.resource_shape_rectangle_solid_trans_border_theme_1_corner_5 : 0);
        hookIcon.setVisibility(data.isCheck() ? View.VISIBLE :View.GONE);
    }

    @Override
    protected void onItemClick(ZLVerticalListView.Adapter<TerritoryFagItemBean, BaseViewHolder> adapter, View v, TerritoryFagItemBean data, int position, List<BaseBean> list) {
        // Clears the check on every bean in the list, not only on this row's type, before the
        // tapped bean is checked.
        for (BaseBean bean : list) {
            bean.setCheck(false);
        }
        data.setCheck(true);
        adapter.notifyDataSetChanged();
    }

}
