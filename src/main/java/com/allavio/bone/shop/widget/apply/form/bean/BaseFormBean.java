/*
 * Defines the fields and JSON parsing shared by every form row: label, tip, submit parameter name
 * and value, required flag and an optional alert image, plus the item-type codes the subclasses
 * use. Subclasses override parse, call super.parse first and then set their own item type.
 * getApiParam and isPost give the submit step the key/value pairs to send and whether to send
 * them.
 */
package com.allavio.bone.shop.widget.apply.form.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;

import java.util.HashMap;

/**
 * @desc : 公共部分bean
 */
public class BaseFormBean {
    public static final int FORM_ITEM_TYPE_101 = 101;//单图上传样式
    public static final int FORM_ITEM_TYPE_102 = 102;//可编辑的
    public static final int FORM_ITEM_TYPE_1020 = 1020;//可编辑+箭头的
    public static final int FORM_ITEM_TYPE_103 = 103;//新的图+文+输入框
    public static final int FORM_ITEM_TYPE_104 = 104;//公用的多张图片的样式
    public static final int FORM_ITEM_TYPE_105 = 105;//公用的同意样式

    private String label;//label	是	string	标签
    private String tip;//tip	否	string	提示语
    private String paramName;//param_name	是	string	提交用的字段名称
    /**
     * Holds one of the FORM_ITEM_TYPE_ codes; the constructors here leave it at 0, and only
     * subclass constructors and parse methods set it.
     */
    private int itemType;//对应ItemType协议中定义
    private ImageBean alertTip;//alert_tip	否	Image	弹窗图片
    private boolean isRequired;//is_required	是	bool	是否必填
    private String paramValue;//param_value	否	string	参数值
    /**
     * Nothing in parse fills this field; it is set only through setDividerValueBean.
     */
    private DividerValueBean dividerValueBean;

    public BaseFormBean(JSONObject json) {
        parse(json);
    }

    public BaseFormBean() {
    }

    /**
     * A null object returns at once and leaves every field unchanged; missing string keys set the
     * field to null.
     */
    public void parse(JSONObject json) {
        if (json == null) {
            return;
        }
        setLabel(json.getString("label"));
        setTip(json.getString("tip"));
        setParamName(json.getString("param_name"));
        setParamValue(json.getString("param_value"));
        // getBooleanValue gives false when "is_required" is absent, so rows are optional unless
        // the JSON says otherwise.
        setRequired(json.getBooleanValue("is_required"));
        String alertTipJson = json.getString("alert_tip");
        // The alert image is parsed only for a non-empty value that is not "{}"; otherwise
        // alertTip stays null.
        if (!TextUtils.isEmpty(alertTipJson) && !"{}".equals(alertTipJson)) {
            ImageBean imageBean = new ImageBean();
            imageBean.parserJson4(json.getJSONObject("alert_tip"));
            setAlertTip(imageBean);
        }
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setParamName(String paramName) {
        this.paramName = paramName;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setAlertTip(ImageBean alertTip) {
        this.alertTip = alertTip;
    }

    public void setRequired(boolean required) {
        isRequired = required;
    }

    public void setDividerValueBean(DividerValueBean dividerValueBean) {
        this.dividerValueBean = dividerValueBean;
    }

    public void setParamValue(String paramValue) {
        this.paramValue = paramValue;
    }

    public String getParamValue() {
        return paramValue;
    }

    public String getLabel() {
        return label;
    }

    public String getTip() {
        return tip;
    }

    public String getParamName() {
        return paramName;
    }

    public int getItemType() {
        return itemType;
    }

    public ImageBean getAlertTip() {
        return alertTip;
    }

    public boolean isRequired() {
        return isRequired;
    }

    public DividerValueBean getDividerValueBean() {
        return dividerValueBean;
    }
    /**
     * Returns a single-entry map of paramName to paramValue; either may be null, which HashMap
     * accepts.
     */
    public HashMap<String, String> getApiParam() {
        HashMap<String, String> param = new HashMap<>();
        param.put(getParamName(), getParamValue());
        return param;
    }

    /**
     * Only optional rows are posted by default; each subclass shown overrides this to return true.
     */
    public boolean isPost() {
        return !isRequired();
    }
}
