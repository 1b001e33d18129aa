/*
 * Holds one user entry of a friend list, filled from a fastjson object by parse. parse copies the
 * plain fields and builds the avatar, gender icon and target beans. It rebuilds the pet list when
 * "pets" is present, and gives an avatar without its own target the user's target. cover later
 * overwrites only the follow state when a FollowedResponse names this uid.
 */
package com.allavio.bone.friend.bean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.content.circle.bean.response.FollowedResponse;

import java.util.ArrayList;
import java.util.List;

public class FriendBean {
    private String uid;
    private String nickname;
    /**
     * One final instance reused across parse calls: setAvatar feeds JSON to its parserJson4 and
     * ignores the return value.
     */
    private final ImageBean avatar = new ImageBean();
    private String address;
    private String age;
    private String gender;
    private String gendername;
    private ImageBean gendericon;
    private String lv;
    private EpetTargetBean target;
    private String addtime;
    private int followed;
    /**
     * Final and owned by the bean; getPets returns this same list, so changes made by callers show
     * up in the bean.
     */
    private final List<FriendPetBean> pets = new ArrayList<>();
    private boolean isOnSelfFans = false;

    public FriendBean parse(JSONObject object, boolean onSelfFans) {
        setOnSelfFans(onSelfFans);
        setUid(object.getString("uid"));
        setNickname(object.getString("nickname"));
        setAvatar(object.getJSONObject("avatar"));
        setAddress(object.getString("address"));
        setAge(object.getString("age"));
        setGender(object.getString("gender"));
        setGendername(object.getString("gendername"));
        setGendericon(object.getJSONObject("gendericon"));
        setLv(object.getString("lv"));
        setTarget(object.getJSONObject("target"));
        setAddtime(object.getString("addtime"));
        // getIntValue yields 0 when "followed" is missing or null.
        setFollowed(object.getIntValue("followed"));
        // The pets are cleared only when the key exists, so reparsing JSON without "pets" keeps
        // the old list. A present but null array leaves the list empty.
        if(object.containsKey("pets")){
            pets.clear();
            JSONArray jsonArray = object.getJSONArray("pets");
            int size = jsonArray == null? 0: jsonArray.size();
            if(size > 0){
                for (int index = 0; index < size; index++) {
                    FriendPetBean friendPetBean = new FriendPetBean();
                    friendPetBean.parseCircle(jsonArray.getJSONObject(index));
                    pets.add(friendPetBean);
                }
            }
        }
        // setTarget always builds a new EpetTargetBean, so target is non-null here, and the check
        // turns on the avatar having no target of its own.
        if(this.avatar.isEmptyTarget() && target != null){
            this.avatar.setTarget(this.target);
        }
        return this;
    }

    /**
     * 重写替换关注状态
     * @param response 替换的数据
     */
    public void cover(FollowedResponse response) {
        // getFollow_uid must be non-null, since equals is called on it. For example, follow_uid
        // "42" with followed 1 sets followed to 1 on the bean with uid "42" and leaves uid "43"
        // unchanged.
        if(response != null && response.getFollow_uid().equals(uid)){
            setFollowed(response.getFollowed());
        }
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAvatar(JSONObject avatar) {
        this.avatar.parserJson4(avatar);
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGendername(String gendername) {
        this.gendername = gendername;
    }

    public void setGendericon(JSONObject gendericon) {
        // Unlike the avatar, the gender icon gets a fresh ImageBean on every call.
        this.gendericon = new ImageBean().parserJson4(gendericon);
    }

    public void setLv(String lv) {
        this.lv = lv;
    }

    public void setTarget(JSONObject target) {
        // Always creates a new EpetTargetBean from the given object, so after parse the target is
        // never null.
        this.target = new EpetTargetBean(target);
    }

    public void setFollowed(int followed) {
        this.followed = followed;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setOnSelfFans(boolean onSelfFans) {
        isOnSelfFans = onSelfFans;
    }

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public ImageBean getAvatar() {
        return avatar;
    }

    public String getAddress() {
        return address;
    }

    public String getAge() {
        return age;
    }

    public String getGender() {
        return gender;
    }

    public String getGendername() {
        return gendername;
    }

    public ImageBean getGendericon() {
        return gendericon;
    }

    public String getLv() {
        return lv;
    }

    public EpetTargetBean getTarget() {
        return target;
    }

    public int getFollowed() {
        return followed;
    }

    public List<FriendPetBean> getPets() {
        return pets;
    }

    public String getAddtime() {
        return addtime;
    }

    public boolean isOnSelfFans() {
        return isOnSelfFans;
    }
}
