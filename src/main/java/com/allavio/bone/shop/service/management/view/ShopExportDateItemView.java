/*
 * Row for a vertical date list, showing a year and a date and acting as a single-choice picker: a
 * click clears the check flag on every bean in the list, marks the clicked one, and redraws the
 * whole list so each row picks the drawables for its new state.
 */
package com.allavio.bone.shop.service.management.view;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.shop.R;
import com.allavio.bone.shop.service.management.bean.ShopExportDateItemBean;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.widget.ZLVerticalListView;

import java.util.List;

public class ShopExportDateItemView extends ZLVerticalListView.ZLVerticalListViewItem<ShopExportDateItemBean> {

    TextView yearView, dateView;
    View bgLayout, gouView;

    /**
     * The ids are passed straight through to ZLVerticalListViewItem.
     */
    public ShopExportDateItemView(int layoutId, int viewId, int... itemViewId){
        super(layoutId, viewId, itemViewId);
    }

    @Override
    protected void initViews(BaseViewHolder holder) {
        yearView = holder.itemView.findViewById(R.id.yearView);
        dateView = holder.itemView.findViewById(R.id.dateView);

        bgLayout = holder.itemView.findViewById(R.id.bgLayout);
        gouView = holder.itemView.findViewById(R.id.gouView);
    }

    @Override
    protected void initData(ShopExportDateItemBean bean) {
        yearView.setText(bean.getYear());
        dateView.setText(bean.getDate());

        if(bean.isCheck()){
            bgLayout.setBackgroundResource(R.drawable.resource_shape_rectangle_solid_trans_border_ffd600_corner_5);
            gouView.setBackgroundResource(R.drawable.shop_bg_fang_btn_tr5_bl10_ffd600);
        }else{
            bgLayout.setBackgroundResource(R.drawable.resource_shape_rectangle_solid_trans_border_1_gray_corner_5);
            gouView.setBackgroundResource(R.drawable.shop_bg_fang_btn_tr5_bl10_4d000000);
        }
    }

    @Override
    protected void onItemClick(ZLVerticalListView.Adapter<ShopExportDateItemBean, BaseViewHolder> adapter, View itemView, ShopExportDateItemBean bean, int position, List<BaseBean> datas) {
        // Clearing every entry first keeps at most one item checked.
        for(BaseBean cellBean : datas){
            cellBean.setCheck(false);
        }
        bean.setCheck(true);
        // The whole list is redrawn because the previously checked row, wherever it is, must also
        // change.
        adapter.notifyDataSetChanged();
    }
}
