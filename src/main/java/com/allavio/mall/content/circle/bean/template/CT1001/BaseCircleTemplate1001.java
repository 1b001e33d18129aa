/*
 * Holds the fields that 1001-template feed items share and parses them from org.json; subclasses
 * call super.parse and then read their own extras from data. The click target is one final
 * EpetTargetBean made in the constructor and parsed in place, taken from the item's own target or
 * else from data.target. parse1001Common copies the same shared keys between fastjson objects. The
 * nested Date class holds the month, day and label shown for an item.
 */
package com.allavio.mall.content.circle.bean.template.CT1001;

import android.text.TextUtils;

import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.allavio.mall.common.util.target.EpetTargetBean;

import org.json.JSONObject;

/**
 * 模板1001的基础字段属性
 */
public abstract class BaseCircleTemplate1001 {

    private String type;
    private String typeName;
    private String time;
    private String aid;
    private int likeState;
    private String uid;
    private String groupId;
    // 天和月
    private Date date;
    /**
     * Kept as the raw int from is_private; it is separate from privacy, which isOpen reads.
     */
    private int is_private;
    // 是否可删除
    private boolean can_del;
    //1公开
    private int privacy;
    //点击事件
    protected final EpetTargetBean target;


    public BaseCircleTemplate1001() {
        this.target = new EpetTargetBean();
    }

    /**
     * jsonObject must be non-null. date is always replaced with a new Date, even when the date key
     * is missing, and that Date then reports isEmpty. can_del becomes true only for the value 1.
     */
    public void parse(JSONObject jsonObject) {
        setType(jsonObject.optString("type"));
        setTypeName(jsonObject.optString("type_name"));
        setGroupId(jsonObject.optString("groupId"));
        setTime(jsonObject.optString("time"));
        setAid(jsonObject.optString("aid"));
        setLike_state(jsonObject.optInt("like_state"));
        setUid(jsonObject.optString("uid"));
        setDate(new Date(jsonObject.optJSONObject("date")));
        setIs_private(jsonObject.optInt("is_private"));
        setCan_del(jsonObject.optInt("can_del") == 1);
        setPrivacy(jsonObject.optInt("privacy"));
        // A top-level target wins, and data.target is used only when the item has no target key at
        // all. With neither, the target bean keeps its prior state.
        if (jsonObject.has("target")) {
            target.parse(jsonObject.optJSONObject("target"));
        } else {
            JSONObject data = jsonObject.optJSONObject("data");
            if (null != data && data.has("target")) {
                target.parse(data.optJSONObject("target"));
            }
        }
    }

    /**
     * Copies eight shared keys with their raw values into targetObject, writing null for any key
     * absent from the source. type, type_name, groupId and target are not copied. Either argument
     * being null makes this a no-op.
     */
    public static void parse1001Common(com.alibaba.fastjson.JSONObject jsonObject, com.alibaba.fastjson.JSONObject targetObject) {
        if (null == jsonObject || null == targetObject) {
            return;
        }
        targetObject.put("time", jsonObject.get("time"));
        targetObject.put("aid", jsonObject.get("aid"));
        targetObject.put("like_state", jsonObject.get("like_state"));
        targetObject.put("uid", jsonObject.get("uid"));
        targetObject.put("date", jsonObject.get("date"));
        targetObject.put("is_private", jsonObject.get("is_private"));
        targetObject.put("can_del", jsonObject.get("can_del"));
        targetObject.put("privacy", jsonObject.get("privacy"));
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setLike_state(int like_state) {
        this.likeState = like_state;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setIs_private(int is_private) {
        this.is_private = is_private;
    }

    public void setCan_del(boolean can_del) {
        this.can_del = can_del;
    }

    /**
     * Toggles the like flag: 1 becomes 0, and any other value, such as 0 or 2, becomes 1.
     */
    public void setAutoLike() {
        if (likeState == 1) {
            setLike_state(0);
        } else {
            setLike_state(1);
        }
    }

    public void setTarget(JSONObject targetObject) {
        target.parse(targetObject);
    }

    public void setTarget(com.alibaba.fastjson.JSONObject targetObject) {
        target.parse(targetObject);
    }

    public void setPrivacy(int privacy) {
        this.privacy = privacy;
    }

    public String getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public EpetTargetBean getTarget() {
        return target;
    }

    public String getTime() {
        return time;
    }

    public String getAid() {
        return aid;
    }

    public int getLike_state() {
        return likeState;
    }

    public boolean isLiked() {
        return likeState == 1;
    }

    public String getUid() {
        return uid;
    }

    public String getGroupId() {
        return groupId;
    }

    public Date getDate() {
        return date;
    }

    public boolean isCan_del() {
        return can_del;
    }

    public int getIs_private() {
        return is_private;
    }

    public boolean isEmptyTarget() {
        return target == null || target.isEmpty();
    }

    public int getPrivacy() {
        return privacy;
    }

    public boolean isOpen() {
        return privacy == 1;
    }

    public boolean isSelf() {
        return uid.equals(AccountServiceImpl.getInstance().getUid());
    }

    /**
     * Month, day and label of an item; a null object leaves all three null.
     */
    public static class Date {
        private String month;
        private String day;
        private String label;

        public Date(JSONObject jsonObject) {
            parse(jsonObject);
        }

        public void parse(JSONObject jsonObject) {
            if (jsonObject == null) return;
            setMonth(jsonObject.optString("month"));
            setDay(jsonObject.optString("day"));
            setLabel(jsonObject.optString("label"));
        }

        /**
         * Empty only when both label and month are empty, so day alone does not count. isEmptyWeek
         * checks just the label.
         */
        public boolean isEmpty() {
            return TextUtils.isEmpty(label) && TextUtils.isEmpty(month);
        }

        public boolean isEmptyWeek() {
            return TextUtils.isEmpty(label);
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public String getMonth() {
            return month;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public String getDay() {
            return day;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }
    }
}
