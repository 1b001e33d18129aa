/*
 * Represents one topic tag for the tag3 widget through ITagBean. Two parse overloads, fastjson and
 * org.json, fill the same fields from the same keys. They differ for absent strings (null versus
 * "") and in how "can_del" becomes a boolean.
 */
package com.allavio.mall.common.android.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.widget.tag3.interfase.ITagBean;

public class TopicTagBean implements ITagBean {
    protected String topicId;//话题ID
    protected String topicName;
    protected String topicTypeTp;//话题类型
    protected String topicType;//话题类型ID
    /**
     * parse never sets this. It changes only through setAutoLinefeed and starts false.
     */
    protected boolean isAutoLinefeed;
    /**
     * The true default applies only to unparsed tags. Both parse overloads overwrite it, so a
     * payload without "can_del" leaves the tag not deletable.
     */
    protected boolean canDel = true;//是否可以删除

    public TopicTagBean() {
    }

    public TopicTagBean(final JSONObject jsonObject) {
        parse(jsonObject);
    }

    public void parse(JSONObject jsonObject) {
        // A null object returns early and keeps canDel at its current value, true on a fresh tag.
        if (null == jsonObject) {
            return;
        }
        setTopicId(jsonObject.getString("topic_id"));
        setTopicName(jsonObject.getString("topic_name"));
        setTopicType(jsonObject.getString("topic_type"));
        setTopicTypeTp(jsonObject.getString("topic_type_tp"));
        // getBooleanValue returns false when the key is missing.
        setCanDel(jsonObject.getBooleanValue("can_del"));
    }

    public void parse(org.json.JSONObject jsonObject) {
        if (null == jsonObject) {
            return;
        }
        // Absent keys become "" here, where the fastjson overload stores null.
        setTopicId(jsonObject.optString("topic_id"));
        setTopicName(jsonObject.optString("topic_name"));
        setTopicType(jsonObject.optString("topic_type"));
        setTopicTypeTp(jsonObject.optString("topic_type_tp"));
        // Only a value that optInt reads as 1 makes the tag deletable. An absent key gives 0, so
        // the result is false.
        setCanDel(jsonObject.optInt("can_del") == 1);
    }

    @Override
    public boolean isAutoLinefeed() {
        return isAutoLinefeed;
    }

    @Override
    public int getItemType() {
        // Always returns item type 0, whatever the topic type fields hold.
        return 0;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getTopicTypeTp() {
        return topicTypeTp;
    }

    public void setTopicTypeTp(String topicTypeTp) {
        this.topicTypeTp = topicTypeTp;
    }

    public String getTopicType() {
        return topicType;
    }

    public void setTopicType(String topicType) {
        this.topicType = topicType;
    }

    public boolean isCanDel() {
        return canDel;
    }

    public void setCanDel(boolean canDel) {
        this.canDel = canDel;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public void setAutoLinefeed(boolean autoLinefeed) {
        isAutoLinefeed = autoLinefeed;
    }
}
