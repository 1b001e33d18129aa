/*
 * Holds a parsed match-detail response: degree, icon, texts and flags, the two pets, person tags,
 * match tags and an optional dialog. parse fills it from one JSONObject and can run again on the
 * same instance. The tag lists are cleared first, but fields whose JSON section is absent keep
 * their earlier values. The nested pet beans and lists are final and never replaced, so references
 * returned by the getters stay valid across parses.
 */
package com.allavio.pet.life.cp.bean.team;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.pet.life.cp.bean.CPDialogBean;
import com.allavio.pet.life.cp.bean.CPTagBean;

import java.util.ArrayList;
import java.util.List;

public class CPResultBean {
    // 匹配度
    public String matchDegree;
    // 匹配度等级图标
    public ImageBean matchDegreeLevelIcon;
    // 匹配度文字说明
    public String matchText;
    // 低匹配度
    public boolean lowMatchDegree = true;
    // 是否可以对他萌宠
    public boolean canCp = true;
    // 是否在线
    public boolean isOnline = false;
    // 在线文字提示
    public String onlineText = "";
    // 操作按钮提示
    public String buttonTip = "";

    public final MyPetBean myPetBean = new MyPetBean();
    public final TAPetBean taPetBean = new TAPetBean();

    public final List<CPTagBean> personTags = new ArrayList<>();
    public final List<CPTeamItemBean> matchTags = new ArrayList<>();

    public CPDialogBean dialogBean;

    public void setMatchDegree(String matchDegree) {
        this.matchDegree = matchDegree;
    }

    public void setMatchDegreeLevelIcon(ImageBean matchDegreeLevelIcon) {
        this.matchDegreeLevelIcon = matchDegreeLevelIcon;
    }

    public void setMatchText(String matchText) {
        this.matchText = matchText;
    }

    public void setLowMatchDegree(boolean lowMatchDegree) {
        this.lowMatchDegree = lowMatchDegree;
    }

    public void setCanCp(boolean canCp) {
        this.canCp = canCp;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }

    public void setOnlineText(String onlineText) {
        this.onlineText = onlineText;
    }

    public void setDialogBean(CPDialogBean dialogBean) {
        this.dialogBean = dialogBean;
    }

    public String getMatchDegree() {
        return matchDegree;
    }

    public String getMatchText() {
        return matchText;
    }

    public boolean isLowMatchDegree() {
        return lowMatchDegree;
    }

    public boolean isCanCp() {
        return canCp;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public String getOnlineText() {
        return onlineText;
    }

    public MyPetBean getMyPetBean() {
        return myPetBean;
    }

    public TAPetBean getTaPetBean() {
        return taPetBean;
    }

    public CPDialogBean getDialogBean() {
        return dialogBean;
    }

    public List<CPTagBean> getPersonTags() {
        return personTags;
    }

    public List<CPTeamItemBean> getMatchTags() {
        return matchTags;
    }

    public void parse(JSONObject data){
        if(null == data) {
            return ;
        }

        // 调用弹窗
        if(data.containsKey("dialog_object")){
            // The dialog is only replaced when the key exists; otherwise the dialog from an
            // earlier parse, or null, remains.
            dialogBean = JSON.parseObject(data.getString("dialog_object"), CPDialogBean.class);
        }

        this.setMatchDegree(data.getString("match_degree")); // 匹配度
        this.setMatchDegreeLevelIcon(new ImageBean().parserJson4(data.getJSONObject("match_degree_level_icon"))); // 匹配度等级图标
        this.setMatchText(data.getString("match_text"));
        // getBooleanValue yields false for a missing key, so the true defaults of lowMatchDegree
        // and canCp survive only when parse returns early on null data.
        this.setLowMatchDegree(data.getBooleanValue("low_match_degree")); // 是否是低匹配度
        this.setCanCp(data.getBooleanValue("can_cp")); // 是否可以对他萌宠

        // 在线提示
        JSONObject online_text = data.getJSONObject("online_text");
        // Without an online_text object, isOnline and onlineText keep their current values, which
        // are false and empty on a fresh bean.
        if(null != online_text){
            this.setOnline(online_text.getBooleanValue("is_online"));
            this.setOnlineText(online_text.getString("text"));
        }

        // 对方信息
        this.taPetBean.parse(data.getJSONObject("pet"));

        // 我的信息
        JSONObject my_pet = data.getJSONObject("my_pet");
        if(null != my_pet){
            this.myPetBean.setPetName(my_pet.getString("pet_name"));
            this.myPetBean.setPetAvatar(my_pet.getString("avatar"));
        }

        // The lists are cleared before refilling so a second parse does not append duplicates to
        // these final lists.
        personTags.clear();
        matchTags.clear();

        JSONObject member = data.getJSONObject("member");
        if(member != null){
            JSONArray tags = member.getJSONArray("tags");
            int tagCount = tags == null ? 0 : tags.size();
            // A null array and a size of zero both skip the loop, leaving personTags empty.
            if(tagCount > 0){
                for(int i = 0; i < tagCount; ++ i){
                    personTags.add(new CPTagBean(tags.getJSONObject(i)));
                }
            }
        }

        JSONArray matchTagArray = data.getJSONArray("match_tags");
        int matchTagCount = matchTagArray == null ? 0 : matchTagArray.size();
        if(matchTagCount > 0){
            for(int i  = 0; i < matchTagCount; ++i){
                CPTeamItemBean bean = new CPTeamItemBean();
                // Each match tag is read with the keys label, value and checked, and an empty
                // string is passed as the fourth key.
                bean.setValues(matchTagArray.getJSONObject(i), "label", "value", "", "checked");
                matchTags.add(bean);
            }
        }

    }


    /**
     * Holds the other pet's name, avatar and attribute tags, filled by its own parse.
     */
    public static class TAPetBean {
        public String petName;
        public String petAvatar;
        public List<CPTagBean> petTags;

        public void setPetName(String petName) {
            this.petName = petName;
        }

        public void setPetAvatar(String petAvatar) {
            this.petAvatar = petAvatar;
        }

        public void parse(JSONObject pet){

            // A new list is created on every call, even for null input, so petTags is non-null
            // after any parse.
            this.petTags = new ArrayList<>();
            if(pet == null){
                return;
            }

            this.setPetName(pet.getString("pet_name")); // 对方宠物名
            this.setPetAvatar(pet.getString("avatar")); // 对方宠物头像链接

            // 对方宠物的属性标签
            JSONArray tags = pet.getJSONArray("tags");
            int tagCount = tags == null ? 0 : tags.size();
            if(tagCount > 0){
                for(int i = 0; i < tagCount; ++ i){
                    petTags.add(new CPTagBean(tags.getJSONObject(i)));
                }
            }
        }
    }

    /**
     * Holds only name and avatar; CPResultBean.parse sets them directly when my_pet is present.
     */
    public static class MyPetBean {
        public String petName;
        public String petAvatar;

        public void setPetName(String petName) {
            this.petName = petName;
        }

        public void setPetAvatar(String petAvatar) {
            this.petAvatar = petAvatar;
        }
    }
}
