/*
 * Holds one trade record row (price, timestamp, formatted time, fee and quantity), parsed at
 * construction from a JSON object. EquityRecordDialog builds one for each element of its list
 * array.
 */
package com.allavio.bone.equity.bean.detail;

import com.alibaba.fastjson.JSONObject;

public class TransactionBean {
    //交易的价格
    public String tradePrice;
    //交易时间（时间戳）
    public long tradeTime;
    //交易的时间格式
    public String tradeTimeFormat;
    //手续费
    public String poundage;
    //交易的数量
    public int tradeNum;

    /**
     * The constructor parses at once; a null object leaves the strings null and the numbers 0.
     */
    public TransactionBean(JSONObject object) {
        parse(object);
    }

    public void parse(JSONObject object) {
        if (object != null) {
            setTradePrice(object.getString("trade_price"));
            // getLongValue and getIntValue give 0 for a missing key, so an absent trade_time or
            // trade_num becomes 0, while missing string keys become null.
            setTradeTime(object.getLongValue("trade_time"));
            setPoundage(object.getString("poundage"));
            setTradeTimeFormat(object.getString("trade_time_format"));
            setTradeNum(object.getIntValue("trade_num"));
        }
    }

    public void setTradePrice(String tradePrice) {
        this.tradePrice = tradePrice;
    }

    public void setTradeTime(long tradeTime) {
        this.tradeTime = tradeTime;
    }

    public void setTradeTimeFormat(String tradeTimeFormat) {
        this.tradeTimeFormat = tradeTimeFormat;
    }

    public void setPoundage(String poundage) {
        this.poundage = poundage;
    }

    public void setTradeNum(int tradeNum) {
        this.tradeNum = tradeNum;
    }

    public String getTradePrice() {
        return tradePrice;
    }

    public long getTradeTime() {
        return tradeTime;
    }

    public String getTradeTimeFormat() {
        return tradeTimeFormat;
    }

    public String getPoundage() {
        return poundage;
    }

    public int getTradeNum() {
        return tradeNum;
    }
}
