/*
 * Extends the base topic tag with an icon, a state and a tip read from the same JSON. parse fills
 * the base fields first and then the extra ones. equal lets the chip adapter recognise a topic it
 * already holds.
 */
package com.allavio.bone.publish.ui.widget.dialog.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.android.bean.TopicTagBean;

public class ChooseTopicVBean extends TopicTagBean {
    /*
     * image	图标	ImageBean
     * state	话题状态	String	1正常，2删除
     * tip	提示文字	String
     */
    private ImageBean image;
    private String state;
    private String tip;

    /**
     * True only when both the topic id and the name match; ChooseTopicHAdapter relies on this to
     * skip duplicates.
     */
    public boolean equal(ChooseTopicVBean other) {
        if (other == null) {
            return false;
        }
        return this.topicId.equals(other.getTopicId()) && this.topicName.equals(other.getTopicName());
    }

    public ChooseTopicVBean(JSONObject json) {
        // Parsing happens through the overridable parse, so the extra fields are read at
        // construction.
        parse(json);
    }

    @Override
    public void parse(JSONObject json) {
        // The base fields are parsed from the same json before the null check below.
        super.parse(json);
        if (json != null) {
            final String tip = json.getString("tip");
            setTip(tip);

            final String state = json.getString("state");
            setState(state);

            // The stored image is whatever parserJson4 returns for a new ImageBean built from the
            // "image" key.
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
