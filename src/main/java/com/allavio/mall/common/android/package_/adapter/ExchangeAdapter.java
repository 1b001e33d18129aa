/*
 * Binds each ExchangeBean row: the item image, the icon of the prop it exchanges for, the count
 * prefixed with "x", and at most one button. The constructor converts fixed dp sizes to pixels
 * once, and convert writes them into the first ButtonBean before ButtonView styles it. Rows
 * without buttons hide the button view, and taps on the image layout arrive as child clicks.
 */
package com.allavio.mall.common.android.package_.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.common.android.package_.bean.ExchangeBean;
import com.allavio.mall.common.widget.ButtonView;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.util.ScreenUtils;

import java.util.ArrayList;

public class ExchangeAdapter extends BaseQuickAdapter<ExchangeBean, BaseViewHolder> {

    private int[] mButtonPadding;
    private int mButtonMinHeight;

    public ExchangeAdapter(Context context) {
        super(R.layout.common_item_exchange_layout);
        int paddingY = ScreenUtils.dip2px(context, 6);
        int paddingX = ScreenUtils.dip2px(context, 17);
        // Holds 17dp of horizontal and 6dp of vertical padding as a four-value array, with the
        // horizontal value first and third.
        mButtonPadding = new int[]{paddingX, paddingY, paddingX, paddingY};
        mButtonMinHeight = ScreenUtils.dip2px(context, 20);
        addChildClickViewIds(R.id.exchange_image_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExchangeBean item) {
        EpetImageView exchangeImage = helper.getView(R.id.exchange_image);
        EpetImageView exchangeIcon = helper.getView(R.id.exchange_icon);
        EpetTextView exchangeNum = helper.getView(R.id.exchange_num);
        ButtonView exchangeBtnView = helper.getView(R.id.exchange_btn);

        exchangeImage.setImageBean(item.getPropIcon());
        exchangeIcon.setImageBean(item.getExchangePropIcon());
        // Example: an exchange number of 3 is shown as "x3".
        exchangeNum.setText(String.format("x%s", item.getExchangeNum()));

        ArrayList<ButtonBean> buttons = item.getButtons();
        if (buttons != null && !buttons.isEmpty()){
            exchangeBtnView.setVisibility(View.VISIBLE);
            // Only the first button is shown. The shared padding array and minimum height are
            // written onto that bean itself, so it keeps these sizes after binding.
            ButtonBean buttonBean = buttons.get(0);
            buttonBean.setPaddings(mButtonPadding);
            buttonBean.setMinHeight(mButtonMinHeight);
            exchangeBtnView.applyStyle(buttonBean, true);
        }else {
            exchangeBtnView.setVisibility(View.GONE);
        }
    }
}
