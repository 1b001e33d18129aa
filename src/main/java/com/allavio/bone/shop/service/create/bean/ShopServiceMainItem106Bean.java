/*
 * Parses a two-text row with a navigation target and sets its checked state from a static flag on
 * the main activity.
 */
package com.allavio.bone.shop.service.create.bean;

import com.allavio.bone.shop.service.create.ShopServiceMainActivity;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

import org.json.JSONObject;

/**
 * Its parseData does not call the base one, so hidden_split_line is not read here.
 */
public class ShopServiceMainItem106Bean extends ShopServiceMainItemBaseBean {

    public ShopServiceMainItem106Bean(JSONObject jsonObject) {
        parseData(jsonObject);
    }

    public void parseData(JSONObject jsonObject) {
        // The checked state is copied from ShopServiceMainActivity.isCanCreate at parse time, so
        // later changes to that flag do not reach an already parsed bean.
        if (null != jsonObject) {
            setLeft_text(jsonObject.optString("left_text"));
            setRight_text(jsonObject.optString("right_text"));
            // target is parsed in place on the instance created at field initialization rather
            // than replaced.
            target.parse(jsonObject.optJSONObject("target"));
            // 默认值
            setCheck(ShopServiceMainActivity.isCanCreate);
        }
    }

    private String left_text = "";

    public String getLeft_text() {
        return left_text;
    }

    public void setLeft_text(String left_text) {
        this.left_text = left_text;
    }

    private String right_text = "";

    public String getRight_text() {
        return right_text;
    }

    public void setRight_text(String right_text) {
        this.right_text = right_text;
    }

    /**
     * Initialized before the constructor body runs, so it exists when parseData is called from the
     * constructor.
     */
    private EpetTargetBean target = new EpetTargetBean();

    public EpetTargetBean getTarget() {
        return target;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }
}
