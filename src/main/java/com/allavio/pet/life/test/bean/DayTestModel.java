/*
 * Top-level model for the daily test screen. parse reads the scalar fields, then hands the nested
 * objects to the question, member, current-member and pet beans, which are final and refilled in
 * place. Answer clicks go through onItemClickListener to the question bean, which updates the
 * check flags and returns the chosen answer.
 */
package com.allavio.pet.life.test.bean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.util.target.EpetTargetBean;

public class DayTestModel {
    public String avatar;
    public String nickname;
    public boolean showInfo = false;
    public int times;
    public String lastCircleNum;
    public String matchAvatar;
    public JSONArray matchContent;
    public final DayTestQuestionBean questionBean = new DayTestQuestionBean();
    public final DayTestMemberBean memberBean = new DayTestMemberBean();
    public final DayTestPetBean petBean = new DayTestPetBean();
    public final DayTestMemberBean currentMemberBean = new DayTestMemberBean();
    public EpetTargetBean descTarget;
    public boolean otherPosted;

    /**
     * jsonObject must be non-null, and so must "member", "current_member" and "pet", since those
     * beans' parse methods dereference their argument. A missing "question" is tolerated.
     */
    public void parse(JSONObject jsonObject) {
        avatar = jsonObject.getString("avatar");
        nickname = jsonObject.getString("nickname");
        showInfo = jsonObject.getBooleanValue("show_info");
        times = jsonObject.getIntValue("times");
        matchAvatar = jsonObject.getString("match_avatar");
        lastCircleNum = jsonObject.getString("last_circle_num");
        otherPosted = jsonObject.getBooleanValue("other_posted");
        matchContent = jsonObject.getJSONArray("match_content");
        questionBean.parse(jsonObject.getJSONObject("question"));
        memberBean.parse(jsonObject.getJSONObject("member"));
        currentMemberBean.parse(jsonObject.getJSONObject("current_member"));
        petBean.parse(jsonObject.getJSONObject("pet"));
        descTarget = new EpetTargetBean(jsonObject.getJSONObject("desc_target"));
    }

    /**
     * Returns null when position matches no answer, for example -1 or a position past the end.
     */
    public DayTestAnswerBean onItemClickListener(int position) {
        return questionBean.clickAnswer(position);
    }
}
