/*
 * Holds the rank entry shown on the island, parsed from the object under a nested data key.
 * Besides copying name, rank, point, icons and target, setting the name also builds a masked
 * display name that keeps the first and last characters and hides the middle. The avatar and
 * target start as empty instances, so their getters return non-null before parse. beforePointIcon
 * stays null unless its key is present.
 */
package com.allavio.bone.index.island.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.android.rank.bean.RT1000AvatarBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.target.EpetTargetBean;

/**
 * ClassName:MapProfitRankBean (岛屿排行入口信息bean)
 */
public class MapProfitRankBean extends BaseBean implements JSONHelper.IData {
    // Variables ----------------------------------------------------------------------------------------
    private ImageBean rankIcon;
    private RT1000AvatarBean avatar = new RT1000AvatarBean();
    private String name;
    /**
     * Masked form of name, rebuilt on every setName call; read it through getDisName, which turns
     * null into an empty string.
     */
    private StringBuilder  disName;
    private ImageBean beforePointIcon;
    private String point;
    private String rank;
    private EpetTargetBean target = new EpetTargetBean();

    // Public Methods -----------------------------------------------------------------------------------
    @Override
    public void parse(JSONObject jsonData) {
        // The payload sits one level down under data; a null argument or a missing data object
        // leaves all fields unchanged.
        JSONObject data = jsonData == null ? null : jsonData.getJSONObject("data");
        if (data == null){
            return;
        }
        this.setName(data.getString("name"));
        this.setRank(data.getString("rank"));
        this.setPoint(data.getString("point"));
        // Parses into the existing avatar instance instead of replacing it, so an avatar set
        // earlier through setAvatar is updated in place.
        this.avatar.parse(data.getJSONObject("avatar"));
        // Only replaced when the key exists, so a response without it keeps any earlier icon.
        if (data.containsKey("before_point_icon")){
            this.beforePointIcon = new ImageBean();
            this.beforePointIcon.parserJson4(data.getJSONObject("before_point_icon"));
        }
        this.setRankIcon(new ImageBean().parserJson4(data.getJSONObject("rank_icon")));
        this.setTarget(new EpetTargetBean(data.getJSONObject("target")));
    }

    public void setRankIcon(ImageBean rankIcon) {
        this.rankIcon = rankIcon;
    }

    public void setAvatar(RT1000AvatarBean avatar) {
        this.avatar = avatar;
    }

    public void setName(String name) {
        this.name = name;
        if (TextUtils.isEmpty(name)){
            this.disName = new StringBuilder("");
        }else{
            int size = name.length();
            char[] nameChars = name.toCharArray();
            // Lengths count Java chars. Names of one or two chars are shown whole, e.g. "ab" stays
            // "ab".
            if (size <= 2){
                this.disName = new StringBuilder(name);
            }else if (size == 3){
                // 保留首尾字符，中间用星号隐藏
                this.disName = new StringBuilder();
                // For example "abc" becomes "a*c".
                disName.append(nameChars[0]);
                disName.append("*");
                disName.append(nameChars[size-1]);
            }else{
                // Four or more chars collapse to first char, two stars and last char whatever the
                // real length, e.g. "abcdef" becomes "a**f".
                this.disName = new StringBuilder();
                disName.append(nameChars[0]);
                disName.append("**");
                disName.append(nameChars[size-1]);
            }
        }
    }

    public void setBeforePointIcon(ImageBean beforePointIcon) {
        this.beforePointIcon = beforePointIcon;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public ImageBean getRankIcon() {
        return rankIcon;
    }

    public RT1000AvatarBean getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public String getDisName() {
        return this.disName == null ? "" : this.disName.toString();
    }

    public ImageBean getBeforePointIcon() {
        return beforePointIcon;
    }

    public String getPoint() {
        return point;
    }

    public String getRank() {
        return rank;
    }

    public EpetTargetBean getTarget() {
        return target;
    }
}
