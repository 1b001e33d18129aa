/*
 * Holds one like record (user id, nickname, avatar, the pet chosen at like time, a time string and
 * a navigation target) parsed from a fastjson object. parse always creates the avatar and target
 * beans but sets the pet only when the "pet" value carries content, leaving it null otherwise.
 * ZanListAdapter hides the pet label when the pet is null.
 */
package com.allavio.mall.content.zan.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.android.bean.PetBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

public class ZanBean extends BaseBean {
    //点赞人id
    private String uid;
    //点赞人昵称
    private String nickname;
    //点赞人头像
    private ImageBean avatar;
    //点赞时的宠物
    private PetBean pet;
    //点赞时间
    private String time;
    // 跳转信息
    private EpetTargetBean target;

    public ZanBean() {
    }

    public ZanBean(JSONObject jsonObject) {
        parse(jsonObject);
    }
    
    /**
     * There is no null check, so a null object throws; missing string keys become null through
     * fastjson's getString.
     */
    public void parse(JSONObject jsonObject) {
        this.setUid(jsonObject.getString("uid"));
        this.setNickname(jsonObject.getString("nickname"));
        this.setTime(jsonObject.getString("time"));
        // The avatar bean is created even when "avatar" is missing, so getAvatar is non-null after
        // parse.
        ImageBean avatar = new ImageBean();
        avatar.parserJson4(jsonObject.getJSONObject("avatar"));
        this.setAvatar(avatar);
        String petData = jsonObject.getString("pet");
        // A missing pet (null), an empty string or the exact text "{}" leaves pet null, and the
        // pet label is then hidden.
        if (!TextUtils.isEmpty(petData) && !"{}".equals(petData)) {
            PetBean petBean = new PetBean();
            petBean.parseCircle(jsonObject.getJSONObject("pet"));
            this.setPet(petBean);
        }
        // The target is set even when "target" is absent, so the activity's null check never
        // triggers for beans built by parse.
        EpetTargetBean targetBean = new EpetTargetBean();
        targetBean.parse(jsonObject.getJSONObject("target"));
        this.setTarget(targetBean);
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public ImageBean getAvatar() {
        return avatar;
    }

    public void setAvatar(ImageBean avatar) {
        this.avatar = avatar;
    }

    public PetBean getPet() {
        return pet;
    }

    public void setPet(PetBean pet) {
        this.pet = pet;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public EpetTargetBean getTarget() {
        return target;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }
}
