/*
 * Turns a fastjson object describing a comment result into typed fields. parse keeps the object
 * and copies tid, cid, the comment, reply and like counts, the like state and the push_list string
 * into fields that the getters read. The kept object backs toString and isEmpty, so both reflect
 * only the last parse. The counts stay as strings, exactly as the server sent them.
 */
package com.allavio.mall.content.circle.bean.response;

import com.alibaba.fastjson.JSONObject;

/**
 * 评论解析
 */
public class CommentCircleResponse {
    /**
     * Source object of the last parse. It is null until parse runs, which makes toString return an
     * empty string and isEmpty return true.
     */
    private JSONObject jsonObject;
    /**
     * 帖子ID
     */
    private String tid;
    /**
     * 类型ID
     */
    private String cid;
    /**
     * 评论数
     */
    private String comments_num;
    /**
     * 回复数
     */
    private String replies_num;
    /**
     * 点赞数
     */
    private String likes_num;
    /**
     * 点赞状态
     */
    private int like_state;
    /**
     * 批次push的评论列表
     */
    private String pushList;

    public void parse(JSONObject jsonObject){
        this.jsonObject = jsonObject;
        setTid(jsonObject.getString("tid"));
        setCid(jsonObject.getString("cid"));
        setComments_num(jsonObject.getString("comments_num"));
        setReplies_num(jsonObject.getString("replies_num"));
        setLikes_num(jsonObject.getString("likes_num"));
        // getIntValue yields 0 when like_state is absent, so a missing key reads as the zero
        // state.
        setLike_state(jsonObject.getIntValue("like_state"));
        // The JSON key is push_list, while the field and its accessor use pushList.
        setPushList(jsonObject.getString("push_list"));
    }
    @Override
    public String toString() {
        return jsonObject==null? "": jsonObject.toJSONString();
    }

    public boolean isEmpty(){
        return jsonObject==null || jsonObject.isEmpty();
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setComments_num(String comments_num) {
        this.comments_num = comments_num;
    }

    public void setReplies_num(String replies_num) {
        this.replies_num = replies_num;
    }

    public void setLikes_num(String likes_num) {
        this.likes_num = likes_num;
    }

    public void setLike_state(int like_state) {
        this.like_state = like_state;
    }

    public void setPushList(String pushList) {
        this.pushList = pushList;
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    public String getTid() {
        return tid;
    }

    public String getCid() {
        return cid;
    }

    public String getComments_num() {
        return comments_num;
    }

    public String getReplies_num() {
        return replies_num;
    }

    public String getLikes_num() {
        return likes_num;
    }

    public int getLike_state() {
        return like_state;
    }

    public String getPushList() {
        return pushList;
    }
}
