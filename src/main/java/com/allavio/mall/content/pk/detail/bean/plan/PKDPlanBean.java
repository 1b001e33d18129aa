/*
 * Holds one participant of a PK plan, with score, nickname, avatar and rank, filled from a
 * fastjson object by parse.
 */
package com.allavio.mall.content.pk.detail.bean.plan;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;

/**
 * Description: PK 详情的计划中参与者的信息
 */
@SuppressWarnings("unused")
public class PKDPlanBean {
    /**分数*/
    private String score;
    /**用户昵称*/
    private String nickName;
    /**用户头像*/
    private ImageBean avatar;
    /**排名*/
    private String rankNum;

    /**
     * 解析数据
     * @param item 待解析的json对象
     */
    public void parse(JSONObject item){
        // A null object skips parsing and leaves all fields as they were.
        if(item == null){
            return;
        }
        setScore(item.getString("score"));
        // This bean reads nick_name with an underscore, whereas the news author bean reads
        // nickname.
        setNickName(item.getString("nick_name"));
        setAvatar(new ImageBean().parserJson4(item.getJSONObject("avatar")));
        // Score and rank stay strings as sent, so a value such as "3888分" keeps its unit text.
        setRankNum(item.getString("rank_num"));
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setAvatar(ImageBean avatar) {
        this.avatar = avatar;
    }

    public void setRankNum(String rankNum) {
        this.rankNum = rankNum;
    }

    public String getScore() {
        return score;
    }

    public String getNickName() {
        return nickName;
    }

    public ImageBean getAvatar() {
        return avatar;
    }

    public String getRankNum() {
        return rankNum;
    }
}
