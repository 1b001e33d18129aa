/*
 * Shows the screen that follows a payment, and its single button depends on the oid extra. An
 * empty oid labels the button 返回 and a click only closes the screen. Otherwise the button reads
 * 查看订单详情, and a click opens the order detail page and then closes.
 */
package com.allavio.mall.common.pay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.allavio.mall.common.R;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.widget.EpetTextView;

/**
 * 支付完成以后的结果页
 */
public class PayResultActivity extends BaseMallActivity {

    private String orderId;

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_pay_result_layout;
    }

    @Override
    public boolean isUseCommonStyle() {
        return true;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        //获取用户的订单ID
        orderId = getIntent().getStringExtra("oid");

        //绑定跳转按钮
        EpetTextView jumpButton = findViewById(R.id.content_pay_succeed_button);
        if(TextUtils.isEmpty(orderId)){
            jumpButton.setText("返回");
        }else{
            jumpButton.setText("查看订单详情");
        }
        jumpButton.setOnClickListener(this::onClickViewOrder);

    }

    public void onClickViewOrder(View view){
        // The handler rereads the oid extra instead of using orderId, and both come from the same
        // intent, so the label and the action match.
        String oid=getIntent().getStringExtra("oid");
        if(TextUtils.isEmpty(oid)){
            finish();
        }else{
            // 查看订单页面
            EpetRouter.goOrderDetail(this, oid);
            // The screen finishes in both branches, so it is not left behind the order detail
            // page.
            finish();
        }
    }


}
