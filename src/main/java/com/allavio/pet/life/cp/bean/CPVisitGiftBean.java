/*
 * Holds one visit gift read from a fastjson object: string fields, a raw title array, and a list
 * of reply expressions, each built from one string in reply_list. parse fills everything through
 * the setters, and the getters and setters expose the fields directly.
 */
package com.allavio.pet.life.cp.bean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.pet.life.cp.bean.action.ExpressionItemBean;

import java.util.ArrayList;
import java.util.List;

public class CPVisitGiftBean {

    private String giftId;
    private String name;
    private String pid;
    private String pic;
    private String type;
    /**
     * The silver count is kept as the string that was sent, with no conversion to a number.
     */
    private String silverNum;
    private JSONArray title;
    private List<ExpressionItemBean> replyList = new ArrayList<>();

    /**
     * A null input does nothing. Missing string keys become null, and a missing title becomes a
     * null array.
     */
    public void parse(JSONObject data) {
        if (null != data) {
            setGiftId(data.getString("gift_id"));
            setName(data.getString("name"));
            setPid(data.getString("pid"));
            setPic(data.getString("pic"));
            setType(data.getString("type"));
            setSilverNum(data.getString("silver_num"));


            setTitle(data.getJSONArray("title"));
            // Replies are appended to the current list rather than replacing it, so a second parse
            // on the same instance adds to the earlier replies.
            JSONArray replyListArray = data.getJSONArray("reply_list");
            // The null check in the loop condition means a missing reply_list adds nothing.
            for (int i = 0; replyListArray != null && i < replyListArray.size(); i++) {
                // Each element is read as a string, so an object element reaches
                // ExpressionItemBean as its JSON text.
                ExpressionItemBean item = new ExpressionItemBean(replyListArray.getString(i));
                replyList.add(item);
            }


        }

    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSilverNum() {
        return silverNum;
    }

    public void setSilverNum(String silverNum) {
        this.silverNum = silverNum;
    }

    public JSONArray getTitle() {
        return title;
    }

    public void setTitle(JSONArray title) {
        this.title = title;
    }

    public List<ExpressionItemBean> getReplyList() {
        return replyList;
    }

    /**
     * Replaces the list reference, and a later parse appends to whatever list was set here.
     */
    public void setReplyList(List<ExpressionItemBean> replyList) {
        this.replyList = replyList;
    }
}
