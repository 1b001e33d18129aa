/*
 * Holds one user search result parsed from a JSON object: uid, nickname, gender icon, avatar,
 * distance, target and constellation name. It gives the search adapter an empty-safe avatar and
 * icon URL, a description list of constellation then distance, and a reduced JSON payload of uid,
 * nickname, avatar and target. All fields are set by parse, called from the constructor.
 */
package com.allavio.bone.follow.invite.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

import java.util.ArrayList;
import java.util.List;

public class SearchUserItemBean extends ISearchItemData {
    private String uid;
    private ImageBean avatar;
    private String userName;
    private ImageBean genderIcon;
    private String constellation;
    private String distance;
    private EpetTargetBean target;
    private List<String> userDescNames;
    /**
     * Final and filled during parse; toJSON hands out this same instance, so changes made by the
     * caller show up on later calls.
     */
    private final JSONObject object = new JSONObject();

    /**
     * A null object leaves every field null, so getDescStr then returns null and the adapter shows
     * an empty sub-title.
     */
    public SearchUserItemBean(JSONObject object) {
        parse(object);
    }

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public String getAvatarUrl() {
        // Returns "" when no avatar bean was parsed, matching the adapter's empty check for icons.
        return avatar == null ? "" : avatar.getUrl();
    }

    @Override
    public String getName() {
        return userName;
    }

    @Override
    public String getIcon() {
        return genderIcon == null ? "" : genderIcon.getUrl();
    }

    @Override
    public EpetTargetBean getTarget() {
        return target;
    }

    @Override
    public List<String> getDescStr() {
        return userDescNames;
    }

    /**
     * The parameter shadows the payload field, hence this.object for the writes. The constellation
     * name is read only when its sub-object exists. Keys absent from the input are stored as null
     * in the payload.
     */
    public void parse(JSONObject object) {
        if(object == null) return;
        setUid(object.getString("uid"));
        setUserName(object.getString("nickname"));
        setGenderIcon(new ImageBean().parserJson4(object.getJSONObject("gender")));
        setAvatar(new ImageBean().parserJson4(object.getJSONObject("avatar")));
        setDistance(object.getString("distance"));
        setTarget(new EpetTargetBean(object.getJSONObject("target")));
        JSONObject constellationObj = object.getJSONObject("constellation");
        if(constellationObj != null) {
            setConstellation(constellationObj.getString("name"));
        }
        // Rebuilt on each parse; empty constellation or distance values are skipped, so a user
        // with only a distance gets a one-element list and no separator.
        userDescNames = new ArrayList<>();
        addDescString(constellation, userDescNames);
        addDescString(distance, userDescNames);
        this.object.put("uid", object.getString("uid"));
        this.object.put("nickname", object.getString("nickname"));
        this.object.put("avatar", object.getJSONObject("avatar"));
        this.object.put("target", object.getJSONObject("target"));
    }

    private void addDescString(String string, List<String> list) {
        if(!TextUtils.isEmpty(string)) {
            list.add(string);
        }
    }

    @Override
    public JSONObject toJSON() {
        return object;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setGenderIcon(ImageBean genderIcon) {
        this.genderIcon = genderIcon;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setAvatar(ImageBean avatar) {
        this.avatar = avatar;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public String getUserName() {
        return userName;
    }

    public ImageBean getGenderIcon() {
        return genderIcon;
    }

    public String getConstellation() {
        return constellation;
    }

    public String getDistance() {
        return distance;
    }

    public ImageBean getAvatar() {
        return avatar;
    }


}
