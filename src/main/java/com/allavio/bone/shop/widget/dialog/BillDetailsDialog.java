/*
 * Shows a list of bill detail rows in a full-width popup that slides up from the bottom and slides
 * back down when it closes. The constructor fixes how the window behaves, onCreateContentView
 * builds the list and its adapter, and setBean hands rows to that adapter, so setBean works only
 * after the content view exists.
 */
package com.allavio.bone.shop.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.allavio.android.app.dialog.helper.AnimHelper;
import com.allavio.bone.shop.R;
import com.allavio.bone.shop.adapter.BillDetailAdapter;
import com.allavio.bone.shop.bean.BillDetailsItemBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.popup.basepopup.BasePopupWindow;

import java.util.ArrayList;

public class BillDetailsDialog extends BasePopupWindow {
    private EpetRecyclerView recyclerView;
    private BillDetailAdapter mAdapter;
    /**
     * Back press closes the popup but outside taps do not, and the supplied listener runs on each
     * dismissal, including one started by the close button.
     */
    public BillDetailsDialog(Context context, OnDismissListener dismissListener) {
        super(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackPressEnable(true);
        setAlignBackground(true);
        setAlignBackgroundGravity(Gravity.BOTTOM);
        setOutSideTouchable(false);
        setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        setShowAnimation(AnimHelper.getAnimationBottomSlideUp());
        setDismissAnimation(AnimHelper.getAnimationUpSlideBottom());
        setOnDismissListener(dismissListener);
    }

    @Override
    public View onCreateContentView() {
        View root= createPopupById(R.layout.shop_dialog_bill_details_layout);
        EpetImageView closeBtn=root.findViewById(R.id.shop_bill_details_close_btn);
        // The close icon uses the same dismiss path as back press, so the slide-down animation and
        // the dismiss listener still run.
        closeBtn.setOnClickListener(v -> {
            dismiss();
        });
        recyclerView=root.findViewById(R.id.shop_bill_details_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new BillDetailAdapter();
        recyclerView.setAdapter(mAdapter);
        return root;
    }

    /**
     * Replaces all rows shown by the adapter; the adapter field is assigned only inside
     * onCreateContentView.
     */
    public void setBean(ArrayList<BillDetailsItemBean> beans) {
        mAdapter.replaceData(beans);
    }
}
