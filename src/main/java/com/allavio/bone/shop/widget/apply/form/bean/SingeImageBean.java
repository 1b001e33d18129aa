/*
 * Parses a type-101 single-image row whose image fields sit on the same JSON object as the shared
 * form fields; isPost always returns true.
 */
package com.allavio.bone.shop.widget.apply.form.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;

/**
 * @desc : 单图样式bean
 */
public class SingeImageBean extends BaseFormBean {

    private ImageBean imageBean;

    public SingeImageBean(JSONObject json) {
        parse(json);
    }
    public SingeImageBean() {
        setItemType(FORM_ITEM_TYPE_101);
    }

    @Override
    public void parse(JSONObject json) {
        super.parse(json);
        setItemType(FORM_ITEM_TYPE_101);
        // The image is read from the top-level row object, not from a nested key, and setImageBean
        // stores whatever parserJson4 returns.
        setImageBean(new ImageBean().parserJson4(json));
    }

    public ImageBean getImageBean() {
        return imageBean;
    }

    public void setImageBean(ImageBean imageBean) {
        this.imageBean = imageBean;
    }

    @Override
    public boolean isPost() {
        return true;
    }
}
