/*
 * Models one of the user's pets, filled from a fastjson object and offered as a row of a
 * BottomListDialog. parse stores the id, nickname, checked flag, photo and jump target; the IBean
 * methods then hand the dialog the photo URL, the nickname, the checked flag and a fixed icon
 * type.
 */
package com.allavio.mall.common.android.bean.cp;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.dialog.BottomListDialog;

/**
 * @描述 用户个人宠物
 */
public class MyPetBean extends BaseBean implements BottomListDialog.IBean, JSONHelper.IData {
    /**
     * pid
     * 宠物id
     */
    private String pid;
    /**
     * pet_name
     * "宠物昵称"
     */
    private String petName;
    /**
     * pt_photo
     * Object
     * 照片
     */
    private ImageBean ptPhoto;
    /**
     * target
     * Object
     * 跳转参数
     */
    private EpetTargetBean target;

    public MyPetBean() {
    }

    public MyPetBean(JSONObject json) {
        parse(json);
    }

    @Override
    public void parse(JSONObject json) {
        // A null object leaves every field untouched, so an instance built this way stays as empty
        // as the no-arg one.
        if (json == null) {
            return;
        }
        setPid(json.getString("pid"));
        setPetName(json.getString("pet_name"));
        // The checked key goes to the inherited setCheck; a missing key gives false.
        setCheck(json.getBooleanValue("checked"));
        ptPhoto = new ImageBean().parserJson4(json.getJSONObject("pt_photo"));
        target = new EpetTargetBean(json.getJSONObject("target"));
    }


    public void setPetName(String petName) {
        this.petName = petName;
    }

    public void setPtPhoto(ImageBean ptPhoto) {
        this.ptPhoto = ptPhoto;
    }


    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public String getPetName() {
        return petName;
    }

    public ImageBean getPtPhoto() {
        return ptPhoto;
    }

    public String getPid() {
        return pid;
    }

    public EpetTargetBean getTarget() {
        return target;
    }

    /**
     * Returns an empty string when no photo was parsed, otherwise the photo's URL.
     */
    @Override
    public String getIcon() {
        if (ptPhoto == null) {
            return "";
        }
        return ptPhoto.getUrl();
    }

    @Override
    public String getText() {
        return petName;
    }

    @Override
    public boolean isChecked() {
        return isCheck;
    }

    /**
     * Every pet row reports the same icon type, "pet".
     */
    @Override
    public String getIconType() {
        return "pet";
    }
}
