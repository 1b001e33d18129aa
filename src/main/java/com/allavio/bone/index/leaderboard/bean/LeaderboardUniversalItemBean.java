/*
 * Holds one leaderboard row built from a JSON object: the top-level template_id sets both
 * templateId and the list view type, and the nested "data" object supplies the row's fields. parse
 * copies the strings directly, turns show_line into a boolean, and fills the icon, target and
 * avatar objects that already exist in place. Those objects start non-null, so views can call
 * their getters even when the JSON lacks those keys. test makes a bare row with a chosen view
 * type, rank and name and no JSON; the presenter uses it for divider rows.
 */
package com.allavio.bone.index.leaderboard.bean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

/**
 * 榜单 item 数据
 */
public class LeaderboardUniversalItemBean extends BaseBean {
    private String name;
    private String templateId;
    /**
     * Starts as an empty bean so parse can fill it in place and the click handler always gets a
     * non-null target.
     */
    private EpetTargetBean target = new EpetTargetBean();

    private String rank;               //用户排名
    private String top_rank;            //	形象称号
    private String point;               //分数，只用于显示
    private JSONArray subName;          //副标题
    private String color;               //点数颜色
    private String beforePointTip;      //点数提示
    private boolean showLine;           //是否显示一条线
    private ImageBean rankIcon = new ImageBean();         //排名图标
    private LeaderboardUniversalItemAvatarBean avatar = new LeaderboardUniversalItemAvatarBean();      //头像


    private ImageBean beforePointIcon = new ImageBean();         //前面点点的图标


    /**
     * Sets only the view type, rank and name; every other field keeps its default. The presenter
     * calls it with view type 2 and empty strings to add a divider row after a row whose show_line
     * is "1".
     */
    public LeaderboardUniversalItemBean test(int viewType,String name,String rankName){
        super.setViewType(viewType);
        this.rank = rankName;
        this.name= name;
        return this;
    }

    /**
     * Returns this, so a caller can write new LeaderboardUniversalItemBean().parse(item). A null
     * json leaves the object unchanged.
     */
    public LeaderboardUniversalItemBean parse(JSONObject json) {
        if (json != null) {
            setTemplateId(json.getString("template_id"));
            // template_id is read twice: once as text for templateId and once as an int for the
            // view type. So "1000" selects the item view registered for type 1000, and fastjson's
            // getIntValue gives 0 when the key is missing.
            setViewType(json.getIntValue("template_id"));
            JSONObject data = json.getJSONObject("data");
            // Without a "data" object, every row field keeps its earlier value.
            if (data != null) {
                setName(data.getString("name"));
                setRank(data.getString("rank"));
                setTop_rank(data.getString("top_rank"));
                setPoint(data.getString("point"));
                setSubName(data.getJSONArray("sub_name"));
                setColor(data.getString("color"));
                setBeforePointTip(data.getString("before_point_tip"));
                // Only the exact string "1" gives true; a missing key or any other value gives
                // false.
                setShowLine("1".equals(data.getString("show_line")));
                // The icons are parsed into the instances created with the field, not into new
                // objects.
                rankIcon.parserJson4(data.getJSONObject("rank_icon"));
                beforePointIcon.parserJson4(data.getJSONObject("before_point_icon"));

                target.parse(data.getJSONObject("target"));
                avatar.parse(data.getJSONObject("avatar"));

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
