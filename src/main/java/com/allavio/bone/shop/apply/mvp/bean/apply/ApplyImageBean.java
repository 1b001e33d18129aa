/*
 * Holds a pair of strings, yse and oss, read from a JSON object, and can write them back as
 * URL-encoded JSON text.
 */
package com.allavio.bone.shop.apply.mvp.bean.apply;

import com.alibaba.fastjson.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ApplyImageBean {
    private String yse;
    private String oss;
    public ApplyImageBean(){

    }
    public ApplyImageBean(JSONObject json){
        parse(json);
    }
    public void parse(JSONObject json){
        // A null object leaves both fields null instead of throwing, which lets callers wrap
        // absent JSON keys.
        if(null == json){
            return;
        }
        setYse(json.getString("yse"));
        setOss(json.getString("oss"));
    }

    public String getYse() {
        return yse;
    }

    public void setYse(String yse) {
        this.yse = yse;
    }

    public String getOss() {
        return oss;
    }

    public void setOss(String oss) {
        this.oss = oss;
    }

    public String urlEncode(){
        JSONObject json = new JSONObject();
        json.put("yse",yse);
        json.put("oss",oss);
        try {
            // Percent-encodes the JSON text for use in a URL, turning characters such as braces,
            // quotes and colons into escapes. If the charset is reported unsupported, the plain
            // JSON text is returned instead.
            return URLEncoder.encode(json.toJSONString(),"utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return json.toJSONString();
    }
}
