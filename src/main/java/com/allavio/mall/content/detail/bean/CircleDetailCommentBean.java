/*
 * Holds an article's comment count string and icon, using "-1" to mark that no count was supplied.
 */
package com.allavio.mall.content.detail.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;

public class CircleDetailCommentBean {

    private String num;
    private ImageBean icon;

    public CircleDetailCommentBean(JSONObject object) {
        // Preset so the sentinel holds even before parse runs.
        num = "-1";
        parse(object);
    }

    public void parse(JSONObject object) {
        // A null object or one without "num" sets the "-1" sentinel and leaves icon null.
        if(null == object || !object.containsKey("num")){
            setNum("-1");
            return;
        }
        setNum(object.getString("num"));
        setIcon(new ImageBean().parserJson4(object.getJSONObject("icon")));
    }

    /**
     * True only for the "-1" sentinel, so a real count of "0" is not empty.
     */
    public boolean isEmpty(){
        return "-1".equals(num);
    }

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
