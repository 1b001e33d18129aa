/*
 * One leaderboard row. Every field is private and exposed only through a getter, so callers cannot
 * change a row. Some getters rename the snake-case fields to camel case (getItemType, getPhaseId),
 * while others keep the underscore (getTop_rank, getRank_icon).
 */
package com.allavio.activity.dung.bean.rank;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;

/**
 * 排行榜的一行：排名、头像、名称和贡献的肥料；uid 为 "0" 时是空位
 */
public class HungRankItemBean {
    /**
     * Compared as a string: the empty-slot marker is "0", not the number 0.
     */
    private String uid;
    private String item_type;
    private String phase_id;
    private String rank;
    /**
     * Kept apart from rank, so a row can carry both values.
     */
    private String top_rank;
    private String name;
    private String point;
    /**
     * Its type decides whether value is an image address or plain text.
     */
    private RankAvatarBean avatar;
    private ImageBean rank_icon;
    private ImageBean before_point_icon;
    /**
     * Left as raw JSON for the caller to interpret; no part of it is parsed here.
     */
    private JSONObject target;

    public String getUid() {
        return uid;
    }

    public String getItemType() {
        return item_type;
    }

    public String getPhaseId() {
        return phase_id;
    }

    public String getRank() {
        return rank;
    }

    public String getTop_rank() {
        return top_rank;
    }

    public String getName() {
        return name;
    }

    public String getPoint() {
        return point;
    }

    public RankAvatarBean getAvatar() {
        return avatar;
    }

    public ImageBean getRank_icon() {
        return rank_icon;
    }

    public ImageBean getBefore_point_icon() {
        return before_point_icon;
    }

    public JSONObject getTarget() {
        return target;
    }

    /**
     * 头像：type 为 "image" 时 value 是图片地址，否则是显示的文字
     */
    public static class RankAvatarBean {
        /**
         * Only "image" selects an image; any other type, including null, falls back to text.
         */
        private String type;
        private String value;

        public String getType() {
            return type;
        }

        public String getValue() {
            return value;
        }
    }
}
