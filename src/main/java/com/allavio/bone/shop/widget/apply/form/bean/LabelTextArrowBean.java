/*
 * Parses a type-1020 row that shows a label and text with an arrow, holding a default value and a
 * click target; isPost always returns true.
 */
package com.allavio.bone.shop.widget.apply.form.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.util.target.EpetTargetBean;

/**
 * @desc : 标签 文字 带箭头 跳转的bean
 */
public class LabelTextArrowBean extends BaseFormBean {


    private String defaultValue;//	否	string	默认参数值
    private EpetTargetBean target;
    public LabelTextArrowBean(JSONObject json) {
        parse(json);
    }

    public LabelTextArrowBean() {
        setItemType(FORM_ITEM_TYPE_1020);
    }
    @Override
    public void parse(JSONObject json) {
        super.parse(json);
        setItemType(FORM_ITEM_TYPE_1020);
        setDefaultValue(json.getString("default_value"));
        // The target is always created here from whatever "target" reads as, with none of the
        // empty or "{}" check that AgreementBean applies.
        setTarget(new EpetTargetBean(json.getJSONObject("target")));

    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public EpetTargetBean getTarget() {
        return target;
    }

    @Override
    public boolean isPost() {
        return true;
    }
}
