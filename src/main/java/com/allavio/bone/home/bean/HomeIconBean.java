/*
 * Models one icon of the home header parsed from JSON. It holds strings for the red dot, text,
 * colour, title, number tip and icon type, plus a lock flag, three images and a jump target. parse
 * fills all of these from one object, and when that object gives no usable target it takes the
 * target of the parsed icon image. notifySmellIconValue later overwrites only the text and the
 * number tip, leaving everything else as parsed.
 */
package com.allavio.bone.home.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.target.EpetTargetBean;

/**
 * 首页头部的Icon信息
 */
public class HomeIconBean implements JSONHelper.IData {
    /*

     {
        "red_dot": 文字,	//红点  1:显示 0隐藏

        "icon": {自定义类型},	//   图标

        "small_icon": {自定义类型图片},	//小图标

        "is_lock": 123,	//是否锁定

        "bg_image": {自定义类型},	//背景图

        "text": 文字,	//文字

        "text_color": 十六进制进制颜色,	//文字颜色

        "title": 文字,	//宠物的名字

        "number_tip": 文字,	//宠物的级别 嗅值

        "icon_type": 文字类型,	//图标类型 根据image


         "target": {"type":"default","target":"hyb://lua_navicat_get/heaven_root/resource/script/5/5.1.json"},
        }

       */

    private String redDot;
    /**
     * This is the main image; parse also uses its target as the fallback for target.
     */
    private ImageBean icon;
    private String iconType;//图标类型 根据image
    private ImageBean smallIcon;//小图片的内容
    private boolean isLock;//是否被锁定
    private ImageBean bgImage;//背景图
    private String text;//文本信息
    private String textColor;//颜色值
    private String title;//宠物的名字
    private String numberTip;//宠物的级别 or 嗅值
    private EpetTargetBean target;//跳转的方法

    @Override
    public String toString() {
        // icon starts null, which prints as "null" until parse or setIcon.
        return String.format("icon=%s,text=%s", icon == null ? null : icon.getUrl(), text);
    }

    @Override
    public void parse(JSONObject object) {
        // When JSONHelper reports the object empty, every field keeps its previous value.
        if(JSONHelper.isEmpty(object)){
            return;
        }
        setRedDot(object.getString("red_dot"));
        // fastjson's getBooleanValue returns false when is_lock is absent.
        setLock(object.getBooleanValue("is_lock"));
        setText(object.getString("text"));
        setTextColor(object.getString("text_color"));
        setTitle(object.getString("title"));
        setNumberTip(object.getString("number_tip"));
        setIconType(object.getString("icon_type"));

        // Each image is built through parserJson4 even when its key is absent, in which case the
        // sub-object passed in is null.
        setIcon(new ImageBean().parserJson4(object.getJSONObject("icon")));
        setSmallIcon(new ImageBean().parserJson4(object.getJSONObject("small_icon")));
        setBgImage(new ImageBean().parserJson4(object.getJSONObject("bg_image")));

        // An explicit target wins. If it is absent or empty, the icon's own target is used; for
        // example, {"icon":{...},"target":{}} ends up with the icon's target.
        if(object.containsKey("target")){
            setTarget(new EpetTargetBean(object.getJSONObject("target")));
        }
        if(null == target || target.isEmpty()){
            this.target = icon.getTarget();
        }


    }

    /**
     * Refreshes values after parse: total_smell goes into text and new_smell into numberTip. A
     * null argument leaves both unchanged.
     */
    public void notifySmellIconValue(JSONObject data){
        if(null != data){
            setText(data.getString("total_smell"));
            setNumberTip(data.getString("new_smell"));
        }
    }

    public void setRedDot(String redDot) {
        this.redDot = redDot;
    }

    public void setIcon(ImageBean icon) {
        this.icon = icon;
    }

    public void setSmallIcon(ImageBean smallIcon) {
        this.smallIcon = smallIcon;
    }

    public void setLock(boolean lock) {
        isLock = lock;
    }

    public void setBgImage(ImageBean bgImage) {
        this.bgImage = bgImage;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setNumberTip(String numberTip) {
        this.numberTip = numberTip;
    }

    public void setIconType(String iconType) {
        this.iconType = iconType;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    /**
     * Only the string "1" counts as showing the dot; "0", null or any other value hides it.
     */
    public boolean hasRedDot(){
        return "1".equals(redDot);
    }

    public boolean isLock() {
        return isLock;
    }

    public ImageBean getIcon() {
        return icon;
    }

    public ImageBean getSmallIcon() {
        return smallIcon;
    }

    public ImageBean getBgImage() {
        return bgImage;
    }

    public String getText() {
        return text;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getTitle() {
        return title;
    }

    public String getNumberTip() {
        return numberTip;
    }

    public String getIconType() {
        return iconType;
    }

    public EpetTargetBean getTarget() {
        return target;
    }
}
