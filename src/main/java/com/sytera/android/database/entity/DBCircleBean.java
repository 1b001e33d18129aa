/*
 * Holds one circle post: owner uid, group, type, text, local video path, remote video and image
 * URLs, and extra ids. reset, called by the constructor, sets every string field to an empty
 * string, and id keeps its int default of 0. Unlike the other beans, toJSONObject returns the JSON
 * text itself, and toString reuses it.
 */
package com.sytera.android.database.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class DBCircleBean {

    private int id ;

    private String uid;

    private String groupId;

    private String circleType;

    private String content;

    private String videoPath;

    private String videoUrl;

    /**
     * Kept as one string; this class never splits or parses it.
     */
    private String imageUrls;

    /**
     * Also a single unparsed string, like imageUrls.
     */
    private String gids;

    private String extendUrl;




    public  DBCircleBean(){
        reset();
    }

    /**
     * id is not touched, so a bean reused through reset keeps its old id, and the caller must set
     * id for a new row.
     */
    public void reset(){
        setUid("");
        setGroupId("");
        setCircleType("");
        setContent("");
        setVideoPath("");
        setVideoUrl("");
        setImageUrls("");
        setGids("");
        setExtendUrl("");
    }

    /**
     * Keys match the field names exactly. If a put fails, the error is printed and the text of the
     * fields added so far is returned.
     */
    public String toJSONObject(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id",id);
            jsonObject.put("uid",uid);
            jsonObject.put("groupId",groupId);
            jsonObject.put("circleType",circleType);
            jsonObject.put("content",content);
            jsonObject.put("videoPath",videoPath);
            jsonObject.put("videoUrl",videoUrl);
            jsonObject.put("imageUrls",imageUrls);
            jsonObject.put("gids",gids);
            jsonObject.put("extendUrl",extendUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    @Override
    public String toString() {
        return toJSONObject();
    }


    public void setId(int id) {
        this.id = id;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setCircleType(String circleType) {
        this.circleType = circleType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setImageUrls(String imageUrls) {
        this.imageUrls = imageUrls;
    }

    public void setGids(String gids) {
        this.gids = gids;
    }

    public void setExtendUrl(String extendUrl) {
        this.extendUrl = extendUrl;
    }

    public int getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getCircleType() {
        return circleType;
    }

    public String getContent() {
        return content;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getImageUrls() {
        return imageUrls;
    }

    public String getGids() {
        return gids;
    }

    public String getExtendUrl() {
        return extendUrl;
    }
}
