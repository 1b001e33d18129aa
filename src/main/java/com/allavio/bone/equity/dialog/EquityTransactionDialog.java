/*
 * Runs the dialog where a price and a quantity are entered to publish a sell or buy order for an
 * item. show sets the hint and button style from trade_type and asks the presenter to load the
 * dialog data. The presenter answers through handledDialogData, which shows and fills the dialog
 * or dismisses it. For buys, the quantity limit is recomputed on each price change from the
 * returned maximum and the typed price; for sells it is a fixed maximum. Submitting passes the
 * price text and quantity to the presenter, and the result comes back through postComplete.
 */
package com.allavio.bone.equity.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;

import java.math.BigDecimal;
import java.math.RoundingMode;

import com.alibaba.fastjson.JSONObject;
import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.bone.equity.R;
import com.allavio.bone.equity.bean.OrderDialogBean;
import com.allavio.bone.equity.mvp.EquityTradeDialogPresenter;
import com.allavio.bone.equity.mvp.contract.ITradeDialogView;
import com.allavio.bone.equity.view.EquityTextView;
import com.allavio.mall.common.android.event.TextWatcherImpl;
import com.allavio.mall.common.widget.EpetEditText;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.EpetToast;
import com.allavio.mall.common.widget.mixtxt.MixTextView;
import com.allavio.mall.common.widget.number.NumberChangeView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.util.util.number.CalculationUtils;
import com.allavio.util.util.system.InputMethodUtils;
import com.allavio.widget.textview.CashierInputFilter;

/**
 * @function 购买/出售交易弹出框
 */
public class EquityTransactionDialog extends Dialog implements ITradeDialogView {
    private final EquityTradeDialogPresenter presenter;
    private OnOrderPostListener onOrderPostListener;

    //道具的交易文案
    public final MixTextView contentView;
    //价格单位和价格单位说明
    public final EpetTextView unitView;
    public final EpetTextView unitDescView;
    //价格输入框
    public final EpetEditText priceView;
    //数量选择器
    public final NumberChangeView numberChangeView;
    //数量选择器的提示文字
    public final EpetTextView numberTipView;
    //交易按钮
    public final EquityTextView buttonView;
    public final EpetTextView buttonTipView;

    public EquityTransactionDialog(Context context) {
        super(context);
        // The presenter is created first and holds this dialog as its view; dismissing the dialog
        // calls presenter.onDismiss.
        presenter = new EquityTradeDialogPresenter(this);
        super.setContentView(R.layout.equity_transaction_dialog_layout);
        super.setOnDismissListener(dialog -> presenter.onDismiss());
        //关闭按钮
        findViewById(R.id.equity_transaction_dialog_close).setOnClickListener(view -> dismiss());
        contentView = findViewById(R.id.equity_transaction_dialog_content);
        unitView = findViewById(R.id.equity_transaction_dialog_unit);
        unitDescView = findViewById(R.id.equity_transaction_dialog_unit_desc);
        priceView = findViewById(R.id.equity_transaction_dialog_price);
        priceView.setEnableCursorForeverEnd(true);
        priceView.setFilters(new InputFilter[]{new CashierInputFilter(999)});
        // Each price edit recomputes the quantity limit, including the edit made by setText in
        // handledDialogData.
        priceView.addTextChangedListener(new TextWatcherImpl() {
            @Override
            public void afterTextChanged(String s) {
                notifyNumberMaxValue();
            }
        });

        numberChangeView = findViewById(R.id.equity_transaction_dialog_number);
        // Until data arrives the quantity range is 0 to Integer.MAX_VALUE; handledDialogData
        // narrows the upper bound.
        numberChangeView.setMinNumber(0);
        numberChangeView.setMaxNumber((float) Integer.MAX_VALUE);

        numberTipView = findViewById(R.id.equity_transaction_dialog_number_tip);
        buttonView = findViewById(R.id.equity_transaction_dialog_button);
        buttonTipView = findViewById(R.id.equity_transaction_dialog_button_tip);

        //按钮的效果处理
        buttonView.setBorderRadius(ScreenUtils.dip2px(context, 60.0F));
        buttonView.setForceTextColor(Color.WHITE);
        buttonView.setOnClickListener(this::onClickPostBtn);

        // Before dismissing, the price field's soft keyboard is hidden and the handler field is
        // cleared; handledDialogData creates a new handler on each successful load.
        setOnDismissBeforeListener(v -> {
            mHandler = null;
            InputMethodUtils.hideSoftInputFromWindow(priceView);
            return true;
        });
    }

    public void setOnOrderPostListener(OnOrderPostListener onOrderPostListener) {
        this.onOrderPostListener = onOrderPostListener;
    }

    public void show(JSONObject jsonObject) {
        // Only "1" (sell) and "2" (buy) set a hint and button style; any other value keeps the
        // current ones but still starts the request.
        String tradeType = jsonObject.getString("trade_type");
        if ("1".equals(tradeType)) {
            priceView.setHint("出售价格");
            buttonView.setData("发布", "down", true);
        } else if ("2".equals(tradeType)) {
            priceView.setHint("购买价格");
            buttonView.setData("发布", "up", true);
        }
        presenter.httpRequestInit(jsonObject, tradeType);
    }

    private Handler mHandler;

    @Override
    public void handledDialogData(OrderDialogBean dialogBean, boolean isSuccess) {
        // The dialog appears only when the bean is non-null and the load succeeded; otherwise it
        // is dismissed without being shown.
        if (dialogBean != null && isSuccess) {
            super.show();
            contentView.setText(dialogBean.getDialogContent());
            // The price field is prefilled only when the returned price is non-empty, which also
            // fires the watcher and so recomputes the buy limit.
            if (!TextUtils.isEmpty(dialogBean.getPropPrice())) {
                priceView.setText(String.valueOf(dialogBean.getPropPrice()));
            }
            unitView.setText(String.format("（%s）", dialogBean.getPropUnit()));
            unitDescView.setText(dialogBean.getUnitDesc());
            numberTipView.setText(dialogBean.getNumberTip());
            buttonTipView.setTextGone(dialogBean.getBottomTip());

            //最大值设置
            String tradeType = dialogBean.getTradeType();
            if ("1".equals(tradeType)) {
                //出售的最大值直接取后台传回的值
                numberChangeView.setMaxNumber(dialogBean.getMaxNum());
            } else if ("2".equals(tradeType)) {
                //购买的最大值需要计算价格决定，计算出能购买几个
                notifyNumberMaxValue();
            }
            //自动弹出软键盘
            mHandler = new Handler(Looper.getMainLooper());
            // The keyboard is requested 500 ms after showing. The task then removes its own
            // callbacks if a dismiss has not cleared the handler.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (priceView != null) {
                        InputMethodUtils.showSoftInputWindow(priceView);
                    }
                    if (mHandler != null) {
                        mHandler.removeCallbacks(this);
                    }
                }
            }, 500);
        } else {
            super.dismiss();
        }

    }

    /**
     * 计算最大值
     */
    private void notifyNumberMaxValue() {
        //买入的最大值是变化的
        if ("2".equals(presenter.dialogBean.getTradeType())) {
            float inputPrice = getInputPrice();
            // A zero or empty price sets the limit to 0 instead of dividing by zero.
            if (inputPrice == 0) {
                numberChangeView.setMaxNumber(0.0F);
            } else {
                // The limit is maxNum divided by the price, rounded down to a whole number; for
                // example, 100 and 3 give 33. Both values go through String.valueOf, so BigDecimal
                // gets their decimal text rather than the exact binary float.
                int maxNumber = new BigDecimal(String.valueOf(presenter.dialogBean.getMaxNum()))
                        .divide(new BigDecimal(String.valueOf(inputPrice)), 0, RoundingMode.DOWN).intValue();
                numberChangeView.setMaxNumber(maxNumber);
            }
        }
    }

    /**
     * 点击提交交易按钮
     */
    private void onClickPostBtn(View v) {
        //验证价格格式
        Editable text = priceView.getText();
        // A null Editable falls back to "0", which passes the emptiness check. An empty string
        // shows a price toast and stops.
        String inputPrice = text == null ? "0" : text.toString();
        if (TextUtils.isEmpty(inputPrice)) {
            EpetToast.getInstance().show("请输入正确的价格噢~");
            return;
        }
        //验证数量格式
        int number = numberChangeView.getNumber();
        // A quantity of 0 or less, which the 0 minimum and a 0 buy limit allow, is rejected with a
        // toast.
        if (number <= 0) {
            EpetToast.getInstance().show("请输入正确的数量噢~");
            return;
        }
        //提交订单数据
        presenter.httpPostOrder(inputPrice, String.valueOf(number));
    }

    @Override
    public void postComplete(boolean isSuccess, JSONObject tradeData) {
        // The listener hears every result, but the dialog closes only on success, so a failed post
        // leaves the entered values in place.
        if (onOrderPostListener != null) {
            onOrderPostListener.postTradeOrder(isSuccess, tradeData);
        }
        if (isSuccess) {
            dismiss();
        }
    }

    /**
     * 获取输入框的价格
     */
    public float getInputPrice() {
        Editable editable = priceView.getText();
        // Empty text counts as price 0, which notifyNumberMaxValue turns into a limit of 0.
        if (editable == null || TextUtils.isEmpty(editable)) {
            return 0;
        }
        return Float.parseFloat(editable.toString());
    }

    public interface OnOrderPostListener {
        void postTradeOrder(boolean isSuccess, JSONObject tradeData);
    }
}
