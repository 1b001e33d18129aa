/*
 * Models one row at the bottom of a leaderboard page. It is decoded from an object whose
 * template_id picks the row layout and whose data object holds the name, rank, points, sub-name
 * array, color, tip, icons, divider flag, avatar and target. The constructor creates the nested
 * icon, avatar and target beans up front so parse can fill them in place. parse returns this, so
 * callers can create and decode a row in one expression, while test builds a row by hand.
 */
package com.allavio.bone.camp.bean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.bone.index.leaderboard.bean.LeaderboardUniversalItemAvatarBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

/**
 * 榜单页底部Item
 *
 */
public class LeaderboardUniversalItemBean extends BaseBean {

    //当前模板ID
    private String templateId;
    //排名Icon
    private ImageBean rankIcon;
    //头像数据
    private LeaderboardUniversalItemAvatarBean avatar;
    //名字
    private String name;
    //排名
    private String rank;
    //排行前多少
    private String top_rank;
    //积分
    private String point;
    //小积分
    private JSONArray subName;
    //颜色
    private String color;
    //分数icon
    private ImageBean beforePointIcon;
    //分数前提示文字
    private String beforePointTip;
    //是否展示分割线
    private boolean showLine;
    //跳转地址
    private EpetTargetBean target;

    /**
     * parse writes into these four objects rather than replacing them, so they must be non-null
     * before parse runs.
     */
    public LeaderboardUniversalItemBean() {
        this.target = new EpetTargetBean();
        this.rankIcon = new ImageBean();
        this.beforePointIcon = new ImageBean();
        this.avatar = new LeaderboardUniversalItemAvatarBean();
    }

    /**
     * Sets the BaseBean view type and fills only rank and name, leaving the template id, points
     * and all other fields at their defaults. It returns this for chaining.
     */
    public LeaderboardUniversalItemBean test(int viewType, String name, String rank) {
        super.setViewType(viewType);
        this.rank = rank;
        this.name = name;
        return this;
    }

    public LeaderboardUniversalItemBean parse(JSONObject object) {
        if (object != null) {
            setTemplateId(object.getString("template_id"));
            // The same template_id is read twice: once as text into templateId and once as an int
            // for the view type. For example, "3" becomes view type 3, and fastjson's getIntValue
            // gives 0 when the key is missing.
            setViewType(object.getIntValue("template_id"));
            // Without a data object, only the template id and view type change; every other field
            // keeps its previous value.
            final JSONObject jsonObject = object.getJSONObject("data");
            if (jsonObject != null) {
                setName(jsonObject.getString("name"));
                setRank(jsonObject.getString("rank"));
                setTop_rank(jsonObject.getString("top_rank"));
                setPoint(jsonObject.getString("point"));
                // sub_name is kept as the raw JSON array, with no decoding of its elements.
                setSubName(jsonObject.getJSONArray("sub_name"));
                setColor(jsonObject.getString("color"));
                setBeforePointTip(jsonObject.getString("before_point_tip"));
                // Only a value whose text is exactly "1" shows the divider; "0", "true" or a
                // missing key all give false.
                setShowLine("1".equals(jsonObject.getString("show_line")));
                // The three nested beans are parsed again in place, so references obtained earlier
                // through the getters see the new content.
                this.rankIcon.parserJson4(jsonObject.getJSONObject("rank_icon"));
                this.beforePointIcon.parserJson4(jsonObject.getJSONObject("before_point_icon"));
                this.target.parse(jsonObject.getJSONObject("target"));
                this.avatar.parse(jsonObject.getJSONObject("avatar"));
            }
        }
        return this;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public EpetTargetBean getTarget() {
        return target;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getTop_rank() {
        return top_rank;
    }

    public void setTop_rank(String top_rank) {
        this.top_rank = top_rank;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public JSONArray getSubName() {
        return subName;
    }

    public void setSubName(JSONArray subName) {
        this.subName = subName;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getBeforePointTip() {
        return beforePointTip;
    }

    public void setBeforePointTip(String beforePointTip) {
        this.beforePointTip = beforePointTip;
    }

    public boolean isShowLine() {
        return showLine;
    }

    public void setShowLine(boolean showLine) {
        this.showLine = showLine;
    }

    public ImageBean getRankIcon() {
        return rankIcon;
    }

    public void setRankIcon(ImageBean rankIcon) {
        this.rankIcon = rankIcon;
    }

    public LeaderboardUniversalItemAvatarBean getAvatar() {
        return avatar;
    }

    public void setAvatar(LeaderboardUniversalItemAvatarBean avatar) {
        this.avatar = avatar;
    }

    public ImageBean getBeforePointIcon() {
        return beforePointIcon;
    }

    public void setBeforePointIcon(ImageBean beforePointIcon) {
        this.beforePointIcon = beforePointIcon;
    }
}
