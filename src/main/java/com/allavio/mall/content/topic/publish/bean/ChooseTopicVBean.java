/*
 * Extends the topic tag with a state, a tip text and an image, all read from the same JSON the
 * parent parses.
 */
package com.allavio.mall.content.topic.publish.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.content.publish.mvp.bean.TopicTagBean;

public class ChooseTopicVBean extends TopicTagBean {
    private String state;
    private String tip;
    private ImageBean image;


    public ChooseTopicVBean(JSONObject json) {
        parse(json);
    }

    public boolean equal(ChooseTopicVBean topic) {
        // Both topicId and topicName must match. This throws when this bean's own id or name is
        // null.
        return topic!=null&&this.topicId.equals(topic.getTopicId())&&this.topicName.equals(topic.getTopicName());
    }

    @Override
    public void parse(JSONObject json) {
        super.parse(json);
        // A null JSON leaves state, tip and image null. Otherwise all three are replaced, and the
        // image becomes a freshly parsed ImageBean.
        if(json!=null){
            setTip(json.getString("tip"));
            setState(json.getString("state"));
            setImage(new ImageBean().parserJson4(json.getJSONObject("image")));
        }
    }

    public void setImage(ImageBean image) {
        this.image = image;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setState(String state) {
        this.state = state;
    }

    public ImageBean getImage() {
        return image;
    }

    public String getTip() {
        return tip;
    }

    public String getState() {
        return state;
    }
}
