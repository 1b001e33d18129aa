/*
 * Parses a type-104 form row that shows an add-image tile followed by zero or more preset images
 * taken from a comma-separated "default_value" string. The tile list keeps the add tile at index
 * 0. isPost joins the values of the real images back into one comma-separated paramValue before
 * the row is submitted, so callers that need the current value should call isPost before
 * getApiParam.
 */
package com.allavio.bone.shop.widget.apply.form.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.shop.apply.mvp.bean.apply.ApplyImageBeanNew;

import java.util.ArrayList;

/**
 * @desc : 提交申请表单中 公用的多张图片的样式 最外层bean
 */
public class Label4ColumnImageBean extends BaseFormBean {
    private String clickImage;                  //	否	string	表单上图片显示(默认的添加图片图标)
    private boolean isPrivateUpload;            //	否	bool	是否使用为true则上传规则需要改为 OSSRuleType.OSS_RULE_TYPE_PRIVATE
    private int maxUploadImagesCount;           //max_upload_images_count	是	number	最多上传图片的数量
    /**
     * After parse, index 0 is always the add-image tile (type 0) and any later entries are images
     * (type 1).
     */
    private ArrayList<FormItemLabel4ColumnImageBean> defaultValue;
    private ApplyImageBeanNew applyImageBean;

    public Label4ColumnImageBean(JSONObject json) {
        parse(json);
    }

    public Label4ColumnImageBean() {
        setItemType(FORM_ITEM_TYPE_104);
    }


    @Override
    public void parse(JSONObject json) {
        super.parse(json);
        setItemType(FORM_ITEM_TYPE_104);
        setClickImage(json.getString("click_image"));
        // Read as one string of image values separated by commas, not as a JSON array.
        String defaultValueStr = json.getString("default_value");
        setPrivateUpload(json.getBooleanValue("is_private_upload"));
        setMaxUploadImagesCount(json.getIntValue("max_upload_images_count"));
        ArrayList<FormItemLabel4ColumnImageBean> formItemLabel4ColumnImageBeans = new ArrayList<>();
        // The add tile is always built with private upload off and uses the click image as its
        // URL; it has no image value, so it is never submitted.
        FormItemLabel4ColumnImageBean formItemLabel4ColumnImageBean1 = new FormItemLabel4ColumnImageBean(false);
        formItemLabel4ColumnImageBean1.setImageType(0);
        formItemLabel4ColumnImageBean1.setImageUrl(getClickImage());
        formItemLabel4ColumnImageBeans.add(formItemLabel4ColumnImageBean1);
        if (!TextUtils.isEmpty(defaultValueStr)) {
            // For example "a.jpg,b.jpg" gives two type-1 tiles; String.split drops trailing empty
            // pieces, and an empty middle piece becomes a tile whose empty value isPost skips.
            String[] typeStrings = defaultValueStr.split(",");
            for (int i = 0; i < typeStrings.length; i++) {
                FormItemLabel4ColumnImageBean formItemLabel4ColumnImageBean = new FormItemLabel4ColumnImageBean(isPrivateUpload());
                formItemLabel4ColumnImageBean.setImageType(1);
                formItemLabel4ColumnImageBean.setImageUrl(typeStrings[i]);
                // A preset image's submitted value is the same string as its display URL.
                formItemLabel4ColumnImageBean.setImageValue(formItemLabel4ColumnImageBean.getImageUrl());
                formItemLabel4ColumnImageBeans.add(formItemLabel4ColumnImageBean);
            }
        }
        setDefaultValue(formItemLabel4ColumnImageBeans);
        setApplyImageBean(new ApplyImageBeanNew(isPrivateUpload()));
    }

    public void setDefaultValue(ArrayList<FormItemLabel4ColumnImageBean> defaultValue) {
        this.defaultValue = defaultValue;
    }

    public void setClickImage(String clickImage) {
        this.clickImage = clickImage;
    }

    public void setPrivateUpload(boolean privateUpload) {
        isPrivateUpload = privateUpload;
    }

    public void setApplyImageBean(ApplyImageBeanNew applyImageBean) {
        this.applyImageBean = applyImageBean;
    }

    public void setMaxUploadImagesCount(int maxUploadImagesCount) {
        this.maxUploadImagesCount = maxUploadImagesCount;
    }

    public ArrayList<FormItemLabel4ColumnImageBean> getDefaultValue() {
        return defaultValue;
    }

    public String getClickImage() {
        return clickImage;
    }

    public boolean isPrivateUpload() {
        return isPrivateUpload;
    }

    public int getMaxUploadImagesCount() {
        return maxUploadImagesCount;
    }

    public ApplyImageBeanNew getApplyImageBean() {
        return applyImageBean;
    }

    /**
     * Rebuilds paramValue as a side effect, but only when the list holds more than the add tile;
     * with just the tile, paramValue is left as parsed. For example, the tile plus "a.jpg" and
     * "b.jpg" builds "a.jpg,b.jpg," and then stores "a.jpg,b.jpg". If every value is empty,
     * paramValue becomes "".
     */
    @Override
    public boolean isPost() {
        ArrayList<FormItemLabel4ColumnImageBean> defaultValueImageList = getDefaultValue();
        if (defaultValueImageList != null && defaultValueImageList.size() > 1) {
            StringBuffer stringBuffer = new StringBuffer();
            for (FormItemLabel4ColumnImageBean imageBean : defaultValueImageList) {
                String imgValue = imageBean.getImageValue();
                if (TextUtils.isEmpty(imgValue)) continue;
                stringBuffer.append(imgValue);
                stringBuffer.append(",");
            }
            if (stringBuffer.length() > 0) {
                int length = stringBuffer.length();
                // Drops the comma appended after the last value.
                setParamValue(stringBuffer.substring(0, length - 1));
            } else {
                setParamValue("");
            }
        }
        return true;
    }
}
