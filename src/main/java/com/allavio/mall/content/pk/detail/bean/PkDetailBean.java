/*
 * Holds the PK detail page's top-level data parsed from a fastjson object. parse copies fixed keys
 * into fields and hands the "header" object to a header bean, which the constructor creates once,
 * so getHeader never returns null.
 */
package com.allavio.mall.content.pk.detail.bean;

import com.alibaba.fastjson.JSONObject;

public class PkDetailBean {

    private String shareObject;
    /**
     * Final and created in the constructor; parse fills this same instance instead of replacing
     * it.
     */
    private final PkDetailHeaderBean header;
    private String rankNum;
    private String topicId;
    private String roundNum;
    private boolean isPreheating;
    private String gameId;

    public PkDetailBean() {
        this.header = new PkDetailHeaderBean();
    }

    public void parse(JSONObject data){
        // Null data leaves every field as it was, including the header's.
        if (data==null){
            return;
        }

        // Missing string keys become null through fastjson's getString.
        setShareObject(data.getString("share_object"));
        // The header bean parses in place and ignores a missing "header" object.
        header.parse(data.getJSONObject("header"));
        setRankNum(data.getString("rank_num"));
        setTopicId(data.getString("topic_id"));
        setRoundNum(data.getString("round_num"));
        setGameId(data.getString("game_id"));
        // getBooleanValue yields false when the key is absent, so a payload without
        // "is_preheating" counts as not preheating.
        setPreheating(data.getBooleanValue("is_preheating"));
    }

    public void setShareObject(String shareObject) {
        this.shareObject = shareObject;
    }

    public void setRankNum(String rankNum) {
        this.rankNum = rankNum;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setRoundNum(String roundNum) {
        this.roundNum = roundNum;
    }

    public void setPreheating(boolean isPreheating) {
        this.isPreheating = isPreheating;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getShareObject() {
        return shareObject;
    }

    public PkDetailHeaderBean getHeader() {
        return header;
    }

    public String getRankNum() {
        return rankNum;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getRoundNum() {
        return roundNum;
    }

    public String getGameId() {
        return gameId;
    }

    public boolean isPreheating() {
        return isPreheating;
    }
}
