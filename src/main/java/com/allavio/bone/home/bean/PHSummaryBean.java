/*
 * Holds four summary counts from a JSON object: albums, bookkeeping entries, circles and reminder
 * pushes. They are kept as the strings that getString returns rather than as numbers. On null or
 * empty input, parse leaves the previous values untouched. Otherwise it overwrites all four,
 * setting any missing key to null.
 */
package com.allavio.bone.home.bean;

import com.alibaba.fastjson.JSONObject;

public class PHSummaryBean {
    // 相册数量
    public String album;
    // 记账条数
    public String keepAccount;
    // 圈子数量
    public String circle;
    // 提醒推送条数
    public String remind;

    public void parse(final JSONObject object){
        if( null == object || object.isEmpty()){
            return;
        }
        setAlbum(object.getString("album"));
        setKeepAccount(object.getString("keep_account"));
        setCircle(object.getString("circle"));
        setRemind(object.getString("remind"));
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public void setKeepAccount(String keepAccount) {
        this.keepAccount = keepAccount;
    }

    public void setCircle(String circle) {
        this.circle = circle;
    }

    public void setRemind(String remind) {
        this.remind = remind;
    }

    public String getAlbum() {
        return album;
    }

    public String getKeepAccount() {
        return keepAccount;
    }

    public String getCircle() {
        return circle;
    }

    public String getRemind() {
        return remind;
    }
}
