/*
 * Holds the PK detail header parsed from a fastjson object: a mask flag, a button, topic texts, a
 * raw description array, a background image and a list of award images. parse overwrites every
 * field each time it receives a non-null object. The button and background image are always
 * rebuilt from their sub-objects. The award list is produced by JSONHelper.
 */
package com.allavio.mall.content.pk.detail.bean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.json.JSONHelper;

import java.util.List;

public class PkDetailHeaderBean {

    private boolean hasMask;
    private ButtonBean button;
    private String topicName;
    private String visitedTip;
    /**
     * Kept as the raw JSON array; any interpretation of its entries is left to the caller.
     */
    private JSONArray description;
    private ImageBean bgImage;
    private List<ImageBean> awardList;

    public void parse(JSONObject data){
        // A null object leaves all previous values, including button and images, in place.
        if (data==null){
            return;
        }

        setHasMask(data.getBooleanValue("has_mask"));
        // The button and background image are new objects on every parse, built from whatever the
        // sub-object lookup returns.
        this.button = new ButtonBean(data.getJSONObject("button"));
        // The background image is read with ImageBean's parserJson4 variant.
        this.bgImage = new ImageBean().parserJson4(data.getJSONObject("bg_image"));
        setTopicName(data.getString("topic_name"));
        setVisitedTip(data.getString("visited_tip"));
        setDescription(data.getJSONArray("description"));
        // The award list has no setter; it changes only here, through parse.
        this.awardList = JSONHelper.parseImageBeans(data.getJSONArray("award_list"));
    }

    public void setHasMask(boolean hasMask) {
        this.hasMask = hasMask;
    }

    public void setButton(ButtonBean button) {
        this.button = button;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public void setVisitedTip(String visitedTip) {
        this.visitedTip = visitedTip;
    }

    public void setDescription(JSONArray description) {
        this.description = description;
    }

    public boolean isHasMask() {
        return hasMask;
    }

    public ButtonBean getButton() {
        return button;
    }

    public String getTopicName() {
        return topicName;
    }

    public String getVisitedTip() {
        return visitedTip;
    }

    public JSONArray getDescription() {
        return description;
    }

    public ImageBean getBgImage() {
        return bgImage;
    }

    public List<ImageBean> getAwardList() {
        return awardList;
    }
}
