/*
 * Holds a post's comment count and icon, read from org.json. The count is kept as a string, and
 * "-1" is the no-data marker: the field default and a missing "num" key both produce it, and
 * isEmpty tests for it.
 */
package com.allavio.mall.content.circle.bean;

import com.allavio.mall.common.android.bean.ImageBean;

import org.json.JSONObject;

public class CircleReCommentBean {

    public void parse(JSONObject value){
        if(null == value || !value.has("num")){
            setNum("-1");
            return;
        }
        // optString returns numbers as their text, so a JSON 12 is stored as "12".
        setNum(value.optString("num"));
        setIcon(new ImageBean().parserJson4(value.optJSONObject("icon")));
    }

    public boolean isEmpty(){
        return "-1".equals(num);
    }

    /**
     * 评论数
     */
    private String num = "-1";
    /**
     * 图标
     */
    private ImageBean icon;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public ImageBean getIcon() {
        return icon;
    }

    public void setIcon(ImageBean icon) {
        this.icon = icon;
    }
}
