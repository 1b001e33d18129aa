/*
 * A holder for one quick-comment entry: the content text and the matching pet_content text, filled
 * from a fastjson object.
 */
package com.allavio.mall.content.comment.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;

public class FastCommentBean extends BaseBean {
    private String content;
    private String petContent;

    public FastCommentBean() {
    }

    public FastCommentBean(JSONObject item) {
        parse(item);
    }

    /**
     * data must not be null; fastjson's getString returns null for a missing key, so either field
     * may end up null.
     */
    public void parse(JSONObject data) {
        setContent(data.getString("content"));
        setPetContent(data.getString("pet_content"));
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPetContent(String petContent) {
        this.petContent = petContent;
    }

    public String getContent() {
        return content;
    }

    public String getPetContent() {
        return petContent;
    }
}
