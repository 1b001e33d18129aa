/*
 * Models a socket message about a device: its message id, device id, product category, text and an
 * optional target. parse reads it from a JSONObject, and toJSONObject writes the same keys back,
 * so a parsed message can be serialized again. getMode gives the target's mode as a non-null
 * string.
 */
package com.allavio.bone.device.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.target.EpetTargetBean;

public class BaseMessageBean {
    private String msgId;
    private String deviceId;
    private String msg;
    /**
     * Stored under the product_cate key in both directions, and a missing key parses as 0.
     */
    private int productType;
    private EpetTargetBean targetBean;

    @Override
    public String toString() {
        return "Socket消息{" +
                "msgId='" + msgId + '\'' +
                ", productType=" + productType +
                ", msg='" + msg + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", targetBean=" + targetBean +
                '}';
    }

    public JSONObject toJSONObject() {
        JSONObject object = new JSONObject();
        object.put("msg_id", msgId);
        object.put("device_id", deviceId);
        object.put("product_cate", productType);
        object.put("msg", msg);
        // A null target is written as a null device_target value.
        object.put("device_target", targetBean == null ? null : targetBean.getJsonObject());
        return object;
    }

    public void parse(JSONObject object) {
        if (JSONHelper.isEmpty(object)) {
            return;
        }
        msgId = object.getString("msg_id");
        deviceId = object.getString("device_id");
        productType = object.getIntValue("product_cate");
        msg = object.getString("msg");
        JSONObject targetBeanJsonObj = object.getJSONObject("device_target");
        // The target is replaced only when device_target is present and non-empty, so parsing
        // again without one keeps the previous target.
        if (!JSONHelper.isEmpty(targetBeanJsonObj)) {
            targetBean = new EpetTargetBean(targetBeanJsonObj);
        }
    }

    public String getMsgId() {
        return msgId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getMsg() {
        return msg;
    }

    public int getProductType() {
        return productType;
    }

    public EpetTargetBean getTargetBean() {
        return targetBean;
    }

    /**
     * Returns "" when there is no target or its mode is empty, so the result is never null.
     */
    public String getMode(){
        if(targetBean == null){
            return "";
        }else{
            return TextUtils.isEmpty(targetBean.getMode()) ? "" : targetBean.getMode();
        }
    }
}
