/*
 * Holds one entry parsed from JSON: a beast level, an image built through ImageBean.parserJson4,
 * and the raw content array. Position is not read from the JSON and must be set by the caller. The
 * constructor delegates to parse, which leaves every field at its default when the object is null.
 */
package com.allavio.bone.home.bean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;

public class HomeBeastBean {
    private int position;
    private String beastLevel;
    private ImageBean img;
    private JSONArray content;

    public HomeBeastBean(final JSONObject json){
        parse(json);
    }

    public void parse(final JSONObject json){
        if(null == json){
            return;
        }
        setBeastLevel(json.getString("beast_level"));
        setImg(new ImageBean().parserJson4(json.getJSONObject("img")));
        // Content is kept as the fastjson array itself, unconverted, so callers read and interpret
        // its items.
        setContent(json.getJSONArray("content"));
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setBeastLevel(String beastLevel) {
        this.beastLevel = beastLevel;
    }

    public void setImg(ImageBean img) {
        this.img = img;
    }

    public void setContent(JSONArray content) {
        this.content = content;
    }

    public int getPosition() {
        return position;
    }

    public String getBeastLevel() {
        return beastLevel;
    }

    public ImageBean getImg() {
        return img;
    }

    public JSONArray getContent() {
        return content;
    }
}
