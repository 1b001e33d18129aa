/*
 * Holds one member of the camp detail's member list: the has_mosaic, has_red_hot and has_bone_icon
 * flags, a raw bottom_text array, an avatar image and a jump target. CampDetailBean builds one of
 * these for each member_list entry and takes its own bone icon flag from the last member.
 */
package com.allavio.bone.camp.bean.detail;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

public class CampDetailMemberBean extends BaseBean {
    /**
     * has_mosaic : true
     * bottom_text : [...]
     * avatar
     * has_red_hot : true
     * has_bone_icon : true
     * target
     */

    private boolean hasMosaic;
    /**
     * Kept as the raw JSON array; it is null when bottom_text is absent.
     */
    private JSONArray bottomText;
    private ImageBean avatar;
    private boolean hasRedHot;
    private boolean hasBoneIcon;
    private EpetTargetBean target;

    public CampDetailMemberBean() {
    }

    public CampDetailMemberBean(JSONObject jsonObject) {
        parse(jsonObject);
    }

    public void parse(JSONObject jsonObject) {
        // getBooleanValue treats an absent key as false, so each flag is overwritten on every
        // parse.
        setHasMosaic(jsonObject.getBooleanValue("has_mosaic"));
        setBottomText(jsonObject.getJSONArray("bottom_text"));
        // The avatar and the target are always freshly created and stored, even when their keys
        // are absent, so both getters return non-null after parse.
        ImageBean imageBean = new ImageBean();
        imageBean.parserJson4(jsonObject.getJSONObject("avatar"));
        setAvatar(imageBean);
        setHasRedHot(jsonObject.getBooleanValue("has_red_hot"));
        // Only the last member's value of this flag reaches CampDetailBean.
        setHasBoneIcon(jsonObject.getBooleanValue("has_bone_icon"));
        EpetTargetBean targetBean = new EpetTargetBean();
        targetBean.parse(jsonObject.getJSONObject("target"));
        setTarget(targetBean);
    }

    public void setHasMosaic(boolean hasMosaic) {
        this.hasMosaic = hasMosaic;
    }

    public void setBottomText(JSONArray bottomText) {
        this.bottomText = bottomText;
    }

    public void setAvatar(ImageBean avatar) {
        this.avatar = avatar;
    }

    public void setHasRedHot(boolean hasRedHot) {
        this.hasRedHot = hasRedHot;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public void setHasBoneIcon(boolean hasBoneIcon) {
        this.hasBoneIcon = hasBoneIcon;
    }

    public boolean isHasMosaic() {
        return hasMosaic;
    }

    public JSONArray getBottomText() {
        return bottomText;
    }

    public ImageBean getAvatar() {
        return avatar;
    }

    public boolean isHasRedHot() {
        return hasRedHot;
    }

    public boolean isHasBoneIcon() {
        return hasBoneIcon;
    }

    public EpetTargetBean getTarget() {
        return target;
    }
}
