/*
 * Holds the data for a footer area of a detail screen: a countdown, price and count texts, buyer
 * avatars, open-ticket state and several jump targets. A caller creates the bean and calls parse
 * with the footer's JSON object. parse copies each key into its field, mostly through the setters,
 * and builds the three target beans. After that the getters only read the stored values. Nothing
 * is recomputed later, so a second parse call overwrites most fields but keeps the VIP target when
 * the new JSON lacks that key.
 */
package com.allavio.bone.mall.bean.detail;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.target.EpetTargetBean;

import java.util.List;

public class BDFooterBean {

    /**  倒计时 */
    private int countdownTime;
    /** 数量文案 */
    private String countNumText;
    /** 你们已买xx */
    private String buyPrice;
    /** xx参与开箱 */
    private String openPrice;
    /** xx赠送总价xx元 */
    private String giftPrice;
    /** 购买头像 */
    private List<ImageBean> buyAvatarList;
    /** 是否拥有开箱券 */
    private boolean hasOpenTicket;
    /**  开箱券Id */
    private String tradeId;
    /**  收益列表入口 */
    private EpetTargetBean tradeListTarget;
    /**  开箱券次数说明 */
    private String openBoxTimes;
    /**  是否参此次开箱 */
    private boolean isCanOpen;
    /**  跳转VIP  */
    private EpetTargetBean vipGuideTarget;
    /**  账户跳转目标  */
    private EpetTargetBean accountTarget;
    /**  显示价格  */
    private String showPrice;
    /**  是否免费盲盒  */
    private boolean isFreeBox;

    /**
     * A null object does nothing and leaves every field at its Java default. fastjson's
     * getIntValue and getBooleanValue return 0 and false for missing keys, so countdownTime,
     * hasOpenTicket, isCanOpen and isFreeBox always get a value, while absent string keys become
     * null.
     */
    public void parse(JSONObject objBeanJson) {
        if (objBeanJson != null) {
            setCountdownTime(objBeanJson.getIntValue("countdown_time"));
            setCountNumText(objBeanJson.getString("count_num_text"));
            setBuyPrice(objBeanJson.getString("buy_price"));
            setOpenPrice(objBeanJson.getString("open_price"));
            setGiftPrice(objBeanJson.getString("gift_price"));
            setHasOpenTicket(objBeanJson.getBooleanValue("has_open_ticket"));
            // The JSON key is open_trade_id, not trade_id, and its value is stored as tradeId.
            setTradeId(objBeanJson.getString("open_trade_id"));
            setOpenBoxTimes(objBeanJson.getString("open_box_times"));
            setCanOpen(objBeanJson.getBooleanValue("is_can_open"));
            setShowPrice(objBeanJson.getString("show_price"));
            setFreeBox(objBeanJson.getBooleanValue("is_free_box"));
            // accountTarget has no setter, so parse assigns the field directly. The target is
            // built even when account_target is missing, and is passed whatever getJSONObject
            // returned.
            EpetTargetBean target = new EpetTargetBean(objBeanJson.getJSONObject("account_target"));
            accountTarget = target;
            setBuyAvatarList(JSONHelper.parseImageBeans(objBeanJson.getJSONArray("buy_avatar_list")));
            // This target is created empty and then filled with parse, unlike the account and VIP
            // targets, which use the constructor taking the JSON object.
            EpetTargetBean tradeListTarget = new EpetTargetBean();
            tradeListTarget.parse(objBeanJson.getJSONObject("trade_list_target"));
            setTradeListTarget(tradeListTarget);
            // The VIP target is replaced only when the key exists, so without vip_guide_target the
            // field keeps its earlier value, which is null on a fresh bean.
            if (objBeanJson.containsKey("vip_guide_target")) {
                setVipGuideTarget(new EpetTargetBean(objBeanJson.getJSONObject("vip_guide_target")));
            }
        }
    }

    public void setCountdownTime(int countdownTime) {
        this.countdownTime = countdownTime;
    }

    public void setCountNumText(String countNumText) {
        this.countNumText = countNumText;
    }

    public void setBuyPrice(String buyPrice) {
        this.buyPrice = buyPrice;
    }

    public void setOpenPrice(String openPrice) {
        this.openPrice = openPrice;
    }

    public void setGiftPrice(String giftPrice) {
        this.giftPrice = giftPrice;
    }

    public void setBuyAvatarList(List<ImageBean> buyAvatarList) {
        this.buyAvatarList = buyAvatarList;
    }

    public void setHasOpenTicket(boolean hasOpenTicket) {
        this.hasOpenTicket = hasOpenTicket;
    }

    public void setTradeId(String tradeId) {
        this.tradeId = tradeId;
    }

    public void setTradeListTarget(EpetTargetBean tradeListTarget) {
        this.tradeListTarget = tradeListTarget;
    }

    public void setOpenBoxTimes(String openBoxTimes) {
        this.openBoxTimes = openBoxTimes;
    }

    public void setCanOpen(boolean canOpen) {
        isCanOpen = canOpen;
    }

    public void setVipGuideTarget(EpetTargetBean vipGuideTarget) {
        this.vipGuideTarget = vipGuideTarget;
    }

    public void setShowPrice(String showPrice) {
        this.showPrice = showPrice;
    }

    public void setFreeBox(boolean freeBox) {
        isFreeBox = freeBox;
    }

    public int getCountdownTime() {
        return countdownTime;
    }

    public String getCountNumText() {
        return countNumText;
    }

    public String getBuyPrice() {
        return buyPrice;
    }

    public String getOpenPrice() {
        return openPrice;
    }

    public String getGiftPrice() {
        return giftPrice;
    }

    public List<ImageBean> getBuyAvatarList() {
        return buyAvatarList;
    }

    public String getShowPrice() {
        return showPrice;
    }

    public boolean isHasOpenTicket() {
        return hasOpenTicket;
    }

    public String getTradeId() {
        return tradeId;
    }

    public EpetTargetBean getTradeListTarget() {
        return tradeListTarget;
    }

    public String getOpenBoxTimes() {
        return openBoxTimes;
    }

    public boolean isCanOpen() {
        return isCanOpen;
    }

    public EpetTargetBean getVipGuideTarget() {
        return vipGuideTarget;
    }

    public EpetTargetBean getAccountTarget() {
        return accountTarget;
    }

    public boolean isFreeBox() {
        return isFreeBox;
    }
}
