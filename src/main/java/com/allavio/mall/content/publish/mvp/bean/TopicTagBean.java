/*
 * Topic tag shown through the ITagBean interface. It can be filled from either a fastjson or an
 * org.json object. Both parse overloads read the same keys but treat missing values and "can_del"
 * differently.
 */
package com.allavio.mall.content.publish.mvp.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.widget.tag3.interfase.ITagBean;

public class TopicTagBean implements ITagBean {
    protected String  topicId;
    protected String topicName;
    protected String  topicType;
    protected String  topicTypeTp;
    /**
     * A bean made with the no-argument constructor is deletable. Both parse methods overwrite
     * canDel, so a missing "can_del" turns it false.
     */
    protected boolean canDel = true;
    protected boolean isAutoLinefeed;

    public TopicTagBean() {
    }

    public TopicTagBean(JSONObject object) {
        parse(object);
    }

    public void parse(JSONObject object) {
        if (null == object) {
            return;
        }
        setTopicId(object.getString("topic_id"));
        setTopicName(object.getString("topic_name"));
        setTopicType(object.getString("topic_type"));
        setTopicTypeTp(object.getString("topic_type_tp"));
        // fastjson's getBooleanValue reads the value as a boolean and gives false when it is
        // absent. Missing string keys become null here.
        setCanDel(object.getBooleanValue("can_del"));
    }

    public void parse(org.json.JSONObject object) {
        if (null == object) {
            return;
        }
        // org.json's optString gives "" rather than null for a missing key. "can_del" counts as
        // true only when its int value is exactly 1.
        setTopicId(object.optString("topic_id"));
        setTopicName(object.optString("topic_name"));
        setTopicType(object.optString("topic_type"));
        setTopicTypeTp(object.optString("topic_type_tp"));
        setCanDel(object.optInt("can_del")==1);
    }


    /**
     * Neither parse sets this flag. Only setAutoLinefeed changes it, and it defaults to false.
     */
    @Override
    public boolean isAutoLinefeed() {
        return isAutoLinefeed;
    }

    /**
     * Every TopicTagBean reports item type 0.
     */
    @Override
    public int getItemType() {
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
