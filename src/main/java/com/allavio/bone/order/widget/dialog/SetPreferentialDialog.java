/*
 * Lets a seller enter a discount for an order, shows the order total with the discount taken off
 * as they type, and posts the discount to the server. The dialog acts as its own text watcher on
 * the discount field. bindData stores the total and the order id, and afterTextChanged and
 * addDiscount depend on them. A successful request hands the response data to the current activity
 * and closes the dialog.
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

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.TreeMap;

public class SetPreferentialDialog extends Dialog implements TextWatcher {
    private final EpetTextView mOrderPrice;
    private final EpetEditText mPreferentialPrice;
    private final EpetTextView mOrderPreferentialTotalPrice;
    private final EpetTextView mEnterBtn;
    private final EpetImageView mCloseBtn;
    /**
     * Raw total string from bindData; afterTextChanged parses it both as a float and as a
     * BigDecimal.
     */
    private String mSumMoney;
    private String mOid;
    /**
     * Float total after the discount, updated on every edit.
     */
    private float mEndPrice;

    public SetPreferentialDialog(Context context) {
        super(context);
        setContentView(R.layout.order_dialog_set_preferental_layout);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setFullScreenWidth(false);
        setGravity(Gravity.CENTER);
        mOrderPrice = (EpetTextView) findViewById(R.id.order_total_price);
        mPreferentialPrice = (EpetEditText) findViewById(R.id.order_preferential_price);
        mOrderPreferentialTotalPrice = (EpetTextView) findViewById(R.id.order_preferentialed_total_price);
        mEnterBtn = (EpetTextView) findViewById(R.id.enter_btn);
        mCloseBtn = (EpetImageView) findViewById(R.id.close_btn);
        // Registered before bindData, so the setText in bindData already runs through
        // afterTextChanged.
        mPreferentialPrice.addTextChangedListener(this);
        mEnterBtn.setOnClickListener(this::addDiscount);
        mCloseBtn.setOnClickListener(v -> dismiss());
    }

    /**
     * sum_money must parse as a float, and so must discount_money when it is non-empty; otherwise
     * Float.parseFloat throws. Example: "100" and "20.5" show "￥79.50".
     */
    public void bindData(String sum_money, String discount_money, String oid){
        this.mSumMoney = sum_money;
        this.mOid = oid;
        mOrderPrice.setText(String.format("￥%s", sum_money));
        if (TextUtils.isEmpty(discount_money)) {
            mOrderPreferentialTotalPrice.setText(String.format("￥%s", sum_money));
        } else {
            // This fires afterTextChanged, which shows the total minus the discount.
            mPreferentialPrice.setText(discount_money);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * The result is recomputed on every edit from mSumMoney, so bindData must run before any text
     * is entered. With no discount the float is printed with %s, so a total of 100 shows as
     * "￥100.0"; with a discount the result is shown with two decimals.
     */
    @Override
    public void afterTextChanged(Editable s) {
        float totalPrice = Float.parseFloat(mSumMoney);
        String preferentialStr = s.toString();
        if (TextUtils.isEmpty(preferentialStr)) {
            mEndPrice = totalPrice;
            mOrderPreferentialTotalPrice.setText(String.format("￥%s", totalPrice));
            return;
        }

        // A lone "." cannot be parsed by Float.parseFloat, so it leaves the total unchanged, while
        // "5." parses as 5.
        if (preferentialStr.endsWith(".")) {
            if (preferentialStr.length() > 1) {
                mEndPrice = totalPrice - Float.parseFloat(preferentialStr);
            } else {
                mEndPrice = totalPrice;
            }
        } else {
            mEndPrice = totalPrice - Float.parseFloat(preferentialStr);
        }
        // "." is mapped to zero for the same reason, since new BigDecimal(".") throws. BigDecimal
        // keeps the subtraction exact.
        BigDecimal discount = ".".equals(preferentialStr) ? BigDecimal.ZERO : new BigDecimal(preferentialStr.trim());
        // Rounds half up to two places: a total of "99.9" less "0.125" is 99.775, shown as
        // "￥99.78". A discount larger than the total gives a negative result.
        BigDecimal endPrice = new BigDecimal(mSumMoney.trim()).subtract(discount).setScale(2, RoundingMode.HALF_UP);
        mOrderPreferentialTotalPrice.setText(String.format("￥%s", endPrice.toPlainString()));
    }

    private void addDiscount(View view){
        // The raw field text is sent as typed; only emptiness is checked before the request.
        String discount = mPreferentialPrice.getText().toString();
        if (TextUtils.isEmpty(discount)){
            EpetToast.getInstance().show("请输入优惠金额");
            return;
        }
        // Ordered by key, so "discount_money" comes before "oid".
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("oid", mOid);
        params.put("discount_money", discount);
        HttpRequest.Builder builder = new HttpRequest.Builder(null);
        builder.setHttpCallBack(new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String result, ReponseResultBean reponseResultBean) {
                // Only a BaseMallActivity receives the response data; the dialog closes either
                // way.
                TargetCallBackBean targetCallBackBean = new TargetCallBackBean();
                targetCallBackBean.setData(reponseResultBean.getData());
                Activity activity = AppManager.newInstance().currentActivity();
                if (activity instanceof BaseMallActivity) {
                    ((BaseMallActivity) activity).handlerTargetCallback(targetCallBackBean);
                }
                SetPreferentialDialog.this.dismiss();
                return false;
            }
        }).setRequestTag("order/detail.html?do=addDiscount").
                setParameters(params).setUrl("order/detail.html?do=addDiscount")
                .builder()
                .httpPost();
    }
}
