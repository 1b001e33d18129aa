/*
 * Holds one entry of the standard rank template: its texts, icons, jump target and avatar, plus
 * gender, distance and constellation, which UserAdditionalInformationView reads through the three
 * IUserInformation methods. parse fills the fields from a fastjson object with snake_case keys.
 * rankIcon, target and avatar are created up front and filled in place, while beforePointIcon only
 * gets a new object when its JSON is non-empty. When the parsed avatar type is "circle_image", pet
 * fields overwrite gender, distance and constellation, so the same interface methods then show pet
 * data.
 */
package com.allavio.mall.common.android.rank.bean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.UserAdditionalInformationView;

/**
 * Rank榜单模板一样式
 */
public class RT1000Bean extends BaseRTBean implements UserAdditionalInformationView.IUserInformation {

    /**
     * Only RankJSONHelper.parseRankTemplate sets this; parse never reads it, so beans from
     * parseTemplate1000 keep it null.
     */
    private String templateId;

    /**
     * 榜单名称
     */
    private String name;

    /**
     * 排名信息
     */
    private String rank;

    /**
     * 排名信息
     */
    private String topRank;

    /**
     * 当前积分
     */
    private String point;

    /**
     * 副标题
     */
    private JSONArray subName;

    /**
     * 数字背景分割线颜色
     */
    private String color;

    /**
     * 与上一名相差数字说明
     */
    private String beforePointTip;

    /**
     * 是否显示数字背景
     */
    private boolean showLine;

    /**
     * 跳转目标页
     */
    private EpetTargetBean target = new EpetTargetBean();

    /**
     * 排名icon
     */
    private ImageBean rankIcon = new ImageBean();

    /**
     * 与上一名相差数字Icon
     */
    private ImageBean beforePointIcon;

    /**
     * 头像
     */
    private RT1000AvatarBean avatar = new RT1000AvatarBean();

    /**
     * 头像左上角区域
     */
    private ImageBean upText;

    /**
     * 头像左下角区域
     */
    private ImageBean lowText;

    /**
     * 头像小标签背景信息
     */
    private String bgColor;

    /**
     * 头像小标签是否显示背景
     */
    private boolean opacity = false;

    /**
     * 性别
     */
    private ImageBean gender;

    /**
     * 距离
     */
    private String distance;

    /**
     * 星座
     */
    private String constellation;

    /**
     * 星座icon
     */
    private ImageBean constellationIcon;

    /**
     * Starts every bean as type 1000; callers switch to 1001 through setViewType, as
     * RankJSONHelper.parseTemplate1000 does.
     */
    public RT1000Bean() {
        super(RANK_TEMPLATE_1000);
    }

    /**
     * A null object leaves every field unchanged and still returns this, so the call can be
     * chained.
     */
    public RT1000Bean parse(JSONObject object) {
        if (object != null) {
            setName(object.getString("name"));
            setRank(object.getString("rank"));
            setTopRank(object.getString("top_rank"));
            setPoint(object.getString("point"));
            setSubName(object.getJSONArray("sub_name"));
            setColor(object.getString("color"));
            setBeforePointTip(object.getString("before_point_tip"));
            // Only the string "1" counts as true. fastjson's getString turns a numeric 1 into "1",
            // while "true" or "0" both give false.
            setShowLine("1".equals(object.getString("show_line")));
            // Fills the pre-created rankIcon instance instead of replacing it.
            rankIcon.parserJson4(object.getJSONObject("rank_icon"));

            JSONObject beforePointIconJson = object.getJSONObject("before_point_icon");
            // For a missing or empty object, beforePointIcon is not assigned: it stays null on a
            // fresh bean, or keeps its old value if parse runs again.
            if(beforePointIconJson != null && !beforePointIconJson.isEmpty()){
                beforePointIcon = new ImageBean();
                beforePointIcon.parserJson4(beforePointIconJson);
            }

            target.parse(object.getJSONObject("target"));

            // Kept for the pet lookup below; avatar.parse is given its own fetch of the same key.
            JSONObject avatarJson = object.getJSONObject("avatar");
            avatar.parse(object.getJSONObject("avatar"));

            // Unlike beforePointIcon, these fields are reassigned on every parse with whatever
            // parserJson4 returns, even when the key is absent.
            setUpText(new ImageBean().parserJson4(object.getJSONObject("up_text")));
            setLowText(new ImageBean().parserJson4(object.getJSONObject("low_text")));
            setBgColor(object.getString("bg_color"));
            // getBooleanValue yields false when "opacity" is missing.
            setOpacity(object.getBooleanValue("opacity"));

            setGender( new ImageBean().parserJson4(object.getJSONObject("gender")));
            setDistance(object.getString("distance"));

            // "constellation" may be an object with name and icon, or an empty array
            JSONObject constellationJson = object.get("constellation") instanceof JSONArray ? null : object.getJSONObject("constellation");
            // An empty object, or the array form turned to null above, leaves constellation and
            // constellationIcon as they were.
            if(constellationJson != null && !constellationJson.isEmpty()){
                setConstellation(constellationJson.getString("name"));
                setConstellationIcon(new ImageBean().parserJson4(constellationJson.getJSONObject("icon")));
            }

            /*
             * 通过type判断是否显示宠物信息
             */
            if("circle_image".equals(avatar.getType())){
                // These values replace the gender, distance and constellation set above.
                // constellationIcon is not touched, so an icon from the "constellation" object can
                // remain next to the pet's age.
                JSONObject petJson = avatarJson.getJSONObject("pet");
                if(petJson != null){
                    setGender(new ImageBean().parserJson4(petJson.getJSONObject("pt_sex_icon")));
                    setDistance(petJson.getString("ptype_name"));
                    // The pet's age goes into the constellation field, so constellation() returns
                    // it for circle_image avatars.
                    setConstellation(petJson.getString("pt_age"));
                }
            }
        }
        return this;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setTopRank(String topRank) {
        this.topRank = topRank;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public void setSubName(JSONArray subName) {
        this.subName = subName;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setBeforePointTip(String beforePointTip) {
        this.beforePointTip = beforePointTip;
    }

    public void setShowLine(boolean showLine) {
        this.showLine = showLine;
    }

    /**
     * parse calls target.parse and avatar.parse on the current instances, so these two setters
     * must not be given null before parse runs.
     */
    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public void setRankIcon(ImageBean rankIcon) {
        this.rankIcon = rankIcon;
    }

    public void setBeforePointIcon(ImageBean beforePointIcon) {
        this.beforePointIcon = beforePointIcon;
    }

    public void setAvatar(RT1000AvatarBean avatar) {
        this.avatar = avatar;
    }

    public void setUpText(ImageBean upText) {
        this.upText = upText;
    }

    public void setLowText(ImageBean lowText) {
        this.lowText = lowText;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setOpacity(boolean opacity) {
        this.opacity = opacity;
    }

    public void setGender(ImageBean gender) {
        this.gender = gender;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public void setConstellationIcon(ImageBean constellationIcon) {
        this.constellationIcon = constellationIcon;
    }

    public String getTemplateId() {
        return templateId;
    }

    public String getName() {
        return name;
    }

    public String getRank() {
        return rank;
    }

    public String getTopRank() {
        return topRank;
    }

    public String getPoint() {
        return point;
    }

    public JSONArray getSubName() {
        return subName;
    }

    public String getColor() {
        return color;
    }

    public String getBeforePointTip() {
        return beforePointTip;
    }

    public boolean isShowLine() {
        return showLine;
    }

    public EpetTargetBean getTarget() {
        return target;
    }

    public ImageBean getRankIcon() {
        return rankIcon;
    }

    public ImageBean getBeforePointIcon() {
        return beforePointIcon;
    }

    public RT1000AvatarBean getAvatar() {
        return avatar;
    }

    public ImageBean getUpText() {
        return upText;
    }

    public ImageBean getLowText() {
        return lowText;
    }

    public String getBgColor() {
        return bgColor;
    }

    public boolean isOpacity() {
        return opacity;
    }

    /**
     * Returns the pet's sex icon instead of the user's gender when the avatar type was
     * "circle_image".
     */
    @Override
    public ImageBean sexIcon() {
        return gender;
    }

    /**
     * Holds the pet age ("pt_age") for circle_image avatars, otherwise the constellation name.
     */
    @Override
    public String constellation() {
        return constellation;
    }

    /**
     * Holds the pet type name ("ptype_name") for circle_image avatars, otherwise the distance
     * text.
     */
    @Override
    public String distance() {
        return distance;
    }
}
