/*
 * Reads a like summary, namely the aid, a likes text and the users who liked from data_like, with
 * one LikeUserBean per array element and one overload for each JSON type. The list is replaced
 * only when data_like holds at least one element; otherwise the earlier value stays, which is null
 * on a fresh instance.
 */
package com.allavio.mall.content.circle.bean.template.CT3010;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.content.circle.bean.LikeUserBean;

import java.util.ArrayList;
import java.util.List;

public class CircleTemplate3010Like extends CircleTemplate3010 {

    private List<LikeUserBean> likeUserBeans;
    private String likesText;

    public CircleTemplate3010Like(){};
    public CircleTemplate3010Like(JSONObject object){
        parse(object);
    }

    public CircleTemplate3010Like(org.json.JSONObject object){
        parse(object);
    }

    @Override
    public void parse(JSONObject dataJson) {
        if(null == dataJson){
            return;
        }
        // aid is stored through the inherited setter; with fastjson a missing key gives null.
        setAid(dataJson.getString("aid"));
        setLikesText(dataJson.getString("likes_text"));
        JSONArray dataLike=dataJson.getJSONArray("data_like");
        // A missing or empty data_like skips the list entirely, so callers may get a null list
        // instead of an empty one.
        if (null!=dataLike&&dataLike.size()>0){
            List<LikeUserBean> likeUserBeans=new ArrayList<>();
            int size=dataLike.size();
            for (int i=0;i<size;i++){
                likeUserBeans.add(new LikeUserBean(dataLike.getJSONObject(i)));
            }
            setLikeUserBeans(likeUserBeans);
        }
    }

    @Override
    public void parse(org.json.JSONObject dataJson) {
        if(null == dataJson){
            return;
        }
        // optString yields an empty string for a missing key, unlike the null from the fastjson
        // overload.
        setLikesText(dataJson.optString("likes_text"));
        setAid(dataJson.optString("aid"));
        org.json.JSONArray dataLike=dataJson.optJSONArray("data_like");
        if (null!=dataLike&&dataLike.length()>0){
            List<LikeUserBean> likeUserBeans=new ArrayList<>();
            int size=dataLike.length();
            for (int i=0;i<size;i++){
                // optJSONObject returns null for an element that is not an object, and that null
                // is passed on to the LikeUserBean constructor.
                likeUserBeans.add(new LikeUserBean(dataLike.optJSONObject(i)));
            }
            setLikeUserBeans(likeUserBeans);
        }
    }

    public List<LikeUserBean> getLikeUserBeans() {
        return likeUserBeans;
    }

    public void setLikeUserBeans(List<LikeUserBean> likeUserBeans) {
        this.likeUserBeans = likeUserBeans;
    }

    public String getLikesText() {
        return likesText;
    }

    public void setLikesText(String likesText) {
        this.likesText = likesText;
    }
}
