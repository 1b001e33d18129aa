/*
 * Sends the refusal from one parameter map. onBeforeCreate stores refund_id from the intent, and
 * each button press adds the current reason text and sends the map. A loading indicator covers the
 * request. Success closes the page; an error hides the indicator and leaves the page open, so the
 * reason can be edited and sent again.
 */
package com.allavio.bone.order.refund;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.allavio.bone.order.R;
import com.allavio.bone.order.refund.mvp.model.OrderRefundModel;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.common.Constants;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;

import java.util.TreeMap;

/**
 * 拒绝退款的处理页面: the merchant gives a reason and refuses the refund (merchant/refund.html?do=disagree).
 */
public class OrderRefundRefuseActivity extends BaseMallActivity {
    private final OrderRefundModel model = new OrderRefundModel();
    /**
     * Sorted map kept across presses: refund_id is set once, and reason is overwritten on each
     * send.
     */
    private final TreeMap<String, Object> mMainParam = new TreeMap<>();
    private EditText reasonEditView;

    @Override
    protected int getLayoutId() {
        return R.layout.order_refund_refuse_layout;
    }

    @Override
    protected void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        // Stored before the views exist, so it is in place before any send; a missing extra stores
        // null.
        mMainParam.put("refund_id", getIntent().getStringExtra("refund_id"));
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        reasonEditView = findViewById(R.id.reasonEditView);
        findViewById(R.id.putButtonView).setOnClickListener(this::postData);
    }

    public void postData(View view) {
        // The text is sent exactly as typed, empty text included; nothing here checks it.
        mMainParam.put("reason", reasonEditView.getText().toString());
        showLoading();
        model.doGet(Constants.URL_SHOP_ORDER_REFUND_DISAGREE, mMainParam, getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String msg, ReponseResultBean reponseResultBean) {
                dismissLoading();
                finish();
                return false;
            }

            @Override
            public boolean onError(String msg, ReponseResultBean reponseResultBean) {
                dismissLoading();
                // After hiding the indicator, the default error handling takes over.
                return super.onError(msg, reponseResultBean);
            }
        });
    }
}
