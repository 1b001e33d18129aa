/*
 * Screen that agrees to a refund with either a full or a partial amount. The refund id and the
 * order price come from the launching intent. The tab bar switches the refund type and which
 * amount view is shown. The submit button reads the amount for the current type and shows it in a
 * price dialog, and only the dialog callback sends the agree request with refund_id and
 * refund_money. A successful response closes the screen.
 */
package com.allavio.bone.order.refund;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.allavio.base.library.library.tablayout.GeneralTabLayout;
import com.allavio.base.library.library.tablayout.bean.BaseTabItemBean;
import com.allavio.base.library.library.tablayout.bean.ItemTextBean;
import com.allavio.bone.order.R;
import com.allavio.bone.order.refund.mvp.model.OrderRefundModel;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.widget.EpetDialog;
import com.allavio.mall.common.widget.EpetTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 同意退款的处理页面
 */
public class OrderRefundAgreeActivity extends BaseMallActivity {
    private OrderRefundModel model = new OrderRefundModel();
    private GeneralTabLayout mTabContent;
    private final String[] titles = {"全额退款", "部分退款"};
    private final List<BaseTabItemBean> mTabItemBeans = new ArrayList<>();
    /**
     * type mirrors the selected tab index: 0 means a full refund of orderPrice, and 1 means the
     * amount typed in sectionEditView.
     */
    private int type = 0;
    /**
     * Parameters reused by every submit: refund_id stays as it was read from the intent, and
     * refund_money is overwritten on each press.
     */
    private TreeMap<String, Object> mMainParam = new TreeMap<>();
    private String orderPrice = "";

    private EpetTextView priceView;
    private View sectionLayout;
    private EditText sectionEditView;
    private EpetTextView fullTextView;

    @Override
    protected int getLayoutId() {
        return R.layout.order_refund_agree_layout;
    }

    @Override
    protected void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        mMainParam.put("refund_id", getIntent().getStringExtra("refund_id"));
        // Must be read before initViews, which formats this value into both price labels, so a
        // price of 12.50 shows as ¥12.50.
        orderPrice = getIntent().getStringExtra("order_price");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        priceView = findViewById(R.id.priceView);
        priceView.setText(String.format("¥%s", orderPrice));

        fullTextView = findViewById(R.id.fullTextView);
        fullTextView.setText(String.format("¥%s", orderPrice));

        sectionLayout = findViewById(R.id.sectionLayout);
        sectionEditView = findViewById(R.id.sectionEditView);


        // Tab items are built in the order of titles, so tab position 0 is the full refund and
        // position 1 the partial one, matching the cases in onTabItemOnClick.
        mTabItemBeans.clear();
        for (String title : titles) {
            mTabItemBeans.add(new ItemTextBean(title));
        }
        mTabContent = findViewById(R.id.headTable);
        mTabContent.setData(mTabItemBeans);
        mTabContent.setTabItemOnClickListener(this::onTabItemOnClick);
        findViewById(R.id.putButtonView).setOnClickListener(this::postData);

        sectionEditView.setText("0.00");
    }

    public void onTabItemOnClick(int position) {
        // type is stored before the views switch, so postData reads the amount that belongs to the
        // visible tab.
        type = position;
        switch (position) {
            case 0:
                sectionLayout.setVisibility(View.GONE);
                fullTextView.setVisibility(View.VISIBLE);
                // 显示全额
                break;
            case 1:
                // 显示局部
                sectionLayout.setVisibility(View.VISIBLE);
                fullTextView.setVisibility(View.GONE);
                break;
        }
    }


    public void postData(View view) {
        String price;
        if (type == 0) {
            price = orderPrice;
        } else {
            price = sectionEditView.getText().toString();
        }

        mMainParam.put("refund_money", price);
        // The request is sent only from inside the dialog callback, and the price shown in the
        // dialog is the same string that was put into refund_money.
        EpetDialog.showPriceMessageDialog(getContext(), "退款金额", price, "请仔细核对退款金额，提交审核后不支持修改", (dbi, view1) -> {
            showLoading();
            model.doGet("merchant/refund.html?do=agree", mMainParam, getRxLifecycle(), new HttpRequestCallBack() {
                @Override
                public boolean onSuccess(String msg, ReponseResultBean reponseResultBean) {
                    dismissLoading();
                    // After a success the screen closes and returns to the caller. On an error the
                    // loading view is dismissed and the base callback takes over while the screen
                    // stays open.
                    finish();
                    return false;
                }

                @Override
                public boolean onError(String msg, ReponseResultBean reponseResultBean) {
                    dismissLoading();
                    return super.onError(msg, reponseResultBean);
                }
            });
            return true;
        });
    }
}
