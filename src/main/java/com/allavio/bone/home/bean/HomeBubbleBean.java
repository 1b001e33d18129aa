/*
 * Holds one home bubble parsed from JSON: the avatar string, a bubble style type and a nested
 * param object. isBindView is a flag that callers set and read; parse never touches it, so the
 * flag keeps its value across re-parsing.
 */
package com.allavio.bone.home.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.util.json.JSONHelper;

public class HomeBubbleBean implements JSONHelper.IData {
    /**
     avatar	自定义类型	宠物头像/用户头像
     bubble_style_type		文字类型   text 文字 jump_url 跳转
     param		宠物的详细参数等
     */

    private String avatar;
    private String bubbleStyleType;
    private JSONObject param;

    private boolean isBindView = false;

    public HomeBubbleBean(){}

    /**
     *
     * @param object 必须的参数有 avatar   bubble_style_type  param
     */
    @Override
    public void parse(JSONObject object) {
        // A null object leaves every field unchanged; a missing key sets the matching field to
        // null.
        if(null == object) {
            return;
        }
        setAvatar(object.getString("avatar"));
        setBubbleStyleType(object.getString("bubble_style_type"));
        setParam(object.getJSONObject("param"));
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBubbleStyleType(String bubbleStyleType) {
        this.bubbleStyleType = bubbleStyleType;
    }

    public void setParam(JSONObject param) {
        this.param = param;
    }

    public void setBindView(boolean bindView) {
        isBindView = bindView;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBubbleStyleType() {
        return bubbleStyleType;
    }

    public JSONObject getParam() {
        return param;
    }

    public boolean isBindView() {
        return isBindView;
    }

    /**
     * Returns true both for a null param and for an object with no keys, so callers need only one
     * test.
     */
    public boolean paramIsEmpty(){
        return null == param || param.isEmpty();
    }
}
