/*
 * Describes one image slot inside a type-103 form row, parsed from one element of that row's
 * "images" array. It keeps the images to show before and after selection, the parameter name and
 * value it contributes when the form is submitted, the private-upload and OCR flags, and an
 * ApplyImageBeanNew made from the private-upload flag. Upload progress is not read from JSON; it
 * changes only through setProgress.
 */
package com.allavio.bone.shop.widget.apply.form.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.shop.apply.mvp.bean.apply.ApplyImageBeanNew;
import com.allavio.mall.common.android.BaseBean;

public class FormItemLabel2ColumnImageBean extends BaseBean {
    private String clickImage;//	否	string	未选中是显示的图片
    private String defaultValue;//	否	string	选中后图片地址
    private String paramName;//	是	string	提交时的参数名
    private String paramValue;//	否	string	默认参数值也就是选中后的参数值
    private boolean isPrivateUpload;//	是	bool	是否是private，为true则上传规则需要改为 OSSRuleType.OSS_RULE_TYPE_PRIVATE
    /**
     * Starts at 0 and is never set by parse; only setProgress changes it.
     */
    private int progress;
    private ApplyImageBeanNew applyImageBean;
    private boolean needOcr;//need_ocr	否	bool	是否需要OCR识别

    public FormItemLabel2ColumnImageBean(JSONObject json) {
        parse(json);
    }

    public FormItemLabel2ColumnImageBean() {
    }

    /**
     * A null object returns early, so applyImageBean stays null and every string stays null.
     */
    public void parse(JSONObject json) {
        if (json == null) {
            return;
        }
        setClickImage(json.getString("click_image"));
        setDefaultValue(json.getString("default_value"));
        setParamName(json.getString("param_name"));
        // This value is what Label2ColumnImageBean.getApiParam submits under paramName for this
        // slot.
        setParamValue(json.getString("param_value"));
        setPrivateUpload(json.getBooleanValue("is_private_upload"));
        setNeedOcr(json.getBooleanValue("need_ocr"));
        // Must run after setPrivateUpload, since the image bean is built from that flag; moving it
        // earlier would always pass false.
        setApplyImageBean(new ApplyImageBeanNew(isPrivateUpload()));
    }

    public void setClickImage(String clickImage) {
        this.clickImage = clickImage;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public void setParamName(String paramName) {
        this.paramName = paramName;
    }

    public void setApplyImageBean(ApplyImageBeanNew applyImageBean) {
        this.applyImageBean = applyImageBean;
    }

    public void setParamValue(String paramValue) {
        this.paramValue = paramValue;
    }

    public void setPrivateUpload(boolean privateUpload) {
        isPrivateUpload = privateUpload;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setNeedOcr(boolean needOcr) {
        this.needOcr = needOcr;
    }

    public String getClickImage() {
        return clickImage;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public String getParamName() {
        return paramName;
    }

    public ApplyImageBeanNew getApplyImageBean() {
        return applyImageBean;
    }

    public String getParamValue() {
        return paramValue;
    }

    public boolean isPrivateUpload() {
        return isPrivateUpload;
    }

    public int getProgress() {
        return progress;
    }

    public boolean isNeedOcr() {
        return needOcr;
    }
}
