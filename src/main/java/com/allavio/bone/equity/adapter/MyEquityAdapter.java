/*
 * Binds one MyEquityBean per row of a single layout, showing the icon, the price with its bone
 * icon and unit, and the change percentage. A price that is empty or "0" puts the row into a
 * placeholder state. Any other price is shown along with the status that MyEquityBean.parse
 * derived from price_increase.
 */
package com.allavio.bone.equity.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.equity.R;
import com.allavio.bone.equity.bean.MyEquityBean;
import com.allavio.bone.equity.view.EquityBoneView;
import com.allavio.bone.equity.view.EquityTextView;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;

/**
 * 我的股权item的适配器
 */
public class MyEquityAdapter extends BaseQuickAdapter<MyEquityBean, BaseViewHolder> {
    public MyEquityAdapter() {
        super(R.layout.equity_my_equity_item_layout);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MyEquityBean bean) {
        EpetImageView icon = holder.getView(R.id.my_equity_item_icon);
        EquityBoneView priceIcon = holder.getView(R.id.my_equity_item_price_icon);
        EquityTextView price = holder.getView(R.id.my_equity_item_price);
        EpetTextView unit = holder.getView(R.id.my_equity_item_unit);
        EquityTextView trend = holder.getView(R.id.my_equity_item_trend);
        icon.setImageBean(bean.getPropIcon());
        /**
         * 价格为空或为0时，前端显示“——”
         */
        if(TextUtils.isEmpty(bean.getPropPrice()) || "0".equals(bean.getPropPrice())){
            priceIcon.setImageDrawable(null);
            priceIcon.setVisibility(View.GONE);
            price.setText("");
            unit.setText("——");
            unit.setEnabled(false);
        }else{
            priceIcon.setVisibility(View.VISIBLE);
            priceIcon.setBoneType(bean.getBoneType());
            price.setData(bean.getPropPrice(), bean.getStatus());
            // The unit is prefixed with a slash, so a unit of "g" shows as "/g".
            unit.setText(String.format("/%s",bean.getPropUnit()));
            unit.setEnabled(true);
        }
        // The trend is bound whatever the price branch did. Its text comes from getPriceIncrease,
        // for example "+1.5%", and the true and 20 arguments are passed through unchanged.
        trend.setData(bean.getPriceIncrease(), bean.getStatus(), true, 20);
    }
}
