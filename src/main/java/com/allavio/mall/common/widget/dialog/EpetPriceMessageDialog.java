/*
 * Shows a centered dialog with a title, a message and a yuan-prefixed price. bindBean fills the
 * texts and builds the price string. It pads a price without a decimal point with ".00" and hands
 * setTextAssSize the integer part plus dot together with size 18. The main button goes through
 * onClickButton, which closes the dialog unless a listener declines. The cancel button always
 * closes it.
 */
package com.allavio.mall.common.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.android.app.dialog.core.interfase.OnButtonClickListener;
import com.allavio.mall.common.R;
import com.allavio.mall.common.widget.EpetTextView;

/**
 * 文件说明：带价格的信息dialog
 */
public class EpetPriceMessageDialog extends Dialog {
    private EpetTextView mTitleView;
    private EpetTextView mMessageView;
    private EpetTextView mPriceView;
    private EpetTextView mButtonView;
    private OnButtonClickListener onClickListener;

    public EpetPriceMessageDialog(Context context) {
        super(context);
        super.setContentView(R.layout.common_dialog_price_message_layout);
        super.setFullScreenWidth(false);
        super.setGravity(Gravity.CENTER);
        mTitleView = findViewById(R.id.common_dialog_image_message_title);
        mMessageView = findViewById(R.id.common_dialog_image_message_message);
        mPriceView = findViewById(R.id.common_dialog_image_message_price);
        mButtonView = findViewById(R.id.common_dialog_image_message_button);
        mButtonView.setOnClickListener(this::onClickButton);
        findViewById(R.id.common_dialog_cancel_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setOnClickButtonListener(OnButtonClickListener listener) {
        onClickListener = listener;
    }

    public void bindBean(String titleText, String priceText, String messageText) {
        // The leading two spaces and "¥" are always present, so the comparison below can detect a
        // missing price. For example, "12" becomes "  ¥12.00" with integer part "12.", and "12.5"
        // stays "  ¥12.5" with integer part "12.".
        String mPrice = "  ¥" + (priceText == null ? "" : priceText);
        String mintegear = "";
        mTitleView.setText(titleText);
        mMessageView.setText(messageText);
        if (!TextUtils.isEmpty(priceText)) {
            String[] datas = priceText.split("\\.");
            if (datas.length < 2) {
                priceText = priceText + ".00";
                mPrice = "  ¥" + priceText;
            }
            if (datas.length > 0) {
                mintegear = datas[0] + ".";
            }
        }

        // When the price is null or empty, the price view is not touched and keeps whatever it
        // showed before.
        if (!"  ¥".equals(mPrice)) {
            mPriceView.setTextAssSize(mPrice, mintegear, 18);
        }
    }

    /**
     * With no listener the dialog always closes. With a listener, it closes only when clickButton
     * returns true.
     */
    public void onClickButton(View view) {
        if (onClickListener == null) {
            super.dismiss();
            return;
        }
        if (onClickListener.clickButton(this, view)) {
            super.dismiss();
        }
    }

    /**
     * Returns the part before the first dot plus a dot. For example, "12.50" gives "12." and "12"
     * gives "12.". Null or empty input gives "".
     */
    public String getWholeNumber(String text) {
        String mWholeNumber = "";
        if (!TextUtils.isEmpty(text)) {
            String[] datas = text.split("\\.");
            int length = datas.length;
            if (datas.length > 0) {
                mWholeNumber = datas[0] + ".";
            }
        }
        return mWholeNumber;
    }

    /**
     * Removes "¥", then returns a dot plus the text after the first dot. For example, "¥12.50"
     * gives ".50". Text without a dot, and null or empty text, give "".
     */
    public String getDecimalNumber(String text) {
        String mDecimalNumber = "";
        if (!TextUtils.isEmpty(text)) {
            String[] datas = text.replace("¥", "").split("\\.");
            if (datas.length > 1) {
                mDecimalNumber = ".".concat(datas[1]);
            }
        }
        return mDecimalNumber;
    }
}
