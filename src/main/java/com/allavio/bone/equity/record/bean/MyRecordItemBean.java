/*
 * Holds one trade record parsed from a JSON object and precomputes the quantity text for the list
 * row. parse copies each field, builds the quantity line from trade_num and finish_num, and keeps
 * state_content as a raw array. leftTime is the only field that changes after parsing:
 * globalSecondChanged lowers it by one per call, stopping at zero, and the adapter reads it back
 * to draw the countdown. Trade type "2" selects the spend wording both in getTotalTitle and in the
 * completion suffix; any other value, null included, selects the other wording.
 */
package com.allavio.bone.equity.record.bean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.json.JSONHelper;

import java.util.List;

public class MyRecordItemBean extends BaseBean implements JSONHelper.IData {
    private String propName = "";
    /**
     * Counted in seconds, since the adapter's one-second tick lowers it by one. Zero or less means
     * no countdown is shown.
     */
    private int leftTime = 0;//倒计时剩余时间
    private ImageBean propIcon;
    private List<ButtonBean> buttons;
    private String createTime = "";
    private String totalSilverNum = "";
    private ImageBean tradeTypeIcon;
    private String tradeType = "";
    private String orderId = "";
    private String silverPrice = "";
    private String finishNum = "";
    private String tradeNum = "";
    /**
     * Only built inside parse, so it stays null until parse runs with non-null data; the adapter
     * calls toString on it.
     */
    private StringBuilder numberBuilder;
    private String boneType;
    /**
     * Stays null unless finish_num is present, non-empty and not "0".
     */
    private String numberComplete;
    private JSONArray stateContent;

    public String getTotalTitle(){
        // The constant comes first, so a null trade type simply falls through to the income label.
        if("2".equals(getTradeType())){
            return "花费:";
        }
        return "收益:";
    }
    /**
     * 更新剩余的时间
     */
    public void globalSecondChanged(){
        // The guard stops the count at zero; a negative value from JSON is left unchanged.
        if(leftTime > 0){
            leftTime -= 1;
        }
    }

    @Override
    public void parse(JSONObject data) {
        // With null data every field keeps its default, including a null numberBuilder.
        if (data == null){
            return;
        }
        setPropName(data.getString("prop_name"));//物品名
        setPropIcon(new ImageBean().parserJson4(data.getJSONObject("prop_icon")));
        // fastjson's getIntValue yields 0 for a missing key, so a record without left_time shows
        // its creation time instead of a countdown.
        setLeftTime(data.getIntValue("left_time"));
        setCreateTime(data.getString("create_time"));
        setTotalSilverNum(data.getString("total_silver_num"));
        setTradeTypeIcon(new ImageBean().parserJson4(data.getJSONObject("trade_type_icon")));
        setTradeType(data.getString("trade_type"));
        setOrderId(data.getString("order_id"));
        setSilverPrice(data.getString("silver_price"));
        setFinishNum(data.getString("finish_num"));
        setTradeNum(data.getString("trade_num"));
        setBoneType(data.getString("bone_type"));
        buttons = JSONHelper.parseButtonBeans(data.getJSONArray("buttons"));
        numberBuilder = new StringBuilder("数量:");
        // The non-breaking space keeps the label and the number together when the text wraps.
        numberBuilder.append("\u00A0");
        numberBuilder.append(tradeNum);
        // If finishNum is null, "0" or "", no suffix is added and numberComplete stays null.
        if(finishNum != null && !"0".equals(finishNum) && !"".equals(finishNum)){
            //买入时买入，卖出时就是卖出
           String typeText = "2".equals(tradeType)?"已买入":"已售出";
           //如 (已售出1)
            numberBuilder.append("\u00A0");
           numberComplete= String.format("(%s%s)", typeText, finishNum);
            numberBuilder.append(numberComplete);
        }
        // Kept as a raw array; the adapter hands it straight to its MixTextView.
        stateContent = data.getJSONArray("state_content");
    }

    public void setPropName(String propName) {
        this.propName = propName;
    }

    public void setLeftTime(int leftTime) {
        this.leftTime = leftTime;
    }

    public void setPropIcon(ImageBean propIcon) {
        this.propIcon = propIcon;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setTotalSilverNum(String totalSilverNum) {
        this.totalSilverNum = totalSilverNum;
    }

    public void setTradeTypeIcon(ImageBean tradeTypeIcon) {
        this.tradeTypeIcon = tradeTypeIcon;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setSilverPrice(String silverPrice) {
        this.silverPrice = silverPrice;
    }

    public void setFinishNum(String finishNum) {
        this.finishNum = finishNum;
    }

    public void setBoneType(String boneType) {
        this.boneType = boneType;
    }

    public void setTradeNum(String tradeNum) {
        this.tradeNum = tradeNum;
    }

    public String getPropName() {
        return propName;
    }

    public int getLeftTime() {
        return leftTime;
    }

    public ImageBean getPropIcon() {
        return propIcon;
    }

    public List<ButtonBean> getButtons() {
        return buttons;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getTotalSilverNum() {
        return totalSilverNum;
    }

    public ImageBean getTradeTypeIcon() {
        return tradeTypeIcon;
    }

    public String getTradeType() {
        return tradeType;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getSilverPrice() {
        return silverPrice;
    }

    public String getFinishNum() {
        return finishNum;
    }

    public String getTradeNum() {
        return tradeNum;
    }

    public StringBuilder getNumberBuilder() {
        return numberBuilder;
    }

    public String getBoneType() {
        return boneType;
    }

    public String getNumberComplete() {
        return numberComplete;
    }

    public JSONArray getStateContent() {
        return stateContent;
    }
}
