/*
 * Holds the header data of a topic home page parsed from JSON. parse reads two top-level keys,
 * then returns early if "header" is missing, so the header fields keep their earlier values (null
 * or false on a new instance). bgImage and awardList have no setters and are only filled by parse.
 */
package com.allavio.mall.content.topic.detail.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.json.JSONHelper;

import java.util.List;

public class TopicHomeBean {

    // 是否显示遮罩
    private boolean hasMask;
    // 是否显示-相似话题
    private boolean hasAlikeTopic;
    // 头部按钮
    private ButtonBean buttonBean;
    // 背景图片
    private ImageBean bgImage;

    // 话题名称
    private String topicName;
    // 分享数据
    private String shareObject;
    // 访问提示文案
    private String visitedTip;
    // 奖励图片列表
    private List<ImageBean> awardList;

    public void parse(JSONObject json){
        // A null object leaves every field unchanged.
        if(json == null){
            return;
        }

        // A missing key reads as false here rather than failing.
        setHasAlikeTopic(json.getBooleanValue("has_alike_topic"));
        setShareObject(json.getString("share_object"));

        JSONObject headerJson = json.getJSONObject("header");
        // Without a header, hasAlikeTopic and shareObject are still updated but all header fields
        // are left as they were.
        if(headerJson == null){
            return;
        }

        setHasMask(headerJson.getBooleanValue("has_mask"));
        // A new ButtonBean is always created, even when "button" is absent and its JSON is null.
        buttonBean = new ButtonBean(headerJson.getJSONObject("button"));
        bgImage = new ImageBean().parserJson4(headerJson.getJSONObject("bg_image"));

        setTopicName(headerJson.getString("topic_name"));
        setVisitedTip(headerJson.getString("visited_tip"));

        awardList = JSONHelper.parseImageBeans(headerJson.getJSONArray("award_list"));
    }

    public void setHasMask(boolean hasMask) {
        this.hasMask = hasMask;
    }

    public void setShareObject(String shareObject) {
        this.shareObject = shareObject;
    }

    public void setHasAlikeTopic(boolean hasAlikeTopic) {
        this.hasAlikeTopic = hasAlikeTopic;
    }

    public void setButtonBean(ButtonBean buttonBean) {
        this.buttonBean = buttonBean;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public void setVisitedTip(String visitedTip) {
        this.visitedTip = visitedTip;
    }

    public boolean isHasMask() {
        return hasMask;
    }

    public String getShareObject() {
        return shareObject;
    }

    public boolean isHasAlikeTopic() {
        return hasAlikeTopic;
    }

    public ButtonBean getButtonBean() {
        return buttonBean;
    }

    public String getTopicName() {
        return topicName;
    }

    public String getVisitedTip() {
        return visitedTip;
    }

    public ImageBean getBgImage() {
        return bgImage;
    }

    public List<ImageBean> getAwardList(){
        return awardList;
    }
}
