/*
 * Shows a payment success or failure result from intent extras. The "oid" extra decides the second
 * button: with an order id, it clears the activity stack and opens the order detail; without one,
 * it only closes the screen. The first button goes to the home screen.
 */
package com.allavio.mall.common.pay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.allavio.base.library.android.AppManager;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.widget.EpetTextView;

public class PayResult2Activity extends BaseMallActivity {

    private View mainButton;
    private String orderId;
    private ImageView iconView;
    private TextView titleView;

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_pay_result_2_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // orderId here is used only for the button label; onClickViewOrder reads the extra again.
        orderId = getIntent().getStringExtra("oid");
        iconView = findViewById(R.id.iconView);
        titleView = findViewById(R.id.titleView);

        mainButton = findViewById(R.id.content_pay_go_main_button);
        mainButton.setOnClickListener(this::onClickGoMain);
        EpetTextView mViewOrderButton = findViewById(R.id.content_pay_succeed_button);
        if(TextUtils.isEmpty(orderId)){
            mViewOrderButton.setText("返回");
        }else {
            mViewOrderButton.setText("查看订单");
        }
        mViewOrderButton.setOnClickListener(this::onClickViewOrder);
        // Only pay_status exactly "1" shows success. A missing value or any other value shows the
        // failure icon and title.
        if ("1".equals(getIntent().getStringExtra("pay_status"))) {
            iconView.setImageResource(R.drawable.common_ay_result_success_icon);
            titleView.setText("支付成功");
        } else {
            iconView.setImageResource(R.drawable.common_ay_result_fail_icon);
            titleView.setText("支付失败");
        }
    }

    public void onClickViewOrder(View v) {
        final String orderId = getIntent().getStringExtra("oid");
        if(!TextUtils.isEmpty(orderId)){
            // This activity is taken off the AppManager list before the others are finished. It
            // then closes itself through super.finish below, after the order page is opened.
            AppManager.newInstance().remove(this);
            AppManager.newInstance().finishAllActivity();
            // 查看订单页面
            EpetRouter.goOrderDetail(this, orderId);
        }
        // Without an order id, the button labelled "返回" only closes this screen.
        super.finish();
    }

    public void onClickGoMain(View v) {
        EpetRouter.goHome(null);
    }

    @Override
    public boolean isUseCommonStyle() {
        return true;
    }

}
