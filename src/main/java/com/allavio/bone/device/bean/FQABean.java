/*
 * One question row for QuestionListAdapter: view type 1, the question text, and a raw answer array
 * that is handed to the answer view's setText.
 */
package com.allavio.bone.device.bean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.util.json.JSONHelper;

public class FQABean extends BaseBean implements JSONHelper.IData {
    private String question;
    private JSONArray answer;

    @Override
    public void parse(JSONObject object) {
        // The view type is set before the empty check, so even an empty object yields a question
        // row.
        setViewType(1);
        if (JSONHelper.isEmpty(object)) {
            return;
        }
        // A missing is_fold reads as false, so the question starts expanded.
        setCheck(!object.getBooleanValue("is_fold"));
        setQuestion(object.getString("question"));
        answer = object.getJSONArray("answer");
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setAnswer(JSONArray answer) {
        this.answer = answer;
    }

    public String getQuestion() {
        return question;
    }

    public JSONArray getAnswer() {
        return answer;
    }

}
