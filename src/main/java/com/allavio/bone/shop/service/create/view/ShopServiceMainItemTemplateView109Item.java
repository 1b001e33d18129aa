/*
 * Binds one contact entry row of the template 109 list: a name, a description, and a checked state
 * shown by the background and a check mark. Views are looked up once per view holder in initViews
 * and filled in initData.
 */
package com.allavio.bone.shop.service.create.view;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.shop.R;
import com.allavio.bone.shop.service.create.bean.ShopServiceMainItem109ItemBean;
import com.allavio.mall.common.widget.ZLVerticalListView;

public class ShopServiceMainItemTemplateView109Item extends ZLVerticalListView.ZLVerticalListViewItem<ShopServiceMainItem109ItemBean> {
    View bgLayout;
    TextView nameView;
    TextView contentView;
    View gouView;

    public ShopServiceMainItemTemplateView109Item(int viewTypeId, int layoutId, int... childResIds) {
        super(viewTypeId, layoutId, childResIds);
    }

    @Override
    protected void initViews(BaseViewHolder viewHolder) {
        nameView = viewHolder.itemView.findViewById(R.id.nameView);
        contentView = viewHolder.itemView.findViewById(R.id.contentView);
        bgLayout = viewHolder.itemView.findViewById(R.id.bgLayout);
        gouView = viewHolder.itemView.findViewById(R.id.gouView);
    }

    @Override
    protected void initData(ShopServiceMainItem109ItemBean itemData) {
        // Only item type 0 is bound; for any other type initData changes nothing, so the views
        // keep whatever they showed before.
        if(itemData.getItemType() == 0) {
            nameView.setText(itemData.getName());
            contentView.setText(itemData.getDescription());
            // Checked entries get the stroked background and a visible check mark; all others get
            // the grey border and no mark.
            bgLayout.setBackgroundResource(itemData.isCheck() ? R.drawable.resource_shape_rectangle_stroke_ffd600_w1dp_r5dp : R.drawable.resource_shape_rectangle_solid_trans_border_ffe7e7e7_corner_5);
            gouView.setVisibility(itemData.isCheck() ? View.VISIBLE : View.GONE);
        }
    }

}
