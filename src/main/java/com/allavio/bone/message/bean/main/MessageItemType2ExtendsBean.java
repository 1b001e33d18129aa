/*
 * Extension data holding a business type and an optional avatar list, both read from JSON in the
 * constructor.
 */
package com.allavio.bone.message.bean.main;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.json.JSONHelper;

import java.util.List;

public class MessageItemType2ExtendsBean {
    /**
     * 业务类型
     */
    private int businessType;
    private List<ImageBean> avatars;

    public MessageItemType2ExtendsBean(){

    }

    /**
     * business_type defaults to 0 when missing, while avatars stays null, not empty, when the
     * array is missing or has no elements.
     */
    public MessageItemType2ExtendsBean(JSONObject json) {
        setBusinessType(json.getIntValue("business_type"));
        JSONArray avatarsJo = json.getJSONArray("avatars");
        if (null != avatarsJo && avatarsJo.size() > 0) {
            avatars = JSONHelper.parseImageBeans(avatarsJo);
        }
    }


    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public void setAvatars(List<ImageBean> avatars) {
        this.avatars = avatars;
    }

    public int getBusinessType() {
        return businessType;
    }

    public List<ImageBean> getAvatars() {
        return avatars;
    }
}
