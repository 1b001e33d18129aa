/*
 * Parses the bone recharge home page: titles, the button text, the agreement name and targets, the
 * unit price, and the list of price options. parse rebuilds the option list on each call, turning
 * every "buy_list" element into a preset BonePriceBean and, when customization is allowed, adding
 * one custom entry. Every option is built with the unit price read earlier in the same call.
 */
package com.allavio.mall.common.android.package_.bean.bone;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.util.target.EpetTargetBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值骨头的首页数据
 */
public class RechargeBean {
    /**
     * Replaced on every parse. getDoubleValue returns 0 when "unit_price" is missing, so the 0.01
     * default only lasts until the first parse.
     */
    private double unitPrice = 0.01;
    /**
     * 是否可自定义，也就是是否可以自定义充值多少骨头
     */
    private boolean allowCustomization;
    private String title;
    private String buttonText;
    private final List<BonePriceBean> priceBeans = new ArrayList<>();
    private String buyAgreementName;
    private EpetTargetBean customerServiceTarget;
    private EpetTargetBean buyAgreementTarget;

    public void parse(JSONObject jsonObject) {
        // A null object returns before the list is cleared, so options from an earlier parse stay.
        if (null == jsonObject) {
            return;
        }
        setTitle( jsonObject.getString("title"));
        setButtonText( jsonObject.getString("button_text"));
        setBuyAgreementName( jsonObject.getString("buy_agreement_name"));
        setAllowCustomization( jsonObject.getBooleanValue("allow_customization"));
        // This must run before the list is built, since each BonePriceBean copies the current
        // unitPrice when it is constructed.
        setUnitPrice( jsonObject.getDoubleValue("unit_price"));
        // Both targets are created even when their keys are absent, receiving null in that case.
        setCustomerServiceTarget(new EpetTargetBean(jsonObject.getJSONObject("customer_service_target")));
        setBuyAgreementTarget(new EpetTargetBean(jsonObject.getJSONObject("buy_agreement_target")));
        // Clearing first keeps a repeated parse from stacking options on top of the old ones.
        priceBeans.clear();
        JSONArray buyListArray = jsonObject.getJSONArray("buy_list");
        // A missing "buy_list" counts as size 0, so no preset options are added.
        int dataSize = null == buyListArray ? 0 : buyListArray.size();
        if (dataSize > 0) {
            for (int j = 0; j < dataSize; j++) {
                priceBeans.add(new BonePriceBean( buyListArray.getJSONObject(j),unitPrice));
            }
        }
        // The custom entry always goes last. For example, three "buy_list" items with
        // allow_customization true give four options, with the custom one at index 3.
        if (allowCustomization) {
            priceBeans.add(new BonePriceBean(unitPrice));
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setBuyAgreementName(String buyAgreementName) {
        this.buyAgreementName = buyAgreementName;
    }

    public void setAllowCustomization(boolean allowCustomization) {
        this.allowCustomization = allowCustomization;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setCustomerServiceTarget(EpetTargetBean customerServiceTarget) {
        this.customerServiceTarget = customerServiceTarget;
    }

    public void setBuyAgreementTarget(EpetTargetBean buyAgreementTarget) {
        this.buyAgreementTarget = buyAgreementTarget;
    }

    public String getTitle() {
        return title;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getBuyAgreementName() {
        return buyAgreementName;
    }

    public boolean isAllowCustomization() {
        return allowCustomization;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    /**
     * Returns the live list that parse clears and refills.
     */
    public List<BonePriceBean> getPriceBeans() {
        return priceBeans;
    }

    public EpetTargetBean getCustomerServiceTarget() {
        return customerServiceTarget;
    }

    public EpetTargetBean getBuyAgreementTarget() {
        return buyAgreementTarget;
    }
}
