/*
 * One answer option of the daily test, parsed from "answer_title" and "answer_id". Its check flag
 * is inherited, not declared here, and is set by the question bean to mark the chosen option.
 */
package com.allavio.pet.life.test.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;

public class DayTestAnswerBean extends BaseBean {
    private String answerTitle;
    private String answerId;

    /**
     * Parsing happens at construction, so a null object yields an option with null title and id.
     */
    public DayTestAnswerBean(JSONObject jsonObject) {
        parse(jsonObject);
    }

    public void parse(JSONObject jsonObject) {
        if (jsonObject != null) {
            setAnswerTitle(jsonObject.getString("answer_title"));
            setAnswerId(jsonObject.getString("answer_id"));
        }
    }

    public void setAnswerTitle(String answerTitle) {
        this.answerTitle = answerTitle;
    }

    public void setAnswerId(String answerId) {
        this.answerId = answerId;
    }

    public String getAnswerTitle() {
        return answerTitle;
    }

    public String getAnswerId() {
        return answerId;
    }
}
