/*
 * Recommendation item of view type 1, holding the author's nickname and avatar, text content,
 * pictures, a video flag, a target and the users mentioned in the item. Two parse overloads read
 * the same keys from fastjson or org.json, and each builds AtUserBean entries from at_friend_list.
 * Most fields are public and read directly, while aid is private and has no getter.
 */
package com.allavio.bone.index.index202203.bean.recommend;

import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.AtUserBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

import java.util.ArrayList;

public class IRTemplateBean extends BaseBean {

    private String aid;
    public String content, recommendPic, nickname;
    public boolean video;
    public ImageBean pic, avatar;
    public EpetTargetBean target;
    /**
     * Created once; parse only appends to it and does not clear it, so parsing the same instance
     * twice repeats the mentioned users.
     */
    public ArrayList<AtUserBean> atUserBeans = new ArrayList<>();

    public IRTemplateBean() {
        super(1);
    }

    public void parse(com.alibaba.fastjson.JSONObject jsonObject) {
        if(jsonObject != null){
            aid = jsonObject.getString("aid");
            content = jsonObject.getString("content");
            recommendPic = jsonObject.getString("recommend_pic");
            nickname = jsonObject.getString("nickname");
            pic = new ImageBean().parserJson4(jsonObject.getJSONObject("pic"));
            avatar = new ImageBean().parserJson4(jsonObject.getJSONObject("avatar"));
            target = new EpetTargetBean(jsonObject.getJSONObject("target"));
            video = jsonObject.getBooleanValue("video");
            final com.alibaba.fastjson.JSONArray atFriendList = jsonObject.getJSONArray("at_friend_list");
            // Skips the loop when the array is missing or empty, leaving atUserBeans as it was.
            if(atFriendList != null && atFriendList.size() > 0){
                int size = atFriendList.size();
                // Entries are collected in a local list and handed to the field in a single addAll
                // after the loop.
                ArrayList<AtUserBean> atUserBeans = new ArrayList<>();
                for(int index = 0; index < size; index ++){
                    com.alibaba.fastjson.JSONObject item = atFriendList.getJSONObject(index);
                    AtUserBean atUserBean = new AtUserBean(item.getString("nickname"), item.getString("uid"));
                    // Each mentioned user's target is kept as a raw string of click data, not
                    // parsed into an EpetTargetBean like the item's own target.
                    atUserBean.setOnClickData(item.getString("target"));
                    atUserBeans.add(atUserBean);
                }

                this.atUserBeans.addAll(atUserBeans);
            }
        }
    }

    /**
     * Same keys as the fastjson overload; optString gives empty strings and optBoolean gives false
     * for absent keys.
     */
    public void parse(org.json.JSONObject jsonObject) {
        if(jsonObject != null){
            aid = jsonObject.optString("aid");
            content = jsonObject.optString("content");
            recommendPic = jsonObject.optString("recommend_pic");
            nickname = jsonObject.optString("nickname");
            pic = new ImageBean().parserJson4(jsonObject.optJSONObject("pic"));
            avatar = new ImageBean().parserJson4(jsonObject.optJSONObject("avatar"));
            target = new EpetTargetBean(jsonObject.optJSONObject("target"));
            video = jsonObject.optBoolean("video");
            final org.json.JSONArray atFriendList = jsonObject.optJSONArray("at_friend_list");
            if(atFriendList != null && atFriendList.length() > 0){
                int size = atFriendList.length();
                ArrayList<AtUserBean> atUserBeans = new ArrayList<>();
                for(int index = 0; index < size; index ++){
                    org.json.JSONObject item = atFriendList.optJSONObject(index);
                    AtUserBean atUserBean = new AtUserBean(item.optString("nickname"), item.optString("uid"));
                    atUserBean.setOnClickData(item.optString("target"));
                    atUserBeans.add(atUserBean);
                }

                this.atUserBeans.addAll(atUserBeans);
            }
        }
    }
}
