/*
 * Holds a like result parsed from a fastjson object: the totals, like state, progress, descriptive
 * strings, a reward_object string and the list of liking users built as LikeUserBean items. parse
 * does nothing for null input. Otherwise it keeps the serialized JSON for toString and overwrites
 * every scalar field. isLiked treats a like_state of 1 as liked.
 */
package com.allavio.mall.content.circle.bean.response;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.content.circle.bean.LikeUserBean;

import java.util.ArrayList;

public class LikeResponse {
    /**
     * Serialized form of the last parsed object, returned as-is by toString. It is null before any
     * non-null parse.
     */
    private String jsonObject;
    /**
     * 点赞的总人数
     */
    private int likes_num;
    /**
     * 点赞状态
     */
    private int like_state;
    /**
     * 点赞进度
     */
    private float likes_process;
    /**
     * 其他点赞描述
     */
    private String relation_likes_num;
    /**
     * 当前共点赞
     */
    private String add_likes_num;
    /**
     * 点赞人数列表
     */
    private final ArrayList<LikeUserBean> data_like = new ArrayList<>();
    public String rewardObject;

    public void parse(JSONObject jsonObject){
        if(null!=jsonObject){
            this.jsonObject = jsonObject.toJSONString();
            rewardObject = jsonObject.getString("reward_object");
            setLikes_num(jsonObject.getIntValue("likes_num"));
            setLike_state(jsonObject.getIntValue("like_state"));
            // Missing numeric keys read as 0 through getIntValue and getFloatValue.
            setLikes_process(jsonObject.getFloatValue("likes_process"));
            setRelation_likes_num(jsonObject.getString("relation_likes_num"));
            setAdd_likes_num(jsonObject.getString("add_likes_num"));
            JSONArray userArray = jsonObject.getJSONArray("data_like");
            // A missing data_like array counts as zero users.
            int userCount = userArray==null? 0: userArray.size();
            // The list is cleared and refilled only when the array has entries. When the array is
            // missing or empty, users from an earlier parse stay in the list.
            if(userCount>0){
                data_like.clear();
                for(int i=0; i<userCount; i++){
                    final JSONObject userJson = userArray.getJSONObject(i);
                    data_like.add(new LikeUserBean(userJson));
                }
            }
        }
    }

    @Override
    public String toString() {
        return jsonObject;
    }

    public void setLikes_num(int likes_num) {
        this.likes_num = likes_num;
    }

    public void setLike_state(int like_state) {
        this.like_state = like_state;
    }

    public void setLikes_process(float likes_process) {
        this.likes_process = likes_process;
    }

    public void setRelation_likes_num(String relation_likes_num) {
        this.relation_likes_num = relation_likes_num;
    }

    public void setAdd_likes_num(String add_likes_num) {
        this.add_likes_num = add_likes_num;
    }

    public int getLikes_num() {
        return likes_num;
    }

    public int getLike_state() {
        return like_state;
    }

    /**
     * 是否已点过赞
     */
    public boolean isLiked() {
        // Any state other than 1, including the default 0, reads as not liked.
        return like_state==1;
    }

    public float getLikes_process() {
        return likes_process;
    }

    public String getRelation_likes_num() {
        return relation_likes_num;
    }

    public String getAdd_likes_num() {
        return add_likes_num;
    }

    public ArrayList<LikeUserBean> getData_like() {
        return data_like;
    }
}
