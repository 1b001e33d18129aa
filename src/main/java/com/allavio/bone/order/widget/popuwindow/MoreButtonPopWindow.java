/*
 * Popup that slides up over an anchor and lists extra order actions, each of which may carry a
 * navigation target. onCreateContentView builds the list and its adapter, setData fills that
 * adapter, and a tap on a row follows the row's target and closes the popup.
 */
package com.allavio.bone.order.widget.popuwindow;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.allavio.android.app.dialog.helper.AnimHelper;
import com.allavio.bone.order.R;
import com.allavio.bone.order.list.bean.OrderListItemMoreButtonBean;
import com.allavio.bone.order.widget.popuwindow.adapter.MoreButtonPopAdapter;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.popup.basepopup.BasePopupWindow;

import java.util.ArrayList;

public class MoreButtonPopWindow extends BasePopupWindow implements OnItemClickListener {
    private MoreButtonPopAdapter mHandlerButtonPopAdapter;
    private EpetRecyclerView recyclerView;

    public MoreButtonPopWindow(Context context) {
        super(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackPressEnable(true);
        setBackgroundColor(Color.TRANSPARENT);
        // Placed above the anchor and centred on it, at full width and the height of its content.
        setPopupGravity(GravityMode.RELATIVE_TO_ANCHOR, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        setShowAnimation(AnimHelper.getAnimationBottomSlideUp());
        setDismissAnimation(AnimHelper.getAnimationUpSlideBottom());
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.order_view_more_button_layout);
        recyclerView = view.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        // The adapter exists only once this method has run, and setData depends on it.
        mHandlerButtonPopAdapter = new MoreButtonPopAdapter();
        recyclerView.setAdapter(mHandlerButtonPopAdapter);
        mHandlerButtonPopAdapter.setOnItemClickListener(this);
        return view;
    }

    public void setData(ArrayList<OrderListItemMoreButtonBean> bean){
        // A null or empty list is ignored, so the rows shown before stay in place.
        if (null == bean || bean.isEmpty()){
            return;
        }
        mHandlerButtonPopAdapter.setNewData(bean);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        OrderListItemMoreButtonBean data = mHandlerButtonPopAdapter.getItem(position);
        EpetTargetBean epetTargetBean = data.getTarget();
        // A row without a target does nothing, and the popup stays open.
        if (null == epetTargetBean){
            return;
        }
        // Navigation uses the tapped view's context, then the popup closes.
        epetTargetBean.go(view.getContext());
        dismiss();
    }
}
