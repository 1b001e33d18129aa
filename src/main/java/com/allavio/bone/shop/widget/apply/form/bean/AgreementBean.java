/*
 * Holds one agreement row of a form: left text, right text and an optional click target for the
 * right-hand text, read from JSON on top of the shared label, tip and parameter fields. parse
 * stamps item type 105, and isPost returns true whether or not the row is required.
 */
package com.allavio.bone.shop.widget.apply.form.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.util.target.EpetTargetBean;

/**
 * @desc : 同意协议bean
 */
public class AgreementBean extends BaseFormBean {
    private String leftText;//left_text	是	string	左边文案
    private String rightText;//right_text	是	string	右边文案
    private EpetTargetBean target;//target	是	object	右侧文字点击事件

    public AgreementBean(JSONObject json) {
        parse(json);
    }

    public AgreementBean() {
        setItemType(FORM_ITEM_TYPE_105);
    }
    @Override
    public void parse(JSONObject json) {
        super.parse(json);
        setItemType(FORM_ITEM_TYPE_105);
        setLeftText(json.getString("left_text"));
        setRightText(json.getString("right_text"));
        String targetStr = json.getString("target");
        // The target is built only when "target" is present, non-empty and not the empty object
        // "{}"; otherwise it stays null, so code reading getTarget must allow for null.
        if (!TextUtils.isEmpty(targetStr) && !"{}".equals(targetStr)) {
            EpetTargetBean target = new EpetTargetBean();
            target.parse(json.getJSONObject("target"));
            setTarget(target);
        }
    }

    public void setLeftText(String leftText) {
        this.leftText = leftText;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public String getLeftText() {
        return leftText;
    }

    public String getRightText() {
        return rightText;
    }

    public EpetTargetBean getTarget() {
        return target;
    }

    /**
     * Unlike the base rule, which returns !isRequired(), this row is always posted.
     */
    @Override
    public boolean isPost() {
        return true;
    }
}
