/*
 * Holds one list entry: time text, a remaining-time number, a type tip, titles, count text, a
 * type, a running flag, main and recommend images, a target, avatar images and a description. Two
 * parse overloads read the same keys, one from an org.json object and one from a fastjson object.
 * Both store every value through the setters, so each call overwrites all fields. They differ on
 * missing keys: org.json yields empty strings where fastjson yields null, and the running flag is
 * read differently.
 */
package com.allavio.mall.content.circle.bean.template.CT3020;

import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.target.EpetTargetBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CT3020ItemBean extends BaseBean {
    private String timeText;
    private ImageBean image;
    private long leftTime;
    private String typeTip;
    private String subTitle;
    private String numText;
    private String type;
    private String title;
    private EpetTargetBean target;
    private boolean isRunning;
    private ImageBean recommendImage;
    private String description;

    private List<ImageBean> avatarList;

    public CT3020ItemBean() {
        // Passes 0 to the BaseBean constructor; the news and title beans beside it pass 2 and 1.
        super(0);
    }

    public void parse(JSONObject dataJson) {
        if (dataJson == null) {
            // A null object returns before any setter runs, so earlier values stay.
            return;
        }
        setTimeText(dataJson.optString("time_text"));
        // Stored as a raw long, 0 when the key is missing; no unit conversion is done here.
        setLeftTime(dataJson.optLong("left_time"));
        setTypeTip(dataJson.optString("type_tip"));
        setSubTitle(dataJson.optString("sub_title"));

        setNumText(dataJson.optString("num_text"));
        setType(dataJson.optString("type"));
        setTitle(dataJson.optString("title"));
        // Running only when the value reads as the string "1": a number 1 or the string "1" gives
        // true, while a JSON true, "true" or a missing key gives false.
        setRunning("1".equals(dataJson.optString("is_running")));
        setImage(new ImageBean().parserJson4(dataJson.optJSONObject("image")));
        setTarget(new EpetTargetBean(dataJson.optJSONObject("target")));
        setRecommendImage(new ImageBean().parserJson4(dataJson.optJSONObject("recommend_image")));
        // Replaces the avatar list on every parse rather than adding to it.
        this.avatarList = JSONHelper.parseImageBeans(dataJson.optJSONArray("avatar_list"));

        setDescription(dataJson.optString("description"));
    }


    public void parse(com.alibaba.fastjson.JSONObject dataJson) {
        if (dataJson == null) {
            return;
        }
        setTimeText(dataJson.getString("time_text"));
        // getLongValue gives 0 when "left_time" is missing, as optLong does in the org.json variant.
        setLeftTime(dataJson.getLongValue("left_time"));
        setTypeTip(dataJson.getString("type_tip"));
        setSubTitle(dataJson.getString("sub_title"));

        setNumText(dataJson.getString("num_text"));
        setType(dataJson.getString("type"));
        setTitle(dataJson.getString("title"));
        // Here the flag goes through fastjson's boolean conversion, so a JSON true counts as
        // running, unlike the org.json overload above.
        setRunning(dataJson.getBooleanValue("is_running"));
        setImage(new ImageBean().parserJson4(dataJson.getJSONObject("image")));
        setTarget(new EpetTargetBean(dataJson.getJSONObject("target")));
        setRecommendImage(new ImageBean().parserJson4(dataJson.getJSONObject("recommend_image")));
        this.avatarList = JSONHelper.parseImageBeans(dataJson.getJSONArray("avatar_list"));

        setDescription(dataJson.getString("description"));
    }

    public ImageBean getImage() {
        return image;
    }

    public void setImage(ImageBean image) {
        this.image = image;
    }


    public long getLeftTime() {
        return leftTime;
    }

    public void setLeftTime(long leftTime) {
        this.leftTime = leftTime;
    }

    public String getTypeTip() {
        return typeTip;
    }

    public void setTypeTip(String typeTip) {
        this.typeTip = typeTip;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getNumText() {
        return numText;
    }

    public void setNumText(String numText) {
        this.numText = numText;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public EpetTargetBean getTarget() {
        return target;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }


    public boolean isRunning() {
        return isRunning;
    }

    public void setRunning(boolean running) {
        isRunning = running;
    }

    public void setAvatarList(ArrayList<ImageBean> avatarList) {
        this.avatarList = avatarList;
    }

    /**
     * Returns the stored list itself, so changes the caller makes show up in this bean; it is null
     * until parse or setAvatarList assigns it.
     */
    public List<ImageBean> getAvatarList() {
        return avatarList;
    }


    public ImageBean getRecommendImage() {
        return recommendImage;
    }

    public void setRecommendImage(ImageBean recommendImage) {
        this.recommendImage = recommendImage;
    }

    public String getTimeText() {
        return timeText;
    }

    public void setTimeText(String timeText) {
        this.timeText = timeText;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
