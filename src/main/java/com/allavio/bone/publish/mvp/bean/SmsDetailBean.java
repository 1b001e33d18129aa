/*
 * Holds the SMS purchase section: the current count, a prompt text and the list of purchase
 * options. parse reads the scalar fields, then builds a SmsBuyBean for each buy_list entry in
 * array order.
 */
package com.allavio.bone.publish.mvp.bean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

/**
 * 短信依赖验证购买相关
 */
public class SmsDetailBean {
    /**
     *  "sms_num": "0",
     * 短信充值数量
     */
    private String smsNum;
    /**
     * "content_text": "充值更多短信数",
     */
    private String contentText;
    private ArrayList<SmsBuyBean> buyList;

    public SmsDetailBean() {
    }

    public SmsDetailBean(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        parse(jsonObject);
    }

    /**
     * Requires non-null input; the constructor guards for that.
     */
    public void parse(JSONObject jsonObject) {
        setSmsNum(jsonObject.getString("sms_num"));
        setContentText(jsonObject.getString("content_text"));
        JSONArray buy_list = jsonObject.getJSONArray("buy_list");
        // buyList is only set when buy_list has items, so it is null, not empty, when the array is
        // missing or empty, and callers must null-check getBuyList.
        if (buy_list != null && buy_list.size() > 0) {
            ArrayList<SmsBuyBean> temp = new ArrayList<>();
            int size = buy_list.size();
            for (int i = 0; i < size; i++) {
                temp.add(new SmsBuyBean(buy_list.getJSONObject(i)));
            }
            setBuyList(temp);
        }
    }

    public void setSmsNum(String smsNum) {
        this.smsNum = smsNum;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public void setBuyList(ArrayList<SmsBuyBean> buyList) {
        this.buyList = buyList;
    }

    public String getSmsNum() {
        return smsNum;
    }

    public String getContentText() {
        return contentText;
    }

    public ArrayList<SmsBuyBean> getBuyList() {
        return buyList;
    }

}
