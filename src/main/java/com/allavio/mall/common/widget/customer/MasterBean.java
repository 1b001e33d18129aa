/*
 * Holds one staff member's profile for a shop, such as name, role title, avatar, WeChat number and
 * QR image. It is filled from either an org.json or a fastjson object by the matching parse
 * overload. go hands the bean to EpetDialog.showMasterDialog, and PetMasterDialog reads the
 * getters to fill its views.
 */
package com.allavio.mall.common.widget.customer;

import android.content.Context;

import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetDialog;

import org.json.JSONObject;

/**
 * Fields use the JSON key names exactly, underscores included, so each parse line maps one key to
 * the setter of the same name.
 */
public class MasterBean extends BaseBean {
    // 主键id
    private String id;
    // 店铺id
    private String shop_id;
    // 会员id
    private String member_id;
    private String ac_id;
    // 名称
    private String member_name;
    // 角色
    private String member_role;
    // 头像
    private ImageBean member_avatar;
    // 微信二维码
    private ImageBean wechat_image;
    // 电话
    private String telephone;
    // 微信号
    private String wechat_number;
    // 描述
    private String member_desc;
    // 头衔
    private String member_role_name;
    // 头衔图标
    private ImageBean member_role_icon;
    // 跳转行为
    private EpetTargetBean target;

    public void go(Context context) {
        // 显示当前大师的dialog
        EpetDialog.showMasterDialog(context, this);
    }

    /**
     * In the org.json variant, optString turns a missing key into an empty string. optJSONObject
     * gives null for a missing or non-object value, and that null is then passed on to parserJson4
     * and to the EpetTargetBean constructor.
     */
    public void parse(JSONObject jsonObject) {
        // A null object leaves every field as it was, so the result of an earlier parse survives.
        if (jsonObject != null) {
            setId(jsonObject.optString("id"));
            setShop_id(jsonObject.optString("shop_id"));
            setMember_id(jsonObject.optString("member_id"));
            setAc_id(jsonObject.optString("ac_id"));
            setMember_name(jsonObject.optString("member_name"));
            setMember_role(jsonObject.optString("member_role"));
            // Each image field gets a new ImageBean on every parse, replacing any earlier one.
            setMember_avatar(new ImageBean().parserJson4(jsonObject.optJSONObject("member_avatar")));
            setWechat_image(new ImageBean().parserJson4(jsonObject.optJSONObject("wechat_image")));
            setTelephone(jsonObject.optString("telephone"));
            setWechat_number(jsonObject.optString("wechat_number"));
            setMember_desc(jsonObject.optString("member_desc"));
            setMember_role_name(jsonObject.optString("member_role_name"));
            setMember_role_icon(new ImageBean().parserJson4(jsonObject.optJSONObject("member_role_icon")));
            // A target bean is always created, even when the target key is absent; null is passed
            // in for that case.
            setTarget(new EpetTargetBean(jsonObject.optJSONObject("target")));
        }
    }

    /**
     * In the fastjson variant, getString returns null for a missing key rather than an empty
     * string, so the two overloads give different values for the same absent field.
     */
    public void parse(com.alibaba.fastjson.JSONObject jsonObject) {
        if (jsonObject != null) {
            setId(jsonObject.getString("id"));
            setShop_id(jsonObject.getString("shop_id"));
            setMember_id(jsonObject.getString("member_id"));
            setAc_id(jsonObject.getString("ac_id"));
            setMember_name(jsonObject.getString("member_name"));
            setMember_role(jsonObject.getString("member_role"));
            setMember_avatar(new ImageBean().parserJson4(jsonObject.getJSONObject("member_avatar")));
            setWechat_image(new ImageBean().parserJson4(jsonObject.getJSONObject("wechat_image")));
            setTelephone(jsonObject.getString("telephone"));
            setWechat_number(jsonObject.getString("wechat_number"));
            setMember_desc(jsonObject.getString("member_desc"));
            setMember_role_name(jsonObject.getString("member_role_name"));
            setMember_role_icon(new ImageBean().parserJson4(jsonObject.getJSONObject("member_role_icon")));
            // getJSONObject returns null for a missing key, so the same null-input cases reach
            // parserJson4 and EpetTargetBean here as in the org.json variant.
            setTarget(new EpetTargetBean(jsonObject.getJSONObject("target")));
        }
    }

    /**
     * Setters store what they are given, null included, without any check or trimming.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public void setAc_id(String ac_id) {
        this.ac_id = ac_id;
    }

    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }

    public void setMember_role(String member_role) {
        this.member_role = member_role;
    }

    public void setMember_avatar(ImageBean member_avatar) {
        this.member_avatar = member_avatar;
    }

    public void setWechat_image(ImageBean wechat_image) {
        this.wechat_image = wechat_image;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setWechat_number(String wechat_number) {
        this.wechat_number = wechat_number;
    }

    public void setMember_desc(String member_desc) {
        this.member_desc = member_desc;
    }

    public void setMember_role_name(String member_role_name) {
        this.member_role_name = member_role_name;
    }

    public void setMember_role_icon(ImageBean member_role_icon) {
        this.member_role_icon = member_role_icon;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public String getId() {
        return id;
    }

    public String getShop_id() {
        return shop_id;
    }

    public String getMember_id() {
        return member_id;
    }

    public String getAc_id() {
        return ac_id;
    }

    public String getMember_name() {
        return member_name;
    }

    public String getMember_role() {
        return member_role;
    }

    /**
     * Getters return the stored objects themselves, so a caller's changes to a returned ImageBean
     * show up in this bean.
     */
    public ImageBean getMember_avatar() {
        return member_avatar;
    }

    public ImageBean getWechat_image() {
        return wechat_image;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getWechat_number() {
        return wechat_number;
    }

    public String getMember_desc() {
        return member_desc;
    }

    public String getMember_role_name() {
        return member_role_name;
    }

    public ImageBean getMember_role_icon() {
        return member_role_icon;
    }

    public EpetTargetBean getTarget() {
        return target;
    }

}
