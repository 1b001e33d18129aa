/*
 * Parses a share-page menu module. Unlike the other modules, it reads its fields from the
 * top-level object rather than from "data": the target, aid, topic, link, location, a tags flag,
 * and the bottom-bar text and button. The location arrives as JSON text and is mapped by fastjson
 * onto the nested location class. The link is parsed into one final CircleLinkBean that is reused
 * on every parse.
 */
package com.allavio.mall.content.circle.bean.template.CT1001;

import com.alibaba.fastjson.JSON;
import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.content.circle.bean.CircleLinkBean;
import com.allavio.util.util.json.JSONUtils;

import org.json.JSONObject;

/**
 * @desc 分享页
 */
public class CircleTemplate1001Menu extends BaseCircleTemplate1001 {
    private String aid;
    private String topic;
    private final CircleLinkBean linkBean=new CircleLinkBean();
    private location location;
    private boolean isFindTopics;
    private String bottomLeftText;
    private ButtonBean bottomRightButton;

    @Override
    public void parse(JSONObject object) {
        super.parse(object);
        // The target comes from the top-level "target" key, not from "data".
        super.setTarget(object.optJSONObject("target"));
        // getAid and setAid are overridden to use this class's own aid field, so the value read
        // here is the one getAid returns.
        setAid(object.optString("aid"));
        topic=object.optString("topic");
        linkBean.parse(object.optJSONObject("link"));
        // fastjson maps the keys lng, lat and address by name onto the nested class, and all three
        // stay strings.
        location=JSON.parseObject(object.optString("location"),location.class);
        // The flag depends only on JSONUtils.isNotEmptyObject applied to the raw "tags" text. The
        // tags themselves are not parsed here.
        isFindTopics = JSONUtils.isNotEmptyObject(object.optString("tags"));
        //底部左边文字
        bottomLeftText=object.optString("bottom_left_text");
        //底部右边按钮
        if (JSONUtils.isNotEmptyObject(object.optString("bottom_right_button"))) {
            // The button is only assigned when the check passes. Otherwise it keeps its earlier
            // value, which is null on a new instance.
            bottomRightButton = new ButtonBean(object.optJSONObject("bottom_right_button"));
        }
    }

    /**
     * This override only calls the base implementation.
     */
    @Override
    public void setAutoLike() {
        super.setAutoLike();
    }

    public location getLocation() {
        return location;
    }

    public String getTopic() {
        return topic;
    }

    public CircleLinkBean getLinkBean() {
        return linkBean;
    }
    @Override
    public String getAid() {
        return aid;
    }
    @Override
    public void setAid(String aid) {
        this.aid = aid;
    }

    public boolean isFindTopics() {
        return isFindTopics;
    }

    public String getBottomLeftText() {
        return bottomLeftText;
    }

    public ButtonBean getBottomRightButton() {
        return bottomRightButton;
    }

    /**
     * Plain holder that fastjson fills from the location JSON. Coordinates are kept as strings and
     * never converted to numbers.
     */
    public static class location {
        private String lng;
        private String lat;
        private String address;

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
