/*
 * Hosts a single RefundApplyListFragment, passing the tab_state and user_type extras straight
 * through with the same true flag the tabbed list uses.
 */
package com.allavio.bone.order.refund;

import android.os.Bundle;

import com.allavio.bone.order.R;
import com.allavio.bone.order.refund.fragment.RefundApplyListFragment;
import com.allavio.mall.common.android.BaseMallActivity;

/**
 * 退款记录: one refund list, of the tab_state and user_type the route gives.
 */
public class OrderRefundRecordActivity extends BaseMallActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.order_refund_record_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // commitNow adds the fragment at once during initViews, replacing whatever already sits in
        // fragmentLayout.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragmentLayout, RefundApplyListFragment.newInstance(true,
                        getIntent().getStringExtra("tab_state"), getIntent().getStringExtra("user_type")))
                .commitNow();
    }
}
