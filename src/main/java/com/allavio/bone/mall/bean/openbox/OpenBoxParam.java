/*
 * Carries the state used when opening a box: fixed dialog status strings, the price text, whether
 * the result has been shown, and the payment parameters kept in a key-sorted TreeMap.
 */
package com.allavio.bone.mall.bean.openbox;

import java.util.HashMap;
import java.util.TreeMap;

/**
 * 类名：OpenBoxParam
 * 包名：com.allavio.bone.mall.bean.openbox
 * 功能:开箱时候所需参数
 */
public class OpenBoxParam {
    /**
     * loading:等待接口返回
     * pre_open:等待点击开箱
     * open_anim:点击开箱动画
     * opened:已完成开箱，展示结果
     */
    public final String dialogStatusLoading = "loading";
    public final String dialogStatusConfirm = "pre_open";
    public final String dialogStatusAnim = "open_anim";
    public final String dialogStatusSucceed = "opened";
    public String price = "0";
    public boolean showResult = false;// 是否已显示开箱结果
    /**
     * 支付所需参数
     */
    public TreeMap<String, Object> parameters;

    public void setShowResult(boolean showResult) {
        this.showResult = showResult;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setParameters(TreeMap<String, Object> parameters) {
        this.parameters = parameters;
    }

    /**
     * setParameters must have been called first, because with parameters still null this put
     * throws NullPointerException.
     */
    public void addParam(String key, String value) {
        parameters.put(key, value);
    }

    /**
     * Converts each parameter value with String.valueOf, so a null value becomes the text "null".
     * With no parameter map it returns an empty map rather than null.
     */
    public HashMap<String, String> getBuyParam() {
        if (parameters == null) {
            return new HashMap<>(0);
        }
        HashMap<String, String> r = new HashMap<>(parameters.size());
        for (String key : parameters.keySet()) {
            r.put(key, String.valueOf(parameters.get(key)));
        }
        return r;
    }
}
