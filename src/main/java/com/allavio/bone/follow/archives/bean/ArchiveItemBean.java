/*
 * Turns one JSON data object into a list item: parse copies the top-level strings into fields,
 * hands the "pet" and "share_object" objects to ArchiveItemPet and ShareMiniProgramBean, refills
 * the picture list and copies the activity flags. The pet, picture list and activity objects are
 * final and filled in place, so references taken from their getters stay live across repeated
 * parse calls.
 */
package com.allavio.bone.follow.archives.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

public class ArchiveItemBean extends BaseBean {
    private String circle_pic_num;
    private String nickname;
    private String avatar;
    private final ArchiveItemPet pet=new ArchiveItemPet();
    private final List<String> last_circle_pic=new ArrayList<>();
    private String qrcode;
    private String has_guidance_tip;
    @Getter
    private ShareMiniProgramBean shareObject=new ShareMiniProgramBean();
    @Getter
    private final ArchivesActivity activity=new ArchivesActivity();

    /**
     * Filled only when the data carries an "activity" object; otherwise its fields keep whatever
     * an earlier parse set, which is null at first.
     */
    public static class ArchivesActivity{
        @Getter
        @Setter
        private String has_activity;
        @Getter
        @Setter
        private String manure_value;
    }

    public ArchiveItemBean(int viewType) {
       super(viewType);
    }

    public void parse(JSONObject dataJson){
        // A null object leaves every field unchanged, while a missing key below sets that field to
        // null because getString returns null for it.
        if(dataJson==null)return;
        setCircle_pic_num(dataJson.getString("circle_pic_num"));
        setNickname(dataJson.getString("nickname"));
        setAvatar(dataJson.getString("avatar"));
        setQrcode(dataJson.getString("qrcode"));
        setHas_guidance_tip(dataJson.getString("has_guidance_tip"));
        // The pet keeps its earlier values if "pet" is absent or lacks "pid", since
        // ArchiveItemPet.parse returns early in both cases.
        pet.parse(dataJson.getJSONObject("pet"));
        last_circle_pic.clear();
        List<String> lastCircleList=JSON.parseArray(dataJson.getString("last_circle_pic"),String.class);
        // A missing or null "last_circle_pic" makes parseArray yield null, which leaves the list
        // empty instead of throwing.
        last_circle_pic.addAll(lastCircleList==null?new ArrayList<>():lastCircleList);

        JSONObject activityJSON=dataJson.getJSONObject("activity");
        if(activityJSON!=null){
            activity.setHas_activity(activityJSON.getString("has_activity"));
            activity.setManure_value(activityJSON.getString("manure_value"));
        }

        shareObject.parse(dataJson.getJSONObject("share_object"));
    }

    public void setCircle_pic_num(String circle_pic_num) {
        this.circle_pic_num = circle_pic_num;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public void setHas_guidance_tip(String has_guidance_tip) {
        this.has_guidance_tip = has_guidance_tip;
    }

    public ArchiveItemPet getPet() {
        return pet;
    }

    public List<String> getLast_circle_pic() {
        return last_circle_pic;
    }

    public String getCircle_pic_num() {
        return circle_pic_num;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getQrcode() {
        return qrcode;
    }

    public String getHas_guidance_tip() {
        return has_guidance_tip;
    }

    public void setShareObject(ShareMiniProgramBean shareObject) {
        this.shareObject = shareObject;
    }
}
