/*
 * Holds the aid, page and pid parameters for a news detail request and converts them to and from a
 * fastjson `JSONObject`. The `rewardId` field takes part in neither conversion. It keeps its
 * default "0" unless set through its setter.
 */
package com.allavio.mall.content.detail_news.bean;

import com.alibaba.fastjson.JSONObject;

public class CircleDetailNewsParamBean {

    private String aid;
    private String page;
    private String pid;

    private String rewardId="0";

    @Override
    public String toString() {
        // The string form is the JSON text of the three parameters.
        return toJSONObject().toString();
    }

    public JSONObject toJSONObject(){
        JSONObject result = new JSONObject();
        result.put("aid",aid);
        result.put("page",page);
        result.put("pid",pid);
        return result;
    }

    public void parse(JSONObject data){
        // A null object leaves every field unchanged; a missing key sets that field to null.
        if(null!=data){
            setAid(data.getString("aid"));
            setPid(data.getString("pid"));
            setPage(data.getString("page"));
        }
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getAid() {
        return aid;
    }

    public String getPage() {
        return page;
    }

    public String getPid() {
        return pid;
    }

    public String getRewardId() {
        return rewardId;
    }

    public void setRewardId(String rewardId) {
        this.rewardId = rewardId;
    }
}
