/*
 * Holds a shop's rating score and review-count text as strings, read from the "score" and
 * "num_tip" keys of a fastjson object.
 */
package com.allavio.bone.shop.shoplist.bean;

import com.alibaba.fastjson.JSONObject;

public class CommentBean {
    private String score;    //评分
    private String numTip;   //评价数

    public CommentBean(){

    }

    public CommentBean(JSONObject json){
        this();
        parse(json);
    }

    /**
     * Expects a non-null object: a null json throws NullPointerException, while missing keys just
     * set the fields to null.
     */
    public void parse(JSONObject json) {
        setScore(json.getString("score"));
        setNumTip(json.getString("num_tip"));
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setNumTip(String numTip) {
        this.numTip = numTip;
    }

    public String getScore() {
        return score;
    }

    public String getNumTip() {
        return numTip;
    }
}
