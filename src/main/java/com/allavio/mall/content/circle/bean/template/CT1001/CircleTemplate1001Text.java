/*
 * Parses a text module. The office_member and max_line values come from the top-level object. From
 * "data" it reads the text, a target for the base class, and the list of at-mentioned users. Each
 * user becomes an AtUserBean built from a nickname, a uid and the target as raw text.
 */
package com.allavio.mall.content.circle.bean.template.CT1001;

import com.allavio.mall.common.android.bean.AtUserBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @desc 文本模块
 */
public class CircleTemplate1001Text extends BaseCircleTemplate1001 {
    private String text;
    //最多显示行数
    private int maxLine=0;

    /**
     * @desc 是否是官方成员
     */
    private boolean officeMember;

    /**
     * @desc 圈子链接里昵称信息
     */
    private ArrayList<AtUserBean> atUserBeans;
    @Override
    public void parse(JSONObject object) {
        super.parse(object);
        setOfficeMember(object.optBoolean("office_member"));
        // optInt returns 0 when the key is missing, the same as the field's default. Because this
        // is read before the "data" check, it is set even when "data" is missing.
        maxLine=object.optInt("max_line");
        JSONObject dataObj=object.optJSONObject("data");
        if(null!=dataObj) {
            setText(dataObj.optString("text"));
            // Here the target comes from inside "data", unlike the menu module, which reads it
            // from the top-level object.
            super.setTarget(dataObj.optJSONObject("target"));

            JSONArray jsonArray = dataObj.optJSONArray("at_friend_list");
            int size = null == jsonArray ? 0 : jsonArray.length();
            // If "at_friend_list" is missing or empty, atUserBeans is left alone. It stays null on
            // a new instance, or keeps the earlier list after a second parse.
            if (size > 0) {
                ArrayList<AtUserBean> atUserBeans = new ArrayList<>();
                for (int index = 0; index < size; index++) {
                    // Every element must be a JSON object, because the result is used on the next
                    // line without a null check.
                    JSONObject jsonObject = jsonArray.optJSONObject(index);
                    AtUserBean atUserBean = new AtUserBean(jsonObject.optString("nickname"), jsonObject.optString("uid"));
                    // The target is passed on as text through optString, so a nested object
                    // arrives as its JSON string.
                    atUserBean.setOnClickData(jsonObject.optString("target"));
                    atUserBeans.add(atUserBean);
                }
                // A new list replaces the field completely instead of being merged with the old
                // one.
                setAtUserBeans(atUserBeans);
            }
        }
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setOfficeMember(boolean officeMember) {
        this.officeMember = officeMember;
    }

    public void setAtUserBeans(ArrayList<AtUserBean> atUserBeans) {
        this.atUserBeans = atUserBeans;
    }

    public String getText() {
        return text;
    }

    public int getMaxLine() {
        return maxLine;
    }

    public boolean isOfficeMember() {
        return officeMember;
    }

    public ArrayList<AtUserBean> getAtUserBeans() {
        return atUserBeans;
    }
}
