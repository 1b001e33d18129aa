/*
 * Holds one topic list entry parsed from JSON; the JSON constructor simply delegates to parse.
 * TopicListAdapter reads these fields to fill a card. parse overwrites all seven fields from their
 * keys, while a null object leaves every field null.
 */
package com.allavio.mall.content.topic.detail.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

public class TopicItemBean {

    /**
     * Badge text shown on the card.
     */
    private String topicTypeTp;
    private ImageBean image;
    private String topicName;
    private String tip;
    private String topicId;
    /**
     * TopicListAdapter gives "2" the PK badge color; every other value gets the normal color.
     */
    private String topicType;
    private EpetTargetBean target;

    public TopicItemBean(JSONObject json){
        parse(json);
    }
    public void parse(JSONObject json){
        if(json == null){
            return;
        }

        setTopicTypeTp(json.getString("topic_type_tp"));
        // For non-null input, image and target are always new objects, even when their keys are
        // absent.
        setImage(new ImageBean().parserJson4(json.getJSONObject("image")));
        setTopicName(json.getString("topic_name"));
        setTip(json.getString("tip"));
        setTopicId(json.getString("topic_id"));
        setTopicType(json.getString("topic_type"));
        setTarget(new EpetTargetBean(json.getJSONObject("target")));
    }

    public void setTopicTypeTp(String topicTypeTp) {
        this.topicTypeTp = topicTypeTp;
    }

    public void setImage(ImageBean image) {
        this.image = image;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setTopicType(String topicType) {
        this.topicType = topicType;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public String getTopicTypeTp() {
        return topicTypeTp;
    }

    public ImageBean getImage() {
        return image;
    }

    public String getTopicName() {
        return topicName;
    }

    public String getTip() {
        return tip;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getTopicType() {
        return topicType;
    }

    public EpetTargetBean getTarget() {
        return target;
    }
}
