/*
 * Holds one PK history record: date, score, round tip, the two players and a list of participant
 * avatars. parse copies the strings through setters and hands "player_a" and "player_b" to
 * ConfrontationNotesItemUserData.parse on the player objects this record already holds. It then
 * rebuilds avatarList from "avatar_list", keeping only each entry's "img_url". test returns the
 * instance unchanged.
 */
package com.allavio.mall.content.pk.bean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.content.circle.bean.LikeUserBean;

import java.util.ArrayList;
import java.util.List;

public class ConfrontationNotesItemData extends BaseBean {

    //日期
    private String date;
    //分数 1:1
    private String score;
    //几乘几轮 。如  2人4轮
    private String roundTip;
    //左侧用户信息
    private ConfrontationNotesItemUserData player_a = new ConfrontationNotesItemUserData();
    //右侧用户信息
    private ConfrontationNotesItemUserData player_b = new ConfrontationNotesItemUserData();
    //头像集合
    private List<LikeUserBean> avatarList = new ArrayList<>();

    /**
     * Returns nothing, unlike ConfrontationItemData.parse, so it cannot be chained. The player
     * objects are reused, and a player missing from the JSON keeps its earlier values. Absent
     * string keys become null.
     */
    public void parse(JSONObject jsonData) {
        if (jsonData!=null){
            setDate(jsonData.getString("date"));
            setScore(jsonData.getString("score"));
            setRoundTip(jsonData.getString("round_tip"));
            player_a.parse(jsonData.getJSONObject("player_a"));
            player_b.parse(jsonData.getJSONObject("player_b"));
            JSONArray avatar_list = jsonData.getJSONArray("avatar_list");
            // The list is cleared before the null check, so a response without "avatar_list"
            // leaves it empty rather than keeping old avatars.
            avatarList.clear();
            if(avatar_list!=null){
                for(int i = 0; i<avatar_list.size();i++){
                    LikeUserBean data = new LikeUserBean();
                    // Each array element is read as an object; only its "img_url" is kept, as the
                    // avatar of a new LikeUserBean.
                    data.setAvatar(avatar_list.getJSONObject(i).getString("img_url"));
                    avatarList.add(data);
                }
            }
        }
    }

    /**
     * Returns this with nothing changed.
     */
    public ConfrontationNotesItemData test(){
        return this;
    }

    public String getDate() {
        return date;
    }
    public void setDate(String date) {
        this.date = date;
    }
    public String getScore() {
        return score;
    }
    public void setScore(String score) {
        this.score = score;
    }
    public String getRoundTip() {
        return roundTip;
    }
    public void setRoundTip(String roundTip) {
        this.roundTip = roundTip;
    }
    public ConfrontationNotesItemUserData getPlayer_a() {
        return player_a;
    }
    public void setPlayer_a(ConfrontationNotesItemUserData player_a) {
        this.player_a = player_a;
    }
    public ConfrontationNotesItemUserData getPlayer_b() {
        return player_b;
    }
    public void setPlayer_b(ConfrontationNotesItemUserData player_b) {
        this.player_b = player_b;
    }
    public List<LikeUserBean> getAvatarList() {
        return avatarList;
    }
    public void setAvatarList(List<LikeUserBean> avatarList) {
        this.avatarList = avatarList;
    }
}
