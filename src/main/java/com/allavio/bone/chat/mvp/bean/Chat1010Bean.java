/*
 * Chat message bean whose body is a JSON array parsed from the notify content held by the base
 * ChatBean, read through getNotify_content.
 */
package com.allavio.bone.chat.mvp.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.base.mvp.bean.ChatBean;

public class Chat1010Bean extends ChatBean {
    private JSONArray mixContent;

    public Chat1010Bean() {
    }

    /**
     * The order matters: parse ignores its argument and reads getNotify_content, so it relies on
     * whatever the base constructor has already set.
     */
    public Chat1010Bean(JSONObject jsonObject) {
        super(jsonObject);
        parse(jsonObject);
    }

    public void parse(JSONObject jsonObject) {
        String content = getNotify_content();
        // Null or empty content becomes an empty array instead of being parsed, so getMixContent
        // returns an empty array rather than null in that case.
        if(TextUtils.isEmpty(content)){
            setMixContent(new JSONArray());
        }else {
            setMixContent(JSON.parseArray(content));
        }

    }

    @Override
    public void setTemplateId(int templateId) {
        // The view type is the template id itself, not a code chosen from the message position.
        super.setTemplateId(templateId);
        setViewType(templateId);
    }

    public JSONArray getMixContent() {
        return mixContent;
    }

    public void setMixContent(JSONArray mixContent) {
        this.mixContent = mixContent;
    }
}
