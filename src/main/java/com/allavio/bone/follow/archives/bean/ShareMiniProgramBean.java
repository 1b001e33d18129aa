/*
 * Holds the fields of a share card read from JSON by parse, which ArchiveItemBean calls with its
 * "share_object" entry.
 */
package com.allavio.bone.follow.archives.bean;

import com.alibaba.fastjson.JSONObject;

public class ShareMiniProgramBean  {
    private String path;
    private String src_id;
    private String subtitle;
    private String icon;
    private String title;
    private int type;

    public void parse(JSONObject targetJson){
        // Without a "path" key nothing is touched and the fields keep earlier values; with one,
        // every field below is overwritten and missing strings become null.
        if(targetJson==null||!targetJson.containsKey("path"))return;
        setPath(targetJson.getString("path"));
        setSrc_id(targetJson.getString("src_id"));
        setSubtitle(targetJson.getString("subtitle"));
        setIcon(targetJson.getString("icon"));
        setTitle(targetJson.getString("title"));
        // getIntValue yields 0 when "type" is missing or null, so a 0 cannot be told apart from an
        // absent type.
        setType(targetJson.getIntValue("type"));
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
