/*
 * Describes one album as the server sends it. parse copies each key of an item JSON object into a
 * field through its setter. The is... and can... methods turn the raw flags into booleans. Flags
 * arrive either as strings or as ints, so each check compares against "1" in the matching form.
 * The cover and the jump target are wrapped into ImageBean and EpetTargetBean objects when they
 * are set.
 */
package com.sytera.gallery.bean.base;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

/**
 * 相册的基本信息
 */
public class BaseGalleryBean extends BaseBean {
    // 相册所属的用户ID
    private String uid;
    // 相册的ID
    private String aid;
    // 上级相册ID
    private String pid;
    // 相册的类型
    private String type;
    // 是否为私密相册
    private String is_private;
    // 相册的创建时间
    private String addtime;
    // 相册中的媒体数量，String类型
    private String num;
    // 相册的权重
    private String weight;
    // 相册的隐私设置
    private String privacy;
    // 相册的封面
    private ImageBean pic;
    // 相册标题
    private String title;
    // 是否为自己的内容(0:否 1：是)
    private int is_self;
    // 封面是图片还是视频（photo图片 video视频）
    private String pic_type;
    // 相册详情中，是否可以添加照片（1是 0否）
    private int is_addphotos;
    // 相册详情中，相册描述
    private String tips;
    // 相册详情中，描述是否显示（1 显示 0 不显示）
    private String is_show_tips;
    // 相册详情是否显示相机创建图标（1 显示 0 不显示）
    private String is_create;
    // 点击跳转的目标
    private EpetTargetBean target;

    /**
     * Every key is read on every call, so a key missing from itemJson overwrites its field with
     * null, or with 0 for is_self and is_addphotos, instead of keeping an earlier value. A null
     * itemJson changes nothing.
     */
    public void parse(JSONObject itemJson) {
        if (null != itemJson) {
            setUid(itemJson.getString("uid"));
            setAid(itemJson.getString("aid"));
            setPid(itemJson.getString("pid"));
            setType(itemJson.getString("type"));
            // num is kept as a String, so a caller that needs a count must convert it.
            setNum(itemJson.getString("num"));
            setTitle(itemJson.getString("title"));
            setPic(itemJson.getJSONObject("pic"));
            setIs_private(itemJson.getString("is_private"));
            setAddtime(itemJson.getString("addtime"));
            setWeight(itemJson.getString("weight"));
            setPrivacy(itemJson.getString("privacy"));
            setIs_self(itemJson.getIntValue("is_self"));
            setTips(itemJson.getString("tips"));
            setPic_type(itemJson.getString("pic_type"));
            setIs_addphotos(itemJson.getIntValue("is_addphotos"));
            setIs_show_tips(itemJson.getString("is_show_tips"));
            setTarget(itemJson.getJSONObject("target"));
        }
    }

    public void setUid(String uid) {
        this.uid =uid;
    }
    public void setAid(String aid) {
        this.aid =aid;
    }
    public void setPid(String pid) {
        this.pid =pid;
    }
    public void setType(String type) {
        this.type =type;
    }
    public void setIs_private(String is_private) {
        this.is_private =is_private;
    }
    public void setAddtime(String addtime) {
        this.addtime =addtime;
    }
    public void setNum(String num) {
        this.num =num;
    }
    public void setWeight(String weight) {
        this.weight =weight;
    }
    public void setPrivacy(String privacy) {
        this.privacy =privacy;
    }
    /**
     * Builds a new ImageBean from obj on each call, so the earlier cover object is replaced rather
     * than updated.
     */
    public void setPic(final JSONObject obj) {
        this.pic = new ImageBean().parserJson4(obj);
    }
    public void setTitle(String title) {
        this.title =title;
    }
    public void setIs_self(int is_self) {
        this.is_self =is_self;
    }

    public void setIs_addphotos(int is_addphotos) {
        this.is_addphotos  = is_addphotos;
    }

    public void setTips(String tips) {
        this.tips=tips;
    }

    public void setPic_type(String pic_type) {
        this.pic_type = pic_type;
    }

    public void setIs_show_tips(String is_show_tips) {
        this.is_show_tips = is_show_tips;
    }

    public void setIs_create(String is_create) {
        this.is_create = is_create;
    }

    /**
     * A new EpetTargetBean is made from target on every call, including when parse finds no target
     * key and passes null.
     */
    public void setTarget(final JSONObject target) {
        this.target = new EpetTargetBean(target);
    }

    public String getPic_type() {
        return pic_type;
    }
    public String getUid() {
        return uid;
    }
    public String getAid() {
        return aid;
    }
    public String getPid() {
        return pid;
    }
    public String getType() {
        return type;
    }
    public String getIs_private() {
        return is_private;
    }

    /**
     * Only the exact string "1" counts as private; null, "0" or any other text gives false.
     */
    public boolean isPrivate(){
        return "1".equals(is_private);
    }

    public String getAddtime() {
        return addtime;
    }
    public String getNum() {
        return num;
    }
    public String getWeight() {
        return weight;
    }
    public String getPrivacy() {
        return privacy;
    }
    public ImageBean getPic() {
        return pic;
    }

    public String getTitle() {
        return title;
    }
    public int getIs_self() {
        return is_self;
    }
    /**
     * is_self is an int, so 1 means self; a missing key parses to 0 and gives false.
     */
    public boolean isSelf(){
        return is_self == 1;
    }

    public String getTips() {
        return tips;
    }

    public String getIs_show_tips() {
        return is_show_tips;
    }

    public String getIs_create() {
        return is_create;
    }

    /**
     * Follows the same int rule as isSelf: only 1 allows adding photos.
     */
    public boolean canAddPhoto(){
        return is_addphotos == 1;
    }

    /**
     * Follows the same string rule as isPrivate: only "1" is true, and a null is_create gives
     * false.
     */
    public boolean isCreate(){
        return "1".equals(is_create);
    }

    public EpetTargetBean getTarget(){
        return target;
    }
}
