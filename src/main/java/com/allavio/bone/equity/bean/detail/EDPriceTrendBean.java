/*
 * Holds one point of a price trend chart: a price and a date label, handed to the chart through
 * value() and date(). parse fills it from a JSON object and turns the trade_time value into an
 * MM-dd label.
 */
package com.allavio.bone.equity.bean.detail;

import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.equity.view.EquityDetailChartView;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.util.util.DateUtils;

/**
 * @function 股权交易详情的价格走势Bean
 */
public class EDPriceTrendBean implements EquityDetailChartView.IChartBean, JSONHelper.IData {
    //日期（格式为MM-dd）
    private String date = "刚刚";
    //交易价格
    private float price;
    //交易时间
    private long tradeTime;

    public EDPriceTrendBean() {
    }

    public EDPriceTrendBean(String date, float price) {
        this.date = date;
        this.price = price;
    }

    @Override
    public void parse(JSONObject object) {
        if (object != null) {
            price = object.getFloatValue("trade_price");
            tradeTime = object.getLongValue("trade_time");
            // A zero or missing trade_time gives a single-space label instead of a formatted date.
            // Any other value is multiplied by 1000 before formatting, so it is treated as
            // seconds.
            if (tradeTime == 0) {
                date = " ";
            } else {
                date = DateUtils.getDateByTimeMill(tradeTime * 1000L, "MM-dd");
            }
        }
    }

    @Override
    public float value() {
        return price;
    }

    @Override
    public String date() {
        return date;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public float getPrice() {
        return price;
    }

    public long getTradeTime() {
        return tradeTime;
    }

    public String getDate() {
        return date;
    }
}
