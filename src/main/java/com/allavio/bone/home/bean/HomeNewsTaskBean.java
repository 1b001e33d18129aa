/*
 * Parses a pet task card: the pet name, the collect text, the avatar, the luck value icon and
 * value strings, a list of content lines and a target. parse is the only place that fills
 * petContent from JSON; the setters allow direct assignment.
 */
package com.allavio.bone.home.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.target.EpetTargetBean;

import java.util.List;

public class HomeNewsTaskBean {
   /* "pet_name": 宠物的名字,       "jmd_text": 集齐多少文字,     " pet_avatar  ": 宠物头像",    "luck_value_icon": 嗅值图片,    "pet_content": [宠物的内容,宠物的内容,宠物的内容],    "luck_value ": 嗅值,    "target ": {},
   */
   private String petName;
   private String jmdText;
   private String petAvatar;
   private String luckValueIcon;
   private String luckValue;
   private List<String> petContent;
   private EpetTargetBean target;

   public HomeNewsTaskBean(){

   }

   public void parse(JSONObject object){
       // A null or empty object leaves every field unchanged.
       if(null == object || object.isEmpty()){
           return;
       }
       setPetName(object.getString("pet_name"));
       setJmdText(object.getString("jmd_text"));
       setPetAvatar(object.getString("pet_avatar"));
       setLuckValueIcon(object.getString("luck_value_icon"));
       setLuckValue(object.getString("luck_value"));
       // The target is always replaced with a new EpetTargetBean, even when "target" is absent and
       // the sub-object passed in is null.
       target = new EpetTargetBean(object.getJSONObject("target"));
       JSONArray array = object.getJSONArray("pet_content");
       // The array is re-serialised and parsed as a list of String elements. When the array is
       // missing or empty, petContent keeps its previous value, which is null on a fresh bean.
       if(!JSONHelper.isEmpty(array)) {
           petContent = JSON.parseArray(array.toJSONString(), String.class);
       }
   }

    public void setPetName(String petName) {
        this.petName = petName;
    }

    public void setJmdText(String jmdText) {
        this.jmdText = jmdText;
    }

    public void setPetAvatar(String petAvatar) {
        this.petAvatar = petAvatar;
    }

    public void setLuckValueIcon(String luckValueIcon) {
        this.luckValueIcon = luckValueIcon;
    }

    public void setPetContent(List<String> petContent) {
        this.petContent = petContent;
    }

    public void setLuckValue(String luckValue) {
        this.luckValue = luckValue;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public String getPetName() {
        return petName;
    }

    public String getJmdText() {
        return jmdText;
    }

    public String getPetAvatar() {
        return petAvatar;
    }

    public String getLuckValueIcon() {
        return luckValueIcon;
    }

    public List<String> getPetContent() {
        return petContent;
    }

    public String getLuckValue() {
        return luckValue;
    }

    public EpetTargetBean getTarget() {
        return target;
    }
}
