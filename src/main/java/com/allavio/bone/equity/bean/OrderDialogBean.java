/*
 * Holds the data for an order dialog about one prop, parsed from a JSON object, plus a trade type
 * that the caller sets separately because parse never reads it. parse also derives an up/down/none
 * status from price_increase. getParam supplies the request parameters: the param object from the
 * server if one was parsed, otherwise a default built on the first call from the id, trade type
 * and price with a quantity of "1". The default is cached, so setTradeType must be called before
 * the first getParam call.
 */
package com.allavio.bone.equity.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;

public class OrderDialogBean {
    /**
     * Set only through setTradeType. getParam copies it into the default parameters.
     */
    private String tradeType;
    private String propId;
    private String propName;
    private ImageBean propIcon;
    private String numberTip;
    private String propUnit;
    private String propPrice;
    private String bottomTip;
    private String status;
    private JSONObject param;
    private float maxNum;
    private JSONArray dialogContent;
    //单位描述
    private String unitDesc;
    //涨跌幅
    public float priceIncrease;

    public void parse(JSONObject obj){
        // A null or empty object changes nothing, so a reused instance keeps its earlier values.
        if(null != obj && !obj.isEmpty()){
            setPropId(obj.getString("prop_id"));
            setPropName(obj.getString("prop_name"));
            setPropIcon(new ImageBean().parserJson4(obj.getJSONObject("prop_icon")));
            setNumberTip(obj.getString("number_tip"));
            setPropUnit(obj.getString("prop_unit"));
            setPropPrice(obj.getString("prop_price"));
            setBottomTip(obj.getString("bottom_tip"));
            // A missing price_increase or max_num becomes 0 through getFloatValue.
            setPriceIncrease(obj.getFloatValue("price_increase"));
            setMaxNum(obj.getFloatValue("max_num"));
            setUnitDesc(obj.getString("unit_desc"));
            // This is assigned directly and becomes null when the key is absent. A null here lets
            // getParam build its default, and a later parse discards any cached default.
            param = obj.getJSONObject("param");
            dialogContent = obj.getJSONArray("dialog_content");
            // Same rule as MyEquityBean: a positive value gives "up", a negative one "down", and
            // 0, including a missing key, gives "none".
            if(0 < priceIncrease){
                status = "up";
            }else if(0 > priceIncrease){
                status = "down";
            }else{
                status = "none";
            }
        }
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public void setPropId(String propId) {
        this.propId = propId;
    }

    public void setPropName(String propName) {
        this.propName = propName;
    }

    public void setPropIcon(ImageBean propIcon) {
        this.propIcon = propIcon;
    }

    public void setNumberTip(String numberTip) {
        this.numberTip = numberTip;
    }

    public void setPropUnit(String propUnit) {
        this.propUnit = propUnit;
    }

    public void setPropPrice(String propPrice) {
        this.propPrice = propPrice;
    }

    public void setBottomTip(String bottomTip) {
        this.bottomTip = bottomTip;
    }

    public void setParam(JSONObject param) {
        this.param = param;
    }

    public void setMaxNum(float maxNum) {
        this.maxNum = maxNum;
    }

    public void setDialogContent(JSONArray dialogContent) {
        this.dialogContent = dialogContent;
    }

    public void setUnitDesc(String unitDesc) {
        this.unitDesc = unitDesc;
    }

    public void setPriceIncrease(float priceIncrease) {
        this.priceIncrease = priceIncrease;
    }

    public String getTradeType() {
        return tradeType;
    }

    public String getPropId() {
        return propId;
    }

    public String getPropName() {
        return propName;
    }

    public ImageBean getPropIcon() {
        return propIcon;
    }

    public String getNumberTip() {
        return numberTip;
    }

    public String getPropUnit() {
        return propUnit;
    }

    public String getPropPrice() {
        return propPrice;
    }

    public String getBottomTip() {
        return bottomTip;
    }

    public String getStatus() {
        return status;
    }

    public float getMaxNum() {
        return maxNum;
    }

    public JSONArray getDialogContent() {
        return dialogContent;
    }

    public String getUnitDesc() {
        // For example, "per lot" becomes "* per lot", while a null or empty value gives "" so that
        // no marker appears.
        return TextUtils.isEmpty(unitDesc) ? "" : String.format("* %s", unitDesc);
    }

    public float getPriceIncrease() {
        return priceIncrease;
    }

    /**
     * The default is stored in the field, so later calls return the same object, and a caller's
     * changes to it stay in this bean. The quantity is the string "1". The id, trade type and
     * price are read at the moment the default is built.
     */
    public final JSONObject getParam(){
        if(null == param){
            param = new JSONObject();
            param.put("prop_id", getPropId());
            param.put("num", "1");
            param.put("trade_type", getTradeType());
            param.put("silver_price", getPropPrice());
        }
        return param;
    }
}
