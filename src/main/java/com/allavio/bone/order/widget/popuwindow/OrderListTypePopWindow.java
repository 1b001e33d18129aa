/*
 * Popup under an anchor that lists order list types and lets the user pick exactly one.
 * onCreateContentView builds the list and adapter and then wires the click handler. bindData swaps
 * in the titles, and a tap marks the chosen bean, reports it through the listener and closes the
 * popup.
 */
package com.allavio.bone.order.widget.popuwindow;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.allavio.android.app.dialog.helper.AnimHelper;
import com.allavio.bone.order.R;
import com.allavio.bone.order.list.adapter.OrderListTypeAdapter;
import com.allavio.bone.order.list.bean.OrderListTitleTypeBean;
import com.allavio.bone.order.list.listener.OrderListTypeSelectedListener;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.popup.basepopup.BasePopupWindow;

import java.util.ArrayList;

public class OrderListTypePopWindow extends BasePopupWindow {
    /**
     * The constructor's context, kept for creating the layout manager.
     */
    private Context mContext;
    private EpetRecyclerView mTypeList;
    private OrderListTypeAdapter mAdapter;
    private OrderListTypeSelectedListener mSelectedListener;

    public OrderListTypePopWindow(Context context) {
        super(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.mContext = context;
        setBackPressEnable(true);
        setBackgroundColor(Color.TRANSPARENT);
        setPopupGravity(GravityMode.RELATIVE_TO_ANCHOR, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        setShowAnimation(AnimHelper.getAnimationBottomSlideUp());
        setDismissAnimation(AnimHelper.getAnimationUpSlideBottom());
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.order_pop_order_list_type_layout);
        mTypeList = view.findViewById(R.id.type_list);
        mTypeList.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new OrderListTypeAdapter();
        mTypeList.setAdapter(mAdapter);
        initEvent();
        return view;
    }

    private void initEvent(){
        // Every flag is cleared before the tapped one is set, so at most one bean stays selected.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            int count = mAdapter.getItemCount();
            for (int i = 0; i < count; i++) {
                mAdapter.getItem(i).setSelected(false);
            }
            OrderListTitleTypeBean bean = mAdapter.getItem(position);
            bean.setSelected(true);
            // With no listener set, the selection flag still changes but the popup stays open.
            if (null == mSelectedListener){
                return;
            }
            mSelectedListener.selectedType(bean);
            dismiss();
        });
    }

    public void bindData(ArrayList<OrderListTitleTypeBean> titles){
        // A null or empty list is ignored, so the current types stay shown.
        if (null == titles || titles.isEmpty()){
            return;
        }
        // Replaces the adapter's data; this needs onCreateContentView to have run, since the
        // adapter is made there.
        mAdapter.replaceData(titles);
    }

    public void setSelectedListener(OrderListTypeSelectedListener mSelectedListener) {
        this.mSelectedListener = mSelectedListener;
    }
}
