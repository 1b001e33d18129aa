/*
 * Models a paired-pet card. The constructor fixes whether the card is the viewer's own, plus the
 * master uid and pid; parse later fills the avatar, red-dot flag, match picture, target, state
 * array and connect icon from JSON. The avatar doubles as the image URL that RotationImageView
 * asks for through IImageUrl, and readDot clears the red dot once it has been seen. Master pet
 * name and master avatar are set only through their own setters, never by parse.
 */
package com.allavio.bone.home.bean.template;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.image.RotationImageView;

public class PHTemplateCPBean implements RotationImageView.IImageUrl {
    // 图片信息
    public String avatar;
    // 是否显示小红点
    public boolean redDot = false;
    //匹配度
    public String matchPic;
    //匹配的链接
    public EpetTargetBean target;
    //状态栏
    public JSONArray stateContent;
    //连接图标
    public ImageBean connectIcon;
    //是否为自己
    public boolean isSelf;
    public String masterUid;
    public String masterPid;
    public String masterPetName;
    public String masterAvatar;

    /**
     * Only identity is taken here; display fields keep their defaults (redDot false, the rest
     * null) until parse runs.
     */
    public PHTemplateCPBean(boolean isSelf, String masterUid, String masterPid) {
        setSelf(isSelf);
        setMasterUid(masterUid);
        setMasterPid(masterPid);
    }

    public void parse(JSONObject object){
        if (object !=null ){
            setAvatar(object.getString("avatar"));
            // getBooleanValue gives false when red_dot is absent, so a missing key clears a dot
            // set earlier.
            setRedDot(object.getBooleanValue("red_dot"));
            setMatchPic(object.getString("match_pic"));
            setTarget(new EpetTargetBean(object.getJSONObject("target")));
            // Assigned directly rather than through a setter; it becomes null when state_content
            // is absent.
            stateContent=object.getJSONArray("state_content");
            setConnectIcon(new ImageBean().parserJson4(object.getJSONObject("connect_icon")));
        }
    }

    /**
     * 设置是否为自己
     * @param self
     */
    public void setSelf(boolean self) {
        isSelf = self;
    }

    /**
     * 设置主人Uid
     * @param masterUid
     */
    public void setMasterUid(String masterUid) {
        this.masterUid = masterUid;
    }

    /**
     * 设置宠物Pid
     * @param masterPid
     */
    public void setMasterPid(String masterPid) {
        this.masterPid = masterPid;
    }

    /**
     * 设置宠物名称
     * @param masterPetName
     */
    public void setMasterPetName(String masterPetName) {
        this.masterPetName = masterPetName;
    }

    /**
     * 设置主人头像
     * @param masterAvatar
     */
    public void setMasterAvatar(String masterAvatar) {
        this.masterAvatar = masterAvatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setRedDot(boolean redDot) {
        this.redDot = redDot;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public void setMatchPic(String matchPic) {
        this.matchPic = matchPic;
    }

    public void setConnectIcon(ImageBean connectIcon) {
        this.connectIcon = connectIcon;
    }

    @Override
    public String getImageUrl() {
        return avatar;
    }

    /**
     * 阅读过后小红点消失
     */
    public void readDot() {
        // Only lowers the flag; the next parse sets it again from red_dot.
        this.redDot = false;
    }
}
