/*
 * Describes one entry of a media action menu: the button label, resource url, type and save
 * folder. The setters return this so calls can be chained, and toJSONObject turns the four values
 * into a fastjson object.
 */
package com.allavio.mall.common.android.bean;

import com.alibaba.fastjson.JSONObject;

//多媒体资源菜单的 Bean
public class MediaMenuBean {
    public String type = "";
    /**
     * A non-empty label is set by default, so a menu entry has a caption unless setButtonName
     * replaces it.
     */
    public String buttonName = "保存到相册";
    public String saveFolder = ""; //保存的路径，默认是空的
    /**
     * Unlike the other three fields, url has no default and stays null until setUrl is called.
     */
    public String url;
    //转为json对象
    public JSONObject toJSONObject(){
        // The keys written here match the field names exactly, which is the shape any reader of
        // this object has to expect.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("buttonName",this.buttonName);
        jsonObject.put("url",this.url);
        jsonObject.put("type",this.type);
        jsonObject.put("saveFolder",this.saveFolder);
        return jsonObject;
    }
    public MediaMenuBean setButtonName(String buttonName) {
        this.buttonName = buttonName;
        return this;
    }

    public MediaMenuBean setUrl(String url) {
        this.url = url;
        return this;
    }

    public MediaMenuBean setType(String type) {
        this.type = type;
        return this;
    }

    public MediaMenuBean setSaveFolder(String saveFolder) {
        this.saveFolder = saveFolder;
        return this;
    }

    public String getType() {
        return type;
    }

    public String getButtonName() {
        return buttonName;
    }

    public String getUrl() {
        return url;
    }

    public String getSaveFolder() {
        return saveFolder;
    }
}
