/*
 * Lets a seller type a new total price for an order and post it to the server. The constructor
 * inflates the layout, wires the confirm and close buttons, and attaches a text watcher that keeps
 * the input in price form. bindData must run before confirming, since it stores the order id that
 * addDiscount sends. When the request succeeds, the response data goes to the current activity and
 * the dialog closes.
 */
package com.allavio.bone.order.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;

import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.base.library.android.AppManager;
import com.allavio.bone.order.R;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.target.bean.TargetCallBackBean;
import com.allavio.mall.common.widget.EpetEditText;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.EpetToast;

import java.util.TreeMap;
import java.util.regex.Pattern;

public class OrderPricingDialog extends Dialog {
    /**
     * Accepts a whole part that starts with 1 to 9, then an optional point and at most two
     * decimals: "12", "12." and "12.34" match, while "0.5", "012" and "12.345" do not, so amounts
     * below 1 cannot be entered.
     */
    private static final Pattern PATTERN = Pattern.compile("^[1-9][0-9]*\\.?\\d{0,2}$");
    private final EpetTextView mOrderFrontTotalPrice;
    private final EpetEditText mOrderNextTotalPrice;
    private final EpetTextView mEnterBtn;
    private final EpetImageView mCloseBtn;
    private String mOid;

    public OrderPricingDialog(Context context) {
        super(context);
        setContentView(R.layout.order_dialog_order_pricing_layout);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setFullScreenWidth(false);
        setGravity(Gravity.CENTER);
        mOrderFrontTotalPrice = (EpetTextView) findViewById(R.id.order_front_total_price);
        mOrderNextTotalPrice = (EpetEditText) findViewById(R.id.order_next_total_price);
        mEnterBtn = (EpetTextView) findViewById(R.id.enter_btn);
        mCloseBtn = (EpetImageView) findViewById(R.id.close_btn);
        mEnterBtn.setOnClickListener(this::addDiscount);
        mCloseBtn.setOnClickListener(v -> dismiss());
        mOrderNextTotalPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Read the cursor before deleting, so the deleted range is taken relative to where
                // the user typed.
                int start = mOrderNextTotalPrice.getSelectionStart();
                int end = mOrderNextTotalPrice.getSelectionEnd();
                if (!isOnlyPointNumber(s.toString())) {
                    // Drop the character before the cursor when the input is no longer a valid price
                    if (s.length() > 0 && start > 0){
                        // Removes the character just before the cursor together with any selected
                        // text. For example, typing "5" into "12.34" gives "12.345"; start and end
                        // are 6, so index 5 is deleted and the field is back to "12.34".
                        s.delete(start - 1, end);
                        // Setting the text fires this watcher again, which rechecks the shortened
                        // value; the cursor is then moved to the end.
                        mOrderNextTotalPrice.setText(s);
                        mOrderNextTotalPrice.setSelection(s.length());
                    }
                }
            }
        });
    }

    public boolean isOnlyPointNumber(String string){
        return PATTERN.matcher(string).matches();
    }

    /**
     * Shows the current price and keeps oid for the request; mOid stays null until this runs.
     */
    public void bindData(String price, String oid) {
        this.mOid = oid;
        mOrderFrontTotalPrice.setText(String.format("￥%s", price));
    }

    private void addDiscount(View view){
        // Only emptiness is checked here; the watcher is what keeps the format in line with
        // PATTERN.
        String sumMoney = mOrderNextTotalPrice.getText().toString();
        if (TextUtils.isEmpty(sumMoney)){
            EpetToast.getInstance().show("请输入修改后的价格");
            return;
        }
        // The TreeMap sends the parameters ordered by key, so "oid" comes before "sum_money".
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("oid", mOid);
        params.put("sum_money", sumMoney);
        HttpRequest.Builder builder = new HttpRequest.Builder(null);
        builder.setHttpCallBack(new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String result, ReponseResultBean reponseResultBean) {
                // Passes the response data to the foreground activity when it is a
                // BaseMallActivity; for any other activity the data is dropped, but the dialog
                // still closes.
                TargetCallBackBean targetCallBackBean = new TargetCallBackBean();
                targetCallBackBean.setData(reponseResultBean.getData());
                Activity activity = AppManager.newInstance().currentActivity();
                if (activity instanceof BaseMallActivity) {
                    ((BaseMallActivity) activity).handlerTargetCallback(targetCallBackBean);
                }
                OrderPricingDialog.this.dismiss();
                return false;
            }
        }).setRequestTag("order/detail.html?do=ChangeSumMoney").
                setParameters(params).setUrl("order/detail.html?do=ChangeSumMoney")
                .builder()
                .httpPost();
    }
}
