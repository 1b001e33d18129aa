/*
 * Holds a user's id, avatar, nickname, gender icon, distance, camp, constellation, level and
 * recommendation reasons, filled from JSON by parse. It also implements the IUserData interface of
 * CT1000InfoHelper. The gender icon serves as the description icon, and a cached list built from
 * the constellation name and distance serves as the description text. parse fills the simple
 * fields on every call, but sets the icon, constellation and camp only when their JSON carries the
 * keys it checks, and it never resets the text cache.
 */
package com.allavio.mall.content.circle.bean.template.CT3021;

import android.text.TextUtils;

import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.content.circle.bean.template.CT1000.CT1000CampBean;
import com.allavio.mall.content.circle.bean.template.CT1000.CT1000ConstellationBean;
import com.allavio.mall.content.circle.bean.template.CT1000.CT1000LuckLevelBean;
import com.allavio.mall.content.circle.mvp.model.CT1000InfoHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CT3021UserBean extends BaseBean implements CT1000InfoHelper.IUserData {

    private String uid;
    private String avatar;
    private String nickname;
    //性别图标
    private ImageBean genderIcon;

    private String distance;

    private CT1000CampBean campInfo;
    /**
     * 星座
     */
    private CT1000ConstellationBean constellation;
    /**
     * 等级
     */
    private final CT1000LuckLevelBean levelBean = new CT1000LuckLevelBean();
    /**
     * 推荐语
     */
    private JSONArray recommendReason;

    private EpetTargetBean target;

    /**
     * Cache for userDescText; null until the first call and never cleared afterward.
     */
    private List<String> userDescNames;

    public CT3021UserBean() {
        super(1);
    }

    @Override
    public ImageBean userDescIcon() {
        return genderIcon;
    }

    @Override
    public List<String> userDescText() {

        // Built only on the first call and then reused, so later changes to constellation or
        // distance through parse or the setters are not reflected.
        if (userDescNames == null) {
            userDescNames = new ArrayList<>();
            String cName = constellation == null ? "" : constellation.getName();
            // Each part is added only when non-empty. For example, name "Aries" and distance
            // "1.2km" give ["Aries", "1.2km"], and an empty distance gives ["Aries"].
            if (!TextUtils.isEmpty(cName)) {
                userDescNames.add(cName);
            }
            if (!TextUtils.isEmpty(distance)) {
                userDescNames.add(distance);
            }
        }

        return userDescNames;
    }

    public void parse(JSONObject dataJson) {
        if (dataJson == null) {
            return;
        }
        setUid(dataJson.optString("uid"));
        setNickname(dataJson.optString("nickname"));
        setAvatar(dataJson.optString("avatar"));
        // A missing key becomes an empty string here, which userDescText then skips for the
        // distance.
        setDistance(dataJson.optString("distance"));

        // The level bean is final and parsed in place, so its values are updated rather than
        // replaced.
        levelBean.parse(dataJson.optJSONObject("luck_level"));

        // Kept as the raw array, null when the key is absent or not an array.
        this.recommendReason = dataJson.optJSONArray("recommend_reason");
        this.target = new EpetTargetBean(dataJson.optJSONObject("target"));

        // Read only when the key exists; otherwise any earlier icon stays.
        if (dataJson.has("gender_icon")) {
            this.genderIcon = new ImageBean().parserJson4(dataJson.optJSONObject("gender_icon"));
        }
        JSONObject constellationJson = dataJson.optJSONObject("constellation");
        // Only a constellation object carrying "name" replaces the field, and the same holds below
        // for camp info carrying "camp_level"; otherwise the previous values stay.
        if (constellationJson != null && constellationJson.has("name")) {
            this.constellation = new CT1000ConstellationBean(constellationJson);
        }

        JSONObject campInfoJson = dataJson.optJSONObject("camp_info");
        if (campInfoJson != null && campInfoJson.has("camp_level")) {
            this.campInfo = new CT1000CampBean(campInfoJson);
        }

    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setGenderIcon(ImageBean genderIcon) {
        this.genderIcon = genderIcon;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setCampInfo(CT1000CampBean campInfo) {
        this.campInfo = campInfo;
    }

    public void setConstellation(CT1000ConstellationBean constellation) {
        this.constellation = constellation;
    }

    public void setRecommendReason(JSONArray recommendReason) {
        this.recommendReason = recommendReason;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public String getUid() {
        return uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public ImageBean getGenderIcon() {
        return genderIcon;
    }

    public String getDistance() {
        return distance;
    }

    public CT1000CampBean getCampInfo() {
        return campInfo;
    }

    public CT1000ConstellationBean getConstellation() {
        return constellation;
    }

    public CT1000LuckLevelBean getLevelBean() {
        return levelBean;
    }

    public JSONArray getRecommendReason() {
        return recommendReason;
    }

    public EpetTargetBean getTarget() {
        return target;
    }
}
