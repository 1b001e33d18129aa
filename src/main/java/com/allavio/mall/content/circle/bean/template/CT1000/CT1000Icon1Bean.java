/*
 * Carries a single image taken from the img field and passes 1 to the BaseBean constructor. parse
 * fills the one final ImageBean in place through parserJson4 and discards its return, so
 * getImageBean returns the same object before and after parsing.
 */
package com.allavio.mall.content.circle.bean.template.CT1000;

import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.json.JSONHelper;

import org.json.JSONObject;

/**
 * type=1
 */
public class CT1000Icon1Bean extends BaseBean implements JSONHelper.IData_ {
    private final ImageBean imageBean = new ImageBean();

    public CT1000Icon1Bean() {
        super(1);
    }

    @Override
    public void parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        imageBean.parserJson4(jsonObject.optJSONObject("img"));
    }

    public ImageBean getImageBean() {
        return imageBean;
    }
}
