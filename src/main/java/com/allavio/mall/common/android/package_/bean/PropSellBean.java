/*
 * Carries the data for selling one prop: its identity, owned count, price, whether it can be sold
 * and the recent sale records. parse reads every field from one JSON object. The record helpers
 * report on the parsed list without callers having to null-check it.
 */
package com.allavio.mall.common.android.package_.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

import java.util.List;

/**
 * 道具出售bean类
 */
public class PropSellBean {
    //道具id
    private String propId;
    //道具名称
    private String propName;
    //道具icon图
    private ImageBean propIcon;
    //道具拥有数量
    private int propNum;
    //道具价格单位
    private String saleUnit;
    //道具售价
    private String silverPrice;
    //道具是否可以出售
    private boolean canSale;
    //道具不能出售提示文案
    private String cannotSaleText;
    //道具出售记录
    private List<PropSellRecordBean> lastSaleList;
    //道具出售提示点击跳转
    private EpetTargetBean tipTarget;


    public void parse(JSONObject jsonObject) {
        // A null object leaves all fields unchanged.
        if(jsonObject == null){
            return;
        }
        this.setPropId(jsonObject.getString("prop_id"));
        this.setPropName(jsonObject.getString("prop_name"));
        this.setPropIcon(new ImageBean().parserJson4(jsonObject.getJSONObject("prop_icon")));
        // getIntValue and getBooleanValue give 0 and false for missing keys, so a response without
        // prop_num or can_sale reads as none owned and not sellable.
        this.setPropNum(jsonObject.getIntValue("prop_num"));
        this.setSaleUnit(jsonObject.getString("sale_unit"));
        this.setSilverPrice(jsonObject.getString("silver_price"));
        this.setCanSale(jsonObject.getBooleanValue("can_sale"));
        this.setCannotSaleText(jsonObject.getString("cannot_sale_text"));

        // The record list is rebuilt from the string form of last_sale_list into
        // PropSellRecordBean items. It has no setter and can be null, which getRecordSize and
        // isEmpty both allow for.
        this.lastSaleList  = JSON.parseArray(jsonObject.getString("last_sale_list"),PropSellRecordBean.class);
        // A new EpetTargetBean is built on every parse, even when tip_target is absent, so
        // tipTarget is non-null after parse returns.
        this.setTipTarget(new EpetTargetBean(jsonObject.getJSONObject("tip_target")));
    }

    public void setCanSale(boolean canSale) {
        this.canSale = canSale;
    }

    public void setPropId(String propId) {
        this.propId = propId;
    }

    public void setCannotSaleText(String cannotSaleText) {
        this.cannotSaleText = cannotSaleText;
    }

    public void setPropIcon(ImageBean propIcon) {
        this.propIcon = propIcon;
    }

    public void setPropName(String propName) {
        this.propName = propName;
    }

    public void setPropNum(int propNum) {
        this.propNum = propNum;
    }

    public void setSaleUnit(String saleUnit) {
        this.saleUnit = saleUnit;
    }

    public void setSilverPrice(String silverPrice) {
        this.silverPrice = silverPrice;
    }

    public void setTipTarget(EpetTargetBean tipTarget) {
        this.tipTarget = tipTarget;
    }

    public List<PropSellRecordBean> getLastSaleList() {
        return lastSaleList;
    }

    /**
     * Counts the sale records, returning 0 rather than failing when the list is null.
     */
    public int getRecordSize(){
        if(lastSaleList == null){
            return 0;
        }
        return lastSaleList.size();
    }

    public String getPropId() {
        return propId;
    }

    /**
     * True when there are no sale records to show, whether the list is null or has zero items.
     */
    public boolean isEmpty() {
        return lastSaleList == null || lastSaleList.isEmpty();
    }

    public String getPropName() {
        return propName;
    }

    public boolean isCanSale() {
        return canSale;
    }

    public String getCannotSaleText() {
        return cannotSaleText;
    }

    public ImageBean getPropIcon() {
        return propIcon;
    }

    public int getPropNum() {
        return propNum;
    }

    public String getSaleUnit() {
        return saleUnit;
    }

    public String getSilverPrice() {
        return silverPrice;
    }

    public EpetTargetBean getTipTarget() {
        return tipTarget;
    }
}
