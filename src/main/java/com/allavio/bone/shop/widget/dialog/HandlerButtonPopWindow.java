/*
 * Pops up a list of action buttons on a transparent background and, when a button that has a
 * target is tapped, navigates to that target and closes. The window registers itself as the
 * adapter's item click listener. setData fills the adapter built in onCreateContentView, and
 * onItemClick reads the tapped item back from that same adapter.
 */
package com.allavio.bone.shop.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.allavio.android.app.dialog.helper.AnimHelper;
import com.allavio.bone.shop.R;
import com.allavio.bone.shop.adapter.HandlerButtonPopAdapter;
import com.allavio.bone.shop.service.management.bean.HandlerButtonBean;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.popup.basepopup.BasePopupWindow;

import java.util.ArrayList;

public class HandlerButtonPopWindow extends BasePopupWindow implements OnItemClickListener {
    private EpetRecyclerView recyclerView;
    private HandlerButtonPopAdapter mHandlerButtonPopAdapter;
    public HandlerButtonPopWindow(Context context) {
        super(context,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackPressEnable(true);
        setBackgroundColor(Color.TRANSPARENT);
        setPopupGravity(GravityMode.RELATIVE_TO_ANCHOR, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        setShowAnimation(AnimHelper.getAnimationBottomSlideUp());
        setDismissAnimation(AnimHelper.getAnimationUpSlideBottom());
    }

    @Override
    public View onCreateContentView() {
        View root = createPopupById(R.layout.shop_view_handler_button_layout);
        recyclerView=root.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(root.getContext()));
        mHandlerButtonPopAdapter = new HandlerButtonPopAdapter();
        recyclerView.setAdapter(mHandlerButtonPopAdapter);
        mHandlerButtonPopAdapter.setOnItemClickListener(this);
        return root;
    }

    /**
     * A null or empty list returns early, so the adapter keeps whatever list it already shows. A
     * non-empty list replaces it wholesale.
     */
    public void setData(ArrayList<HandlerButtonBean> beans) {
        if(beans == null || beans.isEmpty()){
            return;
        }
        mHandlerButtonPopAdapter.setNewData(beans);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        HandlerButtonBean mHandlerButtonBean=mHandlerButtonPopAdapter.getItem(position);
        EpetTargetBean targetBean=mHandlerButtonBean.getTarget();
        // An item without a target does nothing, and the popup stays open so another button can
        // still be picked.
        if(targetBean == null){
            return;
        }
        // Navigation uses the tapped row's context, and the popup is dismissed only after it
        // starts.
        targetBean.go(view.getContext());
        dismiss();
    }
}
