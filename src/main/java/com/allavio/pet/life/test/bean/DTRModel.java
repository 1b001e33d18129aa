/*
 * Parses the result for two members whose test answers matched, filling the current, related and
 * third member beans, the CP request parameters and the dialog contents. getTitle and getSubTitle
 * turn the parsed pet names and match count into text segments with font size and color, so parse
 * must run first or the names are null and the count is zero.
 */
package com.allavio.pet.life.test.bean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.widget.mixtxt.MixItemBean;

import java.util.ArrayList;
import java.util.List;

public class DTRModel {
    /**
     * These beans are final and reused, so each parse overwrites their fields in place rather than
     * replacing them.
     */
    public final DTRMemberBean currentMember = new DTRMemberBean();
    public final DTRMemberBean relationMember = new DTRMemberBean();
    public final DTRJmmMemberBean jmmMemberBean = new DTRJmmMemberBean();
    public JSONObject toCpParam;
    public JSONArray mCPDialogContent;
    private int times;
    public boolean otherSelected;

    public void parse(JSONObject jsonObject) {
        if(jsonObject != null){
            times = jsonObject.getIntValue("times");
            otherSelected = jsonObject.getBooleanValue("other_selected");
            currentMember.parse(jsonObject.getJSONObject("current_member"));
            relationMember.parse(jsonObject.getJSONObject("relation_member"));
            jmmMemberBean.parse(jsonObject.getJSONObject("jmm_member"));
            toCpParam = jsonObject.getJSONObject("to_cp_param");
            // If "cp_prop_content" is missing, mCPDialogContent keeps its earlier value, whereas
            // toCpParam is always overwritten, with null when its key is absent.
            JSONObject tmpJson = jsonObject.getJSONObject("cp_prop_content");
            if(tmpJson != null){
                mCPDialogContent = tmpJson.getJSONArray("contents");
            }
        }
    }

    public List<MixItemBean> getTitle(){
        List<MixItemBean> list = new ArrayList<>();
        list.add(new MixItemBean("你和 ", 14, "#333333", false));
        list.add(new MixItemBean(relationMember.getPetName(), 14, "#FF7E00", false));
        // %s prints the int in decimal, so times = 3 yields "连续3次".
        list.add(new MixItemBean(String.format(" 主人已经连续%s次默契测试回答一样啦，默契度很高哦~",times), 14, "#333333", false));
        list.add(new MixItemBean("\n尝试组个CP吧![鼓掌]", 14, "#333333", true));
        return list;
    }

    public List<MixItemBean> getSubTitle(){
        List<MixItemBean> list = new ArrayList<>();
        list.add(new MixItemBean("如果双方都选择了“可以试试”，", 13, "#666666", false));
        list.add(new MixItemBean(currentMember.getPetName(), 13, "#FF7E00", true));
        list.add(new MixItemBean(" 和 ", 13, "#666666", false));
        list.add(new MixItemBean(relationMember.getPetName(), 13, "#FF7E00", true));
        list.add(new MixItemBean("会自动组成CP", 13, "#666666", false));
        return list;
    }
}
