/*
 * Holds one visit record parsed from a fastjson object: where the visit came from, when it
 * happened, the visiting user and that user's pets. The outer parse copies the two strings, hands
 * the "user" object to the nested UserBean, and rebuilds the pet list from the "pet" array. The
 * record owns a single UserBean and a single pet list for its whole life, so repeated parses write
 * into the same objects that the getters hand out.
 */
package com.allavio.mall.personal.visitrecord.bean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.android.bean.PetBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

import java.util.ArrayList;
import java.util.List;

public class VisitRecordBean extends BaseBean {

    public static class UserBean {
        private String uid;
        private ImageBean avatar;
        private String nickname;
        private EpetTargetBean target;
        private boolean isOnline;

        /**
         * A missing or non-1 "is_online" value leaves the user offline, because fastjson's
         * getIntValue yields 0 for an absent key. Target and avatar are rebuilt on every call,
         * from whatever getJSONObject returns.
         */
        public void parse(JSONObject jsonBean) {
            setUid(jsonBean.getString("uid"));
            setNickname(jsonBean.getString("nickname"));
            setTarget(jsonBean.getJSONObject("target"));
            setAvatar(jsonBean.getJSONObject("avatar"));
            setOnline(jsonBean.getIntValue("is_online") == 1);
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setTarget(JSONObject jsonObject) {
            this.target = new EpetTargetBean(jsonObject);
        }

        public void setAvatar(JSONObject jsonObject) {
            this.avatar = new ImageBean().parserJson4(jsonObject);
        }

        public void setOnline(boolean online) {
            isOnline = online;
        }

        public String getUid() {
            return uid;
        }

        public String getNickname() {
            return nickname;
        }

        public EpetTargetBean getTarget() {
            return target;
        }

        public ImageBean getAvatar() {
            return avatar;
        }

        public boolean isOnline() {
            return isOnline;
        }
    }

    private String from;

    /**
     * Final and created with the record, so getUserBean returns the same instance before and after
     * parse.
     */
    private final UserBean userBean = new UserBean();

    private String visitTime;

    private final List<PetBean> petBeans = new ArrayList<>();

    public VisitRecordBean() {
        super(1);
    }

    public void parse(JSONObject jsonBean) {
        setFrom(jsonBean.getString("from"));
        setVisitTime(jsonBean.getString("visit_time"));
        JSONObject userJson = jsonBean.getJSONObject("user");
        // With no "user" object the previous user fields are kept rather than cleared.
        if (userJson != null) {
            userBean.parse(userJson);
        }
        JSONArray petJsonArray = jsonBean.getJSONArray("pet");
        int len = (petJsonArray == null) ? 0 : petJsonArray.size();
        // The old pets are cleared only when the new array has entries. A missing or empty "pet"
        // array leaves the list from an earlier parse in place. For example, 2 old pets and an
        // empty array still give 2 pets, while an array of 3 gives exactly 3.
        if(len > 0){
            petBeans.clear();
            for(int i = 0; i < len; i++){
                PetBean petBean = new PetBean();
                // Each element goes through PetBean.parseCircle, not a general parser, in array
                // order.
                petBean.parseCircle(petJsonArray.getJSONObject(i));
                petBeans.add(petBean);
            }
        }
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setVisitTime(String visitTime) {
        this.visitTime = visitTime;
    }


    public String getFrom() {
        return from;
    }

    public String getVisitTime() {
        return visitTime;
    }

    public UserBean getUserBean() {
        return userBean;
    }

    /**
     * Returns the internal list itself, so changes made by a caller show up in this record.
     */
    public List<PetBean> getPetBeans() {
        return petBeans;
    }
}
