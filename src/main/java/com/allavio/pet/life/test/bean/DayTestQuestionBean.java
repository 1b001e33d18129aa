/*
 * A test question and its answer options. parse rebuilds the options, clickAnswer keeps exactly
 * one option checked by rewriting every check flag, and getSelected returns the first checked
 * option. A null object leaves title, id and answers untouched.
 */
package com.allavio.pet.life.test.bean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class DayTestQuestionBean {
    private String questionTitle;
    private String questionId;
    private final List<DayTestAnswerBean> answers = new ArrayList<>();

    public void parse(JSONObject jsonObject) {
        if (jsonObject != null) {
            setQuestionTitle(jsonObject.getString("question_title"));
            setQuestionId(jsonObject.getString("question_id"));
            answers.clear();
            JSONArray jsonArray = jsonObject.getJSONArray("answers");
            int count = jsonArray == null ? 0 : jsonArray.size();
            if (count > 0) {
                for (int index = 0; index < count; index++) {
                    answers.add(new DayTestAnswerBean(jsonArray.getJSONObject(index)));
                }
            }
        }
    }

    public void setQuestionTitle(String questionTitle) {
        this.questionTitle = questionTitle;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    /**
     * With three answers and position 1, the flags become false, true, false and option 1 is
     * returned. An out-of-range position clears every flag and returns null.
     */
    public DayTestAnswerBean clickAnswer(int position) {
        if (answers.size() > 0) {
            int size = answers.size();
            for (int index = 0; index < size; index++) {
                answers.get(index).setCheck(position == index);
            }
        }
        return getSelected();
    }

    public String getQuestionTitle() {
        return questionTitle;
    }

    public String getQuestionId() {
        return questionId;
    }

    public List<DayTestAnswerBean> getAnswers() {
        return answers;
    }

    /**
     * A linear scan that returns the first checked option, or null when the list is empty or
     * nothing is checked.
     */
    public final DayTestAnswerBean getSelected() {
        if (!answers.isEmpty()) {
            for (int index = 0; index < answers.size(); index++) {
                if (answers.get(index).isCheck()) {
                    return answers.get(index);
                }
            }
        }
        return null;
    }
}
