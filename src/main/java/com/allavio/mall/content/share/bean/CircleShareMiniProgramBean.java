/*
 * Holds the mini-program link of a share card, filled by parse from the "share_object" fastjson
 * object; the getters and setters only store and return values.
 */
package com.allavio.mall.content.share.bean;

import com.alibaba.fastjson.JSONObject;

public class CircleShareMiniProgramBean {
    private String path;
    private String src_id;
    private String subtitle;
    private String icon;
    private String title;
    /**
     * Stays 0 until a parse runs; getIntValue also yields 0 when the key is absent or null.
     */
    private int type=0;

    public void parse(JSONObject data){
        // Without a "path" key the whole object is ignored and every field keeps its previous
        // value, so the other keys alone never partly update it.
        if(null == data
            || !data.containsKey("path")){
            return;
        }
        setPath(data.getString("path"));
        setSrc_id(data.getString("src_id"));
        setSubtitle(data.getString("subtitle"));
        setIcon(data.getString("icon"));
        setTitle(data.getString("title"));
        setType(data.getIntValue("type"));
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSrc_id(String src_id) {
        this.src_id = src_id;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public String getSrc_id() {
        return src_id;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }
}
